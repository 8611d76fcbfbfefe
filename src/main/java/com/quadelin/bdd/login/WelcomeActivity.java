/*
 * Launch screen that decides how to reach HomeActivity. Each start removes the stored login_status
 * and login_isTourist entries and shows an agreement dialog until the user has agreed once. It
 * then runs loadSplashAd, which counts launches in open_times: on the first counted launch it just
 * waits one second on a timer. On later launches it requests a splash ad and goes home on error,
 * on timeout, on skip or when the ad's time is over. goToHome starts HomeActivity and finishes
 * this screen.
 */
package com.quadelin.bdd.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.ActivityWelcomeBinding;

import app.ui.dialog.AgreementDialog;
import app.login.repo.LoginRepository;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

public class WelcomeActivity extends MvvMActivity<ActivityWelcomeBinding, LoginViewModel> implements LoginViewModel.LoginCallback {

    /**
     * One-second countdown whose ticks do nothing; loadSplashAd starts it only when it skips the
     * ad.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            goToHome();
        }
    };

    @Override
    public int getBindingVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public LoginViewModel createViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LoginViewModel.class);
    }

    @Override
    public void initView() {
        //首次进入 启动协议弹框
        SPUtils.getInstance().remove("login_status");
        SPUtils.getInstance().remove("login_isTourist");
        // getBoolean returns false when the key is absent, so a fresh install shows the dialog.
        boolean firstLoad = SPUtils.getInstance().getBoolean("first_load");
        if(!firstLoad){
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.show();
            // Nothing proceeds until onAgree runs; it stores first_load so that later launches go
            // straight to loadSplashAd.
            dialog.listener = new AgreementDialog.Listener() {
                @Override
                public void onAgree() { //同意时 开启应用
                    SPUtils.getInstance().put("first_load",true);
                    dialog.dismiss();
                    loadSplashAd();
                }
            };
        }else{
            //显示开屏广告
            loadSplashAd();
        }
    }
    @Override
    public void onReload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the fallback timer so its onFinish cannot start HomeActivity after this screen
        // is gone.
        countDownTimer.cancel();
    }
    public final void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

        // Removes the ad view from the container before finishing.
        binding.splashContainer.removeAllViews();
        finish();
    }

    public final void loadSplashAd() {
        // Resets the shared request counter in LoginRepository to 0 on every splash load.
        LoginRepository.requestCount.set(0);
        int value = SPUtils.getInstance().getInt("open_times", -1);
        // A missing open_times reads as -1 and is pre-incremented before storing: the first call
        // stores 0 and takes the timer path, and the second stores 1 and loads an ad.
        SPUtils.getInstance().put("open_times", ++value);
        if(value != 0) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            String mCodeId = "YOUR_SPLASH_AD_CODE_ID";
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // The last argument is the load timeout in milliseconds; after 5000 ms onTimeout sends
            // the user home.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.log(LogUtils.E, "SplashActivity", message);
                    goToHome();
                }

                @Override
                public void onTimeout() {
                    goToHome();
                    LogUtils.log(LogUtils.E, "SplashActivity", "开屏广告加载超时");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    //获取SplashView
                    View view = ttSplashAd.getSplashView();
                    // Clears any earlier child so the container holds only this ad view.
                    binding.splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    binding.splashContainer.addView(view);

                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // A click is only logged; the screen is left only on skip or when the
                            // ad's display time ends.
                            LogUtils.log(LogUtils.D, "SplashActivity", "onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtils.log(LogUtils.D, "SplashActivity", "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            LogUtils.log(LogUtils.D, "SplashActivity", "onAdSkip");
                            goToHome();
                        }

                        @Override
                        public void onAdTimeOver() {
                            LogUtils.log(LogUtils.D, "SplashActivity", "onAdTimeOver");
                            goToHome();
                        }
                    });
                }
            }, 5000);
        }else{
            countDownTimer.start();
        }
    }
}
