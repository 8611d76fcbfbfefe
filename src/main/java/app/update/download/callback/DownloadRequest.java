package app.update.download.callback;

/**
 * 下载请求接口
 */
public interface DownloadRequest {
}
