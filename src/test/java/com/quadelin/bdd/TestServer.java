package com.quadelin.bdd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import apiserver.ApiServer;
import app.login.repo.LoginRepository;
import app.modules.main.util.AppVersionUtils;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;
import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.network_api.errorhandler.ExceptionHandle;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/**
 * The stub API server, started once for the test run with the app pointed at it, and what the job tests share:
 * waiting for the app's asynchronous work, a logged-in user and the latest toast.
 */
public final class TestServer {
    public static final ApiServer SERVER;

    static {
        try {
            SERVER = ApiServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", SERVER.baseUrl());
    }

    private TestServer() {
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their threads (10 s at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** The latest toast's text (blankj's toasts hold it in a view of their own), or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** A new tourist account from the server, saved as the walk tab saves it; returns it. */
    public static LoginDataBean loginAsTourist() {
        LoginDataBean[] user = new LoginDataBean[1];
        LoginRepository.getInstance().initAccount(new BaseObserver<BaseResponse<LoginDataBean>>(null) {
            @Override
            public void onNext(BaseResponse<LoginDataBean> response) {
                user[0] = response.data;
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                throw new AssertionError(e.message);
            }
        });
        until(() -> user[0] != null);
        AppVersionUtils.saveLoginInfo(user[0].getStatus(), user[0].getToken(), user[0].getTourist(), user[0].getUserId(), user[0].getDeviceId());
        return user[0];
    }
}
