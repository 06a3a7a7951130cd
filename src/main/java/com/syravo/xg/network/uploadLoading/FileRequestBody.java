/*
 * Wraps another OkHttp RequestBody so its bytes pass through a counting sink on their way out,
 * with progress logged after each chunk. The content type and length are taken unchanged from the
 * wrapped body.
 */
package com.syravo.xg.network.uploadLoading;

import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.utils.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends a file part as it is, logging how much of it has gone out. Its outcome reaches the
 * listener through the upload's subscriber.
 */
public class FileRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;

    public FileRequestBody(RequestBody requestBody, ResultResponseListener<T> listener) {
        this.requestBody = requestBody;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, up front. If the wrapped body reports -1 for an unknown length,
        // every log line shows -1 as the total.
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded first and counted only after the write returns, so a write
                // that throws is never added to the running total.
                super.write(source, byteCount);
                written += byteCount;
                LogUtil.E("upload", written + "/" + total);
            }
        });
        requestBody.writeTo(counting);
        // This flush is required because Okio.buffer holds bytes. Without it, the tail of the body
        // could stay in that buffer and never reach the outer sink.
        counting.flush();
    }
}
