/*
 * run does everything on its caller's thread: it streams the body into the file, reports progress,
 * and then always calls onFileReady. The callback must tell success from failure by whether the
 * file exists.
 */
package app.download;

import app.callback2.DownloadCallback;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import util.StringUtils;

/**
 * Writes a downloaded body to the app's files folder under the given name, reporting start,
 * percent progress and the file. A failed write deletes the file, so the callback gets a file
 * that does not exist.
 */
public final class FileDownloadTask implements Runnable {
    public final String name;
    public final DownloadCallback callback;
    public final Response response;

    public FileDownloadTask(String name, DownloadCallback callback, Response response) {
        this.name = name;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        File file = new File(StringUtils.appContext.getFilesDir(), name);
        // A null body deletes any file already stored under this name, so a stale copy is never
        // reported.
        ResponseBody body = (ResponseBody) response.body();
        callback.onStart();
        if (body != null) {
            // contentLength is -1 when the length is unknown.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                int last = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    // Worked example: with total 20000, reads of 8192 bytes give 40, then 81, then
                    // 100. Each percent is reported once. An unknown or zero total keeps the value
                    // at -1, so no progress is reported.
                    int progress = total > 0 ? (int) (written * 100 / total) : last;
                    if (progress != last) {
                        last = progress;
                        callback.onProgress(progress);
                    }
                }
            } catch (IOException e) {
                Logger.log("FileDownloadTask", "write failed " + e.getMessage());
                file.delete();
            }
        } else {
            file.delete();
        }
        // This runs after both success and failure.
        callback.onFileReady(file);
    }
}
