/*
 * Receives download events: a start signal, integer progress values and the finished file.
 */
package app.callback2;

import java.io.File;

public interface DownloadCallback {
    void onFileReady(File file);

    void onProgress(int progress);

    void onStart();
}
