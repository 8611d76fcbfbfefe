/*
 * Phone login screen, which also binds a phone number when started with mobile_login_type 1. Text
 * watchers on the phone and code fields keep the login button enabled only while both hold
 * non-blank text. The code button sends an SMS request through LoginViewModel and starts a
 * 60-second countdown that disables it. A successful login reported by the view model closes the
 * screen with result code 100.
 */
package com.quadelin.bdd.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.ActivityMobileLoginBinding;

import app.text.format.builder.TextBuilder;

public class MobileLoginActivity extends MvvMActivity<ActivityMobileLoginBinding, LoginViewModel> implements LoginViewModel.LoginCallback{
    /**
     * Multiplied by 1000 to give the timer length, so 60 yields a 60000 ms countdown ticking every
     * 1000 ms.
     */
    public int countdownSeconds = 60;
    public CountDownTimer countDownTimer;
    public boolean bindPhone;

    @Override
    public int getBindingVariableId() {
        return BR.phoneLoginData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public LoginViewModel createViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LoginViewModel.class);
    }

    @Override
    public void initView() {
        StatusBarHelper.adjust(binding.topBar);

        // A missing extra yields -1, so only an explicit 1 switches to bind mode; bindPhone is
        // later passed to requestLogin.
        if(getIntent().getIntExtra("mobile_login_type",-1) == 1){
            //绑定手机号
            binding.tvTitle.setText(R.string.bind_phone);
            bindPhone = true;
        }else{
            binding.tvTitle.setText(R.string.mobile_login);
        }

        // The listener uses countDownTimer, which is assigned further down; clicks are delivered
        // on the main thread after initView returns, so the timer is set by then.
        binding.tvGetCode.setOnClickListener(v -> {
            if(TextUtils.isEmpty(binding.etPhone.getText().toString().trim())){
                return;
            }
            // createViewModel goes through ViewModelProvider, which returns the LoginViewModel
            // already held in this activity's ViewModelStore and creates one only on the first
            // call.
            createViewModel().requestSmsCode(binding.etPhone.getText().toString());
            countDownTimer.start();
        });
        countDownTimer = new CountDownTimer(countdownSeconds * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetCode.setEnabled(false);
                // Integer division truncates, so 59400 ms left shows as "59 s".
                binding.tvGetCode.setText(TextBuilder.of("    ").append(millisUntilFinished/1000).append(" s   ").toString());
            }

            @Override
            public void onFinish() {
                binding.tvGetCode.setEnabled(true);
                binding.tvGetCode.setText(R.string.get_verify_code_again);
            }
        };

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login stays disabled unless both trimmed fields hold text.
                if(TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(binding.etCode.getText().toString().trim())){
                    binding.tvLogin.setEnabled(false);
                    // The clear icon is only updated from the phone field, and shows while it holds text.
                    binding.ivClear.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
                }else{
                    binding.tvLogin.setEnabled(true);
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(binding.etPhone.getText().toString().trim())){
                    binding.tvLogin.setEnabled(false);
                }else{
                    binding.tvLogin.setEnabled(true);
                }
            }
        });
        // Setting empty text fires the phone watcher, which disables login and hides the clear
        // icon.
        binding.ivClear.setOnClickListener(v -> binding.etPhone.setText(""));
        binding.tvLogin.setOnClickListener(v -> {
            createViewModel().requestLogin(bindPhone);
        });
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent();
        intent.putExtra("login_result","OK");
        // The caller receives code 100 with login_result set to "OK".
        setResult(100,intent);
        finish();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the remaining ticks so they cannot update the binding after the activity is
        // destroyed; the null check covers a destroy that happens before initView assigned the
        // timer.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
