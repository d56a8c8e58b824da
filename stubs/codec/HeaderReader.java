// Stands in for Glide's package-private ImageHeaderParserUtils orientation reader (not reachable from outside Glide).
package codec;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface HeaderReader {
    int read(ImageHeaderParser parser) throws IOException;
}
