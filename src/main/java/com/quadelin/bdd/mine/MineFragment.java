/*
 * Profile tab: refreshMenu reads the stored login state and rewires every click target on each
 * resume, on becoming visible and on each CoinRecordItem event. With state 0 it refreshes the view
 * model and opens the real screens, though tourists are sent to login from the avatar and info
 * areas; any other state points every target at login and resets the texts. A banner ad is loaded
 * when the view is created and each time the tab is shown. The view model's callbacks show the
 * nickname and avatar and toggle a rocking "withdrawable" label. EventBus registration is paired
 * between onViewCreated and onDestroyView.
 */
package com.quadelin.bdd.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import common.util.view.ui.helper.StatusBarHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quadelin.base.fragment.MvvmFragment;
import com.quadelin.bdd.BR;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.FragmentMineBinding;
import com.quadelin.bdd.mine.api.bean.BalanceBean;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;
import com.quadelin.bdd.utils.browser.BaseBrowserActivity;
import com.quadelin.bdd.walk.AbnormalDeviceFragment;

import app.common.prefs.PrefsUtil;
import app.gold.model.CoinRecordItem;
import app.image.ImageLoader;
import app.modules.main.util.AppVersionUtils;
import app.web.route.LinkOpener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MvvmFragment<FragmentMineBinding, MineViewModel>
        implements MineViewModel.MineDataCallback {

    /**
     * Created in onViewCreated; loadBannerAd needs it non-null.
     */
    public TTAdNative mTTAdNative;

    /**
     * Rotation animator for canText, built in onViewCreated and only configured and started in
     * onBalanceLoaded.
     */
    public ObjectAnimator animator;


    @Override
    public int getBindingVariableId() {
        return BR.mineInfo;
    }

    @Override
    public String getLogTag() {
        return MineFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {

    }

    /**
     * Rebuilds all click targets from the stored login state. Runs on resume, when the tab is
     * shown, and on each CoinRecordItem event.
     */
    public final void refreshMenu() {
        // Defaults to -1 when nothing is stored, so only an explicit 0 counts as logged in.
        int state = PrefsUtil.getInstance().getInt("login_status", -1);
        // Defaults to true, so a missing flag is treated as a tourist.
        boolean isTourist = PrefsUtil.getInstance().getBoolean("login_isTourist", true);

        View.OnClickListener infoOnClick = (v) -> {
            Intent intent = new Intent(getContext(), MyInfoCenterActivity.class);
            startActivity(intent);
        };
        View.OnClickListener loginOnClick = (v) -> {
            Intent intent = new Intent(getContext(), LoginMainActivity.class);
            startActivity(intent);
        };
        if (state == 0) {

            createViewModel().refreshData();
            // Tourists are routed to login from the avatar and info areas only; body data,
            // history, coins and valuation still open normally.
            if (isTourist) {
                infoOnClick = loginOnClick;
            }

            binding.avatar.setOnClickListener(infoOnClick);
            binding.infoText.setOnClickListener(infoOnClick);
            binding.mineInfoView.setOnClickListener(infoOnClick);

            binding.bodyDataView.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), BodyDataActivity.class);
                startActivity(intent);
            });
            binding.historicStepsView.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), HistoricStepsActivity.class);
                startActivity(intent);
            });
            binding.coinView.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), BaseBrowserActivity.class);
                // The browser screen reads the page address from the "url" extra.
                String url = "https://walk.stepapp.example/#/";
                intent.putExtra("url", url);
                startActivity(intent);

            });

            binding.valuationView.setOnClickListener((v) -> {
                String url = "https://walk.stepapp.example/#/draw?flag=true";
                LinkOpener.openUrl(getActivity(),url);

            });


        } else {

            // Logged-out state: default avatar, every target leads to login, zeroed balance texts
            // and the withdrawable label hidden.
            binding.avatar.setImageResource(R.mipmap.man);
            binding.avatar.setOnClickListener(loginOnClick);
            binding.infoText.setOnClickListener(loginOnClick);
            binding.mineInfoView.setOnClickListener(loginOnClick);
            binding.bodyDataView.setOnClickListener(loginOnClick);
            binding.historicStepsView.setOnClickListener(loginOnClick);
            binding.coinView.setOnClickListener(loginOnClick);
            binding.valuationView.setOnClickListener(loginOnClick);
            createViewModel().setLoginText("立即登录");
            createViewModel().setValuationText("0.00");
            createViewModel().setCoinsText("0");
            binding.canText.setVisibility(View.GONE);
        }
    }

    @Override
    public MineViewModel createViewModel() {
        // Returns the same cached MineViewModel for this fragment on every call.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(MineViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated; EventBus throws if an already-registered
        // subscriber registers again, so a recreated view needs this unregister.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the poster's thread, and refreshMenu touches views, so these
     * events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventInit(CoinRecordItem event) {
        refreshMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The ad reloads only when the tab becomes visible; the device check below runs on both
        // hide and show.
        if (!hidden) {
            loadBannerAd();
        }

        // On an abnormal device the warning fragment is shown and the menu is not rebuilt.
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.getInstance().showIn(getActivity());
            return;
        }

        refreshMenu();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.getInstance().showIn(getActivity());
            return;
        }
        refreshMenu();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings stay reachable whatever the login state, so refreshMenu never touches this
        // listener.
        binding.settingView.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), SettingsActivity.class);
            startActivity(intent);

        });

        // Rotates 0 → -10 → 0 degrees around the pivot set in onBalanceLoaded.
        animator = ObjectAnimator.ofFloat(binding.canText, "rotation", 0,
                -10,0);


        // 创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());

        loadBannerAd();
        EventBus.getDefault().register(this);
    }


    public final void loadBannerAd() {

        // Converts the screen width from pixels to dp, rounded, then subtracts 30: 1080 px at
        // density 3.0 gives 360.5, truncated to 360, so 330.
        float expressWidth = (int) (StatusBarHelper.getScreenWidth()  / Resources.getSystem().getDisplayMetrics().density + 0.5f) - 30;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();

        // Only the first ad of the result is used, matching setAdCount(1).
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing first keeps at most one banner in adView when loads repeat.
                        binding.adView.removeAllViews();
                        binding.adView.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }
                });
                // The interaction listener is attached before render so onRenderSuccess can insert
                // the view.
                ad.render();

                ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Dismissing the ad through the dislike dialog removes the banner until
                        // the next load.
                        binding.adView.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                // A failed load clears any banner left from an earlier load.
                binding.adView.removeAllViews();

            }
        });
    }



    @Override
    public void onBalanceLoaded(BalanceBean balanceBean) {


        if (balanceBean.isWithdrawable()) {

            binding.canText.setVisibility(View.VISIBLE);

            // Pivot values are pixels: the label rocks around a point on its left edge, 100 px
            // down.
            binding.canText.setPivotX(0);
            binding.canText.setPivotY(100);

            // Skips setup while the animation is already running, so repeated balance callbacks do
            // not restart it.
            if (animator != null && !animator.isRunning()) {
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(1700);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }

        } else {
            binding.canText.setVisibility(View.GONE);
            if (binding.canText.getAnimation() != null) {
                binding.canText.getAnimation().cancel();
            }
        }

    }

    @Override
    public void onInfoLoaded(MyInfoBean myInfoBean) {
        // The nickname replaces the "立即登录" prompt in the same login text field.
        createViewModel().setLoginText(myInfoBean.getNickname());
        ImageLoader.load(getContext(), myInfoBean.getAvatar(), binding.avatar);
    }
}
