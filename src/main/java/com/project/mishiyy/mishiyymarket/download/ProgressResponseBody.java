/*
 * Wraps an OkHttp response so that every read of its body posts a DownloadProgress to RxBus with
 * the body's content length and the running byte count. The type and the length come from the
 * wrapped body.
 */
package com.project.mishiyy.mishiyymarket.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 带下载进度的ResponseBody
 */
public class ProgressResponseBody extends ResponseBody {
    Response response;

    public ProgressResponseBody(Response response) {
        this.response = response;
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // End of stream (-1) adds nothing, so the last event repeats the full count. Reads
                // of 8192 bytes, then 4000 bytes, then -1 post 8192, 12192, 12192.
                bytesRead += read == -1 ? 0 : read;

                RxBus.getInstance().post(new DownloadProgress(contentLength(), bytesRead));

                return read;
            }
        });
    }
}
