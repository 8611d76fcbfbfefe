package app.update.download.callback;

/**
 * 下载资源提供者
 */
public interface DownloadSource {
}
