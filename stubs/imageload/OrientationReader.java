// Stands in for Glide's private ImageHeaderParserUtils.OrientationReader: reads an orientation with one header parser.
package imageload;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationReader {
    int getOrientation(ImageHeaderParser parser) throws IOException;
}
