// Stands in for ExoPlayer's protected BinarySearchSeeker.TimestampSeeker: finds a timestamp in the peeked input for a binary-search seek.
package extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface TimestampSeeker {
    TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
