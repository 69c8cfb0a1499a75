/*
 * One progress event sent over RxBus: the total bytes expected and the bytes read so far.
 */
package com.project.mishiyy.mishiyymarket.download;

/**
 * 下载进度对象
 */
public class DownloadProgress {
    long total, done;

    public long getDone() {
        return done;
    }

    public long getTotal() {
        return total;
    }

    public DownloadProgress(long total, long done) {
        this.total = total;
        this.done = done;
    }
}
