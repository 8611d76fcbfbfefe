/*
 * Three download lifecycle hooks: start, integer progress, and finish.
 */
package app.update.download.callback;

/**
 * 下载请求回调
 */
public interface DownloadCallback {

    void onProgress(int progress);

    void onStart();

    void onFinish();
}
