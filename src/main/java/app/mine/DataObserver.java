package app.mine;

import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CachedDataSource;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;

/**
 * Saves the data of an answer (when there is any) to its presenter's listeners; a failure passes
 * its message on.
 */
public class DataObserver extends BaseObserver<BaseResponse> {
    public final CachedDataSource source;

    public DataObserver(CachedDataSource source) {
        super(source);
        this.source = source;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.data != null) {
            source.saveData(response.data);
        }
    }

    @Override
    public void onFailure(ExceptionHandle.ResponseThrowable e) {
        source.notifyDataChanged(e.getMessage());
    }
}
