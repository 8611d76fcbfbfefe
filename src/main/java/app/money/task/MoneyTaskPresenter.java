/*
 * Drives the quest and sign-in flow through the shared GoldApi client. notifyLoaded sends the
 * quest list and sign-in requests together. A successful sign-in or sign-coin collection saves the
 * tagged coin result and then refreshes sign info. Task-completion methods report only through a
 * caller callback, and share data goes straight to a listener. Because quest lists, SignInfo and
 * CoinCollectionResultBean objects all pass through saveData, subscribers must tell them apart by
 * type.
 */
package app.money.task;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.money.bean.ShareBean;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CacheLoader;
import app.cache.CachedDataSource;
import app.money.api.GoldApi;
import app.network.model.BaseResponse;
import app.net.observer.BaseObserver;

/**
 * Results reach subscribers through saveData. Every observer is built with this presenter as its
 * loader.
 */
public class MoneyTaskPresenter extends CachedDataSource {


    /**
     * Receives no data; it is only told that a completion request reached onNext.
     */
    public interface TaskCallback {
        void onComplete();
    }
    public interface ShareListener {
        void onShare(ShareBean shareBean);
    }
    /**
     * Passes the ShareBean straight to the listener and bypasses saveData, so cache subscribers
     * never see share data.
     */
    public void loadShareData(final ShareListener shareListener) {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.getShareData(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                // data is not null-checked here, so an empty body reaches onShare as null.
                BaseResponse response = (BaseResponse) o;
                shareListener.onShare((ShareBean) response.data);

            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    /**
     * Also runs after signIn and collectMultipleSignCoin, so the sign state is reloaded once coins
     * are credited.
     */
    public void loadSignInfo() {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.getSignInfo(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                // Saved as received, even when data is null.
                MoneyTaskPresenter.this.saveData(response.data);
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    /**
     * The callback fires for any response that reaches onNext; the body is not inspected.
     */
    public void completeShareTask(final TaskCallback taskCallback) {

        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.completeSharing(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                taskCallback.onComplete();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    /**
     * The coin result this endpoint returns is ignored; only the callback fires.
     */
    public void completeWatchingTask(final TaskCallback taskCallback) {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.completeWatching(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                taskCallback.onComplete();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    public void completeOpeningReminder(final TaskCallback taskCallback) {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.completeOpeningReminder(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                taskCallback.onComplete();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    /**
     * Saves the credited coins tagged 2, then reloads sign info. The reload runs even when the
     * response or its data is null.
     */
    public void collectMultipleSignCoin() {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.collectMultipleSignCoin(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                if(null!=response&&null!=response.data){
                    CoinCollectionResultBean bean = (CoinCollectionResultBean) response.data;
                    // Tag 2 separates this result from the sign-in result, which notifyLoaded tags
                    // 1.
                    bean.setVmSource(2);
                    MoneyTaskPresenter.this.saveData(bean);
                }

                loadSignInfo();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
    /**
     * vmSource only fills the source form field; the saved bean is always tagged 2, so
     * collectCoin(5) posts source=5 and publishes vmSource 2. No sign-info reload follows.
     */
    public void collectCoin(int vmSource) {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.collectQuestCoin("",vmSource), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                if(null!=response&&null!=response.data){
                    CoinCollectionResultBean bean = (CoinCollectionResultBean) response.data;
                    bean.setVmSource(2);
                    MoneyTaskPresenter.this.saveData(bean);
                }


            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * Sends the same getAll request as notifyLoaded but without signing in.
     */
    public void loadTasks() {
        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.getAll(""), new SignInfoCallback(this,this));
    }
    /**
     * Each call both refreshes the quest list and posts signIn. The two requests are sent one
     * after the other, with no wait between them.
     */
    @Override
    public void notifyLoaded() {

        GoldApi goldApi = GoldApi.getInstance();
        goldApi.request(goldApi.api.getAll(""), new SignInfoCallback(this,this));



        // On success the coins are saved tagged 1 and sign info is reloaded. The reload happens
        // even when the response or its data is null.
        goldApi.request(goldApi.api.signIn(""), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                if(null!=response&&null!=response.data){
                    CoinCollectionResultBean bean = (CoinCollectionResultBean) response.data;
                    bean.setVmSource(1);
                    MoneyTaskPresenter.this.saveData(bean);
                }
                loadSignInfo();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {

            }
        });

    }
    // Publishes the quest list returned by getAll.
    public class SignInfoCallback extends BaseObserver {
        /**
         * Presenter whose saveData receives the quest list; loadTasks and notifyLoaded pass the
         * same presenter as both loader and presenter.
         */
        private final MoneyTaskPresenter outer;
        public SignInfoCallback(CacheLoader loader,MoneyTaskPresenter presenter) {
            super(loader);
            this.outer=presenter;
        }

        @Override
        public void onNext(Object o) {
            BaseResponse response = (BaseResponse) o;
            // The list is saved without a null check, so an empty body is published as null.
            outer.saveData(response.data);

        }

        @Override
        public void onFailure(ExceptionHandle.ResponseThrowable e) {

        }
    }
}
