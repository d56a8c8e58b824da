// Stands in for the OTA library's firmware file reader thread.
package com.jieli.jl_bt_ota.thread;

import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ReadFileThread extends Thread {
    private final String filePath;
    private final OnReadFileListener listener;

    public ReadFileThread(String filePath, OnReadFileListener listener) {
        super("ReadFileThread");
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            byte[] data = Files.readAllBytes(new File(filePath).toPath());
            if (listener != null) listener.onFinish(data);
        } catch (IOException | RuntimeException e) {
            a(this, new BaseError(4113, "read file failed: " + e.getMessage()));
        }
    }

    /** Reports the error to the thread's listener. */
    public static void a(ReadFileThread thread, BaseError error) {
        if (thread.listener != null) thread.listener.onError(error);
    }

    public interface OnReadFileListener {
        void onFinish(byte[] data);

        void onError(BaseError error);
    }
}
