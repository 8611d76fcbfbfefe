/*
 * Drives the settings screen: cache size and version display, cache clearing after confirmation,
 * update checks, the sign_remind switch and logout. initView wires every row. The update check and
 * logout go through LogoutViewModel, which answers through onUpdateLoaded or onError. The switch
 * state is kept in SPUtils under sign_remind. Turning the switch on requests calendar permissions
 * before a calendar reminder is added.
 */
package com.quadelin.bdd.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.ActivitySettingsBinding;
import com.quadelin.bdd.mine.api.bean.UpdateBean;

import app.mine.CacheClearListener;
import app.login.guard.LoginClickGuard;
import app.modules.main.util.AppVersionUtils;
import app.ui.dialog.ConfirmDialog;
import app.update.UpdateManager;
import app.update.download.callback.DownloadCancelListener;
import app.util.AppHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends MvvMActivity<ActivitySettingsBinding, LogoutViewModel> implements LogoutViewModel.LogoutListener {
    @Override
    public int getBindingVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public LogoutViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same LogoutViewModel on each
        // call, so logout and checkUpdate act on one instance.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LogoutViewModel.class);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onUpdateLoaded(UpdateBean updateBean) {
        // The download starts only when the response reports a newer version; otherwise a short
        // toast says the app is already current.
        if (updateBean.isHasNew()) {
            UpdateManager updateManager = new UpdateManager(this, updateBean, new DownloadCancelListener() {
                @Override
                public void onCancel() {

                }
            });
            updateManager.startDownload(true);
        } else {
            ToastUtils.showShort("当前已是最新版本");
        }

    }

    @Override
    public void initView() {
        AppHelper.adaptTitleBar(binding.titleBar);
        AppHelper.setStatusBarColor(this,getResources().getColor(R.color.white));

        // The cache size is computed once, when the view is set up.
        String cacheSize = AppHelper.getCacheSize(getApplicationContext());
        binding.cacheSizeText.setText(cacheSize);

        binding.versionText.setText(new StringBuilder("v").append(AppVersionUtils.getVersionName()).toString());


        binding.backImage.setOnClickListener(v -> finish());
        // LoginClickGuard wraps this click, so opening the info page first passes through its
        // login check.
        binding.mineInfoView.setOnClickListener(LoginClickGuard.wrap(v -> startActivity(new Intent(SettingsActivity.this, MyInfoCenterActivity.class)), true, true));
        binding.aboutUsView.setOnClickListener(v -> startActivity(new Intent(SettingsActivity.this, AboutAsActivity.class)));
        binding.clearCacheView.setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.show();
            // The views are looked up after show(). Then the second text line is hidden and the
            // title is replaced.
            TextView tvTitle = confirmDialog.findViewById(R.id.tv_title);
            TextView tvContent = confirmDialog.findViewById(R.id.tv_title2);
            tvContent.setVisibility(View.GONE);
            tvTitle.setText("确认清除缓存？");
            confirmDialog.setListener(new CacheClearListener(SettingsActivity.this));
        });
        binding.checkUpdateView.setOnClickListener(v -> viewModel.checkUpdate());
        // The switch starts from the stored value, which is false when the key was never written.
        binding.reminderSwitch.setChecked(SPUtils.getInstance().getBoolean("sign_remind"));
        binding.reminderSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // The new state is saved before permission is requested, so the switch stays on even
            // if permission is denied; in that case no reminder is added.
            SPUtils.getInstance().put("sign_remind", isChecked);
            if (isChecked) {
                requestCalendarPermission();
            }
        });
        // Logout is enabled only when login_status is 0 and the user is not a tourist. The
        // missing-key defaults of -1 and true leave the row with no listener and its default text
        // color.
        int loginStatus = SPUtils.getInstance().getInt("login_status", -1);
        boolean isTourist = SPUtils.getInstance().getBoolean("login_isTourist",true);
        if (loginStatus == 0 && !isTourist) {
            binding.logOutView.setOnClickListener(v -> createViewModel().logout());
            binding.logoutText.setTextColor(Color.parseColor("#FF7365"));
        }
    }


    public void requestCalendarPermission() {
        XXPermissions.with(this)
                // 申请日历权限
                .permission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Runs whenever this callback fires, because the all flag is not checked,
                        // so a partial grant also adds the reminder.
                        AppVersionUtils.addCalendarReminder(SettingsActivity.this);
                        viewModel.completeOpeningReminder();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        //获取权限失败
                    }
                });
    }

    @Override
    public void onError() {
        //首先修改Preference的值
        SPUtils.getInstance().remove("login_status");
        // Clears the tourist flag and the token along with the status, so none of the three login
        // keys remain.
        SPUtils.getInstance().remove("login_isTourist");
        SPUtils.getInstance().remove("login_token");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
