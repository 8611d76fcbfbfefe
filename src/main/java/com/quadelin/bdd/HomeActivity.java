/*
 * Home screen that hosts four fragments, obtained from CC components, in one container and
 * switches between them from the tab bar. initView fetches all four, shows the walk fragment
 * first, attaches the tab listener and may run a sign-reminder check. switchFragment then hides
 * the current fragment and adds or shows the target, keeping currentFragment in step. No view
 * model is created for this activity.
 */
package com.quadelin.bdd;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.SPUtils;

import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.customView.MainNavigateTabBar;
import com.quadelin.bdd.databinding.ActivityHomeBinding;

import app.home.NavigateTabListener;
import app.modules.main.util.AppVersionUtils;

/**
 * 首页
 */
public class HomeActivity extends MvvMActivity<ActivityHomeBinding, MvvmBaseViewModel> {

    public Fragment sportsFragment;//竞速 fragment
    public Fragment walkFragment;//走路 fragment
    public Fragment moneyFragment;//赚钱 fragment
    public Fragment mineFragment;//我的 fragment

    /**
     * Tracks the fragment now visible; switchFragment compares against it and then replaces it.
     */
    public Fragment currentFragment;//当前 fragment

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        //竞速fragment
        CC.Builder sportsBuilder = CC.obtainBuilder("fragment_sports");
        // call() runs the component and waits for its result, and the fragment is then read from
        // that result's data items. The cast throws ClassCastException if the item is not a
        // Fragment.
        sportsBuilder.setActionName("action_fragment_sports");
        // The key read back from the result is the same name passed in. If there is no entry, the field
        // is null.
        sportsFragment = (Fragment) sportsBuilder.build().call().getDataItem("fragment_sports");
        //走路fragment
        CC.Builder walkBuilder = CC.obtainBuilder("fragment_walk");
        walkBuilder.setActionName("action_fragment_walk");
        walkFragment = (Fragment) walkBuilder.build().call().getDataItem("fragment_walk");
        //金钱fragment
        CC.Builder moneyBuilder = CC.obtainBuilder("fragment_money");
        moneyBuilder.setActionName("action_fragment_money");
        moneyFragment = (Fragment) moneyBuilder.build().call().getDataItem("fragment_money");
        //我的fragment
        CC.Builder mineBuilder = CC.obtainBuilder("fragment_mine");
        mineBuilder.setActionName("action_fragment_mine");
        mineFragment = (Fragment) mineBuilder.build().call().getDataItem("fragment_mine");
        //
        currentFragment = walkFragment;
        //
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, currentFragment).commit();
        //NavigateTabBar
        binding.navigateTabBar.setOnTabSelectedListener(new NavigateTabListener(this));
        // Both conditions are required: calendar write permission already granted, and a
        // "sign_remind" preference of true, which SPUtils reports as false when the key is unset.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && SPUtils.getInstance().getBoolean("sign_remind")) {
            AppVersionUtils.checkSignRemind(this);
        }
    }

    /**
     * 切换fragment
     */
    public final void switchFragment(Fragment fragment, Fragment targetFragment) {
        // Comparison is by identity, so switching to the fragment already shown does nothing.
        // targetFragment must be non-null, since isAdded is called on it.
        if (fragment != targetFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first visit adds the target to home_container, and later visits only show it,
            // because hide keeps earlier fragments added along with their state. For example,
            // going from walk to money the first time hides walk and adds money. Going back to
            // walk hides money and shows walk, which initView's replace already added.
            if (!targetFragment.isAdded()) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                transaction.add(R.id.home_container, targetFragment).commit();
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                transaction.show(targetFragment).commit();
            }
            //
            currentFragment = targetFragment;
        }
    }

    /**
     * 初始化ViewModel的id
     */
    @Override
    public int getBindingVariableId() {
        return 0;
    }

    /**
     * 初始化布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * 初始化viewModel
     */
    @Override
    public MvvmBaseViewModel createViewModel() {
        return null;
    }


    @Override
    public void onReload() {

    }

    /**
     * 底部导航栏切换到竞速tab
     */
    public void selectSportsTab() {
        // Resets the tab bar to SPORTS, which also switches to the sports fragment.
        binding.navigateTabBar.resetView(MainNavigateTabBar.TAB.SPORTS);
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
