package com.galdetor.raqtan.data.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports upload progress, as a whole percentage, while it is written.
 * Progress is posted to the main thread, so the callback may touch views.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final MediaType contentType;
    private final File file;
    private final UploadCallback callback;

    public ProgressRequestBody(MediaType contentType, File file, UploadCallback callback) {
        this.contentType = contentType;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        int lastPercent = -1;
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                int percent = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                // Only changes are posted, so a large file does not flood the main thread.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final int posted = percent;
                    handler.post(() -> callback.onProgressUpdate(posted));
                }
            }
        }
        handler.post(callback::onFinish);
    }

    /**
     * Receives the progress of one file upload on the main thread.
     */
    public interface UploadCallback {
        void onProgressUpdate(int percentage);

        void onFinish();
    }
}
