/*
 * Shows the user's profile page: avatar, nickname, and the phone and WeChat binding rows. Each
 * time the activity resumes, it shows AbnormalDeviceFragment on a device flagged as abnormal.
 * Otherwise it asks the view model to reload, and the result comes back through onInfoLoaded.
 * onInfoLoaded pushes the text into the view model and sets each row's click action according to
 * whether that account is already bound.
 */
package com.quadelin.bdd.mine;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.util.AppHelper;

import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.ActivityMyInfoCenterBinding;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.quadelin.bdd.login.WechatLoginActivity;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;
import com.quadelin.bdd.walk.AbnormalDeviceFragment;

import app.image.ImageLoader;
import app.modules.main.util.AppVersionUtils;

public class MyInfoCenterActivity extends MvvMActivity<ActivityMyInfoCenterBinding, MyInfoViewModel> implements MyInfoViewModel.MyInfoCallback {
    @Override
    public int getBindingVariableId() {
        return BR.myInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_center;
    }

    @Override
    public MyInfoViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance on repeated get
        // calls, so each createViewModel call below reaches one shared view model.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MyInfoViewModel.class);
    }

    @Override
    public void initView() {
        AppHelper.adaptTitleBar(binding.titleBar);
        binding.backImage.setOnClickListener(v -> finish());
    }


    @Override
    public void onResume() {
        super.onResume();
        // A flagged device gets the warning instead of a data load.
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.newInstance().showIn(this);
        } else {
            createViewModel().refreshData();
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onInfoLoaded(MyInfoBean info) {
        // The avatar goes directly into the image view, while the text fields go through the view
        // model's LiveData.
        ImageLoader.load(this, info.getAvatar(), binding.avatarImage);
        createViewModel().setNickname(info.getNickname());
        // When bound, the arrow is hidden and the click listener cleared. Only unbound rows open a
        // binding flow.
        if (info.getPhoneBound()) {
            createViewModel().setPhone(info.getPhone());
            binding.phoneArrow.setVisibility(View.GONE);
            binding.phoneView.setOnClickListener(null);
        } else {
            binding.phoneView.setOnClickListener(v -> {
                Intent intent = new Intent(MyInfoCenterActivity.this, MobileLoginActivity.class);
                intent.putExtra("mobile_login_type", 1);
                startActivity(intent);
            });
        }

        // Follows the same pattern as the phone row, but a bound account shows a fixed bound label
        // instead of account details.
        if (info.getWechatBound()) {
            createViewModel().setWechatStatus("已绑定");
            binding.wechatArrow.setVisibility(View.GONE);
            binding.wechatView.setOnClickListener(null);
        } else {
            binding.wechatView.setOnClickListener(v -> {

                // WechatLoginActivity marks the auth as a binding and sends it to WeChat.
                startActivity(new Intent(MyInfoCenterActivity.this, WechatLoginActivity.class));

            });
        }
    }
}
