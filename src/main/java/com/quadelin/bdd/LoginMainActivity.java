/*
 * Shows the login choice screen, with links to the privacy and service pages, an agreement toggle
 * and two login paths. Both login paths are blocked until the shared agreed flag is true. Mobile
 * login starts a child screen for a result with request code 100, and this screen closes when that
 * child reports "OK". WeChat login sends an authorization request, and this screen closes when a
 * CoinRecordItem event arrives on EventBus.
 */
package com.quadelin.bdd;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.databinding.ActivityLoginMainBinding;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.gold.model.CoinRecordItem;
import app.share.WeChatShare;
import app.web.route.LinkOpener;

import app.util.Logger;
import app.common.prefs.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginMainActivity extends MvvMActivity<ActivityLoginMainBinding,MvvmBaseViewModel> {

    /**
     * Gate for both login buttons. The constructor sets it to true, and after that it follows the
     * toggle button.
     */
    public boolean agreed;

    public LoginMainActivity() {
        agreed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the mobile login started with code 100 is handled. The screen closes
        // only when login_result is exactly "OK"; any other value or a null Intent leaves it open.
        if(requestCode == 100){
            if(data!=null) {
                String loginResult = data.getStringExtra("login_result");
                if ("OK".equals(loginResult)) {
                    finish();
                }
            }
        }
    }

    @Override
    public int getBindingVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    public MvvmBaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarHelper.fitStatusBar(binding.titleBar);
        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.openUrl(LoginMainActivity.this, "https://static.host.example/walking/resources/privacy.html");
            }
        });
        binding.serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.openUrl(LoginMainActivity.this, "https://static.host.example/walking/resources/agreement.html");
            }
        });
        binding.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> agreed = isChecked);
        binding.mobileLoginLayout.setOnClickListener(v -> {
            if (!agreed) {
                Logger.show(R.string.agreement_not_check);
                return;
            }
            // The request code must match the 100 checked in onActivityResult, or a successful
            // mobile login will not close this screen.
            startActivityForResult(new Intent(LoginMainActivity.this, MobileLoginActivity.class), 100);
        });
        binding.backImage.setOnClickListener(v -> finish());
        binding.wechatLoginLayout.setOnClickListener(v -> {
            if (!agreed) {
                Logger.show(R.string.agreement_not_check);
                return;
            }
            PrefsUtil.getInstance().put("just_bound_wechat", false);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds, so each tap sends a different value.
            req.state = String.valueOf(System.currentTimeMillis());
            WeChatShare.getInstance().api.sendReq(req);
        });
        // Registration at the end of initView is undone in onDestroy, so the subscriber below only
        // receives events while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CoinRecordItem posted to the default EventBus closes this screen, on the posting thread.
     * The event's contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventWechatLogin(CoinRecordItem data) {
        finish();
    }
}
