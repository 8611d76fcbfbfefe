package app.update.download.callback;

/**
 * 下载取消事件监听器
 */
public interface DownloadCancelListener {

    /**
     * 下载被取消
     */
    void onCancel();
}
