package app.update.download.callback;

/**
 * 下载事件监听器
 */
public interface DownloadListener extends DownloadCallback {
}
