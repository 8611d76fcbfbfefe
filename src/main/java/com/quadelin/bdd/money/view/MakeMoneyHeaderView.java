/*
 * Renders the earn-money header: a thousands-grouped coin total, a valuation, the consecutive
 * sign-in count, tomorrow's reward and one cell per day of the seven-day sign-in strip. The
 * constructor inflates the layout once, and the owner then calls setData with each new SignInfo.
 * Each call re-applies visibility, text, images and animation to every day cell, so the same views
 * can be refreshed repeatedly. Only the cell for a signed day that is today, with its multiple not
 * yet collected, is clickable. Clicking it plays a reward video and then asks the shared
 * MakeMoneyViewModel to collect the multiplied coins.
 */
package com.quadelin.bdd.money.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quadelin.bdd.R;
import com.quadelin.bdd.databinding.ViewMakeMoneyHeaderBinding;
import com.quadelin.bdd.money.bean.SignInfo;
import com.quadelin.bdd.money.viewModel.MakeMoneyViewModel;

import ad.reward.RewardVideoAds;
import app.modules.main.util.AppVersionUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class MakeMoneyHeaderView extends RelativeLayout {
    /**
     * Binding for the inflated header layout; it is created in init, so it is non-null as soon as
     * the constructor returns.
     */
    public ViewMakeMoneyHeaderBinding mHeaderBinding;

    /**
     * A null SignInfo leaves every view as it was. The signs list must hold an entry at index
     * signDays whenever signDays is below 7.
     */
    public void setData(SignInfo signInfo) {
        if (signInfo == null)
            return;

        // The total is reparsed with the default-locale NumberFormat and regrouped with the
        // "#,###" pattern, so 1234567 becomes "1,234,567". If parsing throws, the ungrouped string
        // is shown as is.
        String totalCoins = String.valueOf(signInfo.getTotalCoins());
        if (TextUtils.isEmpty(totalCoins)) {
            totalCoins = "";
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            try {
                totalCoins = new DecimalFormat("#,###").format(numberFormat.parse(totalCoins));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mHeaderBinding.tvCoinNum.setText(totalCoins);
        mHeaderBinding.mvRmb.setText("≈" + signInfo.getValuation() + "元");
        int signDays = signInfo.getContinuousSignNumber();
        mHeaderBinding.tvCardTitle.setText(String.valueOf(signDays));
        List<SignInfo.All7SignsBean> signs = signInfo.getAll7Signs();
        // A streak of 7 or more wraps around to the first day. Otherwise the next unsigned day is
        // used: a streak of 3 picks index 3, which is day 4. Logged-in users see coins times
        // multiplier, so 10 coins at 2 times shows "20".
        SignInfo.All7SignsBean tomorrowSign = signs.get(signDays >= 7 ? 0 : signDays);
        if (AppVersionUtils.isLoggedIn())
            mHeaderBinding.tvTomorrowEarn.setText(String.valueOf(tomorrowSign.getCoins() * tomorrowSign.getTimes()));
        else
            mHeaderBinding.tvTomorrowEarn.setText("0");
        for (int i = 0; i < signs.size(); i++) {
            int day = i + 1;
            // View ids are looked up by name with the 1-based day as a suffix. The layout must
            // therefore define coin_tv1, red_ll1 and so on for every entry in signs, or
            // findViewById returns null for that cell.
            int coinTvId = getContext().getResources().getIdentifier("coin_tv" + day, "id", getContext().getPackageName());
            int coinImgId = getContext().getResources().getIdentifier("coin_img" + day, "id", getContext().getPackageName());
            int redLlId = getContext().getResources().getIdentifier("red_ll" + day, "id", getContext().getPackageName());
            int signLlId = getContext().getResources().getIdentifier("sign_ll" + day, "id", getContext().getPackageName());
            int redCoinTvId = getContext().getResources().getIdentifier("red_coin_tv" + day, "id", getContext().getPackageName());
            int redIvId = getContext().getResources().getIdentifier("red_iv" + day, "id", getContext().getPackageName());
            int dayTvId = getContext().getResources().getIdentifier("day_tv" + day, "id", getContext().getPackageName());
            ImageView redIv = findViewById(redIvId);
            LinearLayout redRound = findViewById(redLlId);
            TextView redCoin = findViewById(redCoinTvId);
            TextView coinTv = findViewById(coinTvId);
            LinearLayout signRoot = findViewById(signLlId);
            LottieAnimationView imageIv = findViewById(coinImgId);
            SignInfo.All7SignsBean sign = signs.get(i);
            coinTv.setText(String.valueOf(sign.getCoins()));
            TextView dayTv = findViewById(dayTvId);
            if (!sign.isSigned()) {
                dayTv.setText(day + "天");
                signRoot.setEnabled(false);
                // While the streak is below 7, an unsigned seventh day shows the special chest
                // image and a red label instead of its coin count.
                if (signDays < 7 && i == 6) {
                    imageIv.setImageResource(R.mipmap.signin_7_default);
                    coinTv.setVisibility(GONE);
                    redRound.setVisibility(VISIBLE);
                    redCoin.setText("神秘宝箱");
                } else {
                    coinTv.setVisibility(VISIBLE);
                    redRound.setVisibility(INVISIBLE);
                    imageIv.setColorFilter(null);
                    imageIv.setImageResource(R.mipmap.signin_default);
                }
                if (AppVersionUtils.isLoggedIn()) {
                    // This runs after the branch above hid the badge. It shows the multiplier
                    // badge on the unsigned second day when the first day is today.
                    if (i == 1 && signs.get(0).isToday()) {
                        redRound.setVisibility(VISIBLE);
                        redCoin.setText("翻" + sign.getTimes() + "倍");
                    }
                }
                coinTv.setTextColor(Color.parseColor("#FFFFFF"));
                dayTv.setTextColor(Color.parseColor("#222222"));
            } else {
                // Today is signed but its multiple is not yet collected. The badge shows only the
                // extra coins, (times - 1) * coins, so 10 coins at 3 times gives "+20".
                if (!sign.isMultipleCollected() && sign.isToday()) {
                    dayTv.setText("可翻倍");
                    redRound.setVisibility(VISIBLE);
                    redCoin.setText("+" + (sign.getTimes() - 1) * sign.getCoins() + "金币");
                    coinTv.setVisibility(GONE);
                    // Skipping this when the animation is already running keeps repeated setData
                    // calls from restarting the looping animation.
                    if (!imageIv.isAnimating()) {
                        imageIv.setAnimation("check_video.json");
                        imageIv.setRepeatMode(LottieDrawable.REVERSE);
                        imageIv.setRepeatCount(LottieDrawable.INFINITE);
                        imageIv.playAnimation();
                    }
                    signRoot.setEnabled(true);
                    signRoot.setOnClickListener(v -> {
                        // The view's context is cast to Activity to show the video, so this view
                        // must be created with an Activity context. The collect call runs only
                        // through the callback passed to create.
                        RewardVideoAds.Companion.create(() -> viewModel.collectMultipleSignCoin()).showRewardVideo((Activity) getContext());
                    });
                } else {
                    dayTv.setText(day + "天");
                    coinTv.setVisibility(VISIBLE);
                    signRoot.setEnabled(false);
                    coinTv.setTextColor(Color.parseColor("#AAAAAA"));
                    redRound.setVisibility(INVISIBLE);
                    if (i == 1 && sign.isToday()) {
                        redRound.setVisibility(VISIBLE);
                        redIv.setImageResource(R.mipmap.tips_bg_gray);
                        redCoin.setText("已翻" + sign.getTimes() + "倍");
                    }
                    if (sign.isToday()) {
                        dayTv.setText("今日已签");
                    }
                    dayTv.setTextColor(Color.parseColor("#AAAAAA"));
                    // The running animation is cancelled before the static image is set; otherwise
                    // the Lottie frames would keep replacing it.
                    if (imageIv.isAnimating()) {
                        imageIv.cancelAnimation();
                    }
                    imageIv.setImageResource(R.mipmap.signin_default);
                    imageIv.setColorFilter(Color.parseColor("#D9D9D9"));
                    // With a full 7-day streak, the signed seventh day drops the grey filter and
                    // uses its own disabled image.
                    if (signDays == 7 && i == 6) {
                        imageIv.setColorFilter(null);
                        coinTv.setVisibility(INVISIBLE);
                        imageIv.setImageResource(R.mipmap.signin_7_disabled);
                    }
                }
            }
        }
    }

    /**
     * Used only by the click handler of the doubling cell.
     */
    public MakeMoneyViewModel viewModel;

    public MakeMoneyHeaderView(Context context, MakeMoneyViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        init();
    }

    private void init() {
        // The view is inflated without attaching and then added explicitly, so the binding root
        // becomes a child of this RelativeLayout.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_make_money_header, this, false);
        addView(mHeaderBinding.getRoot());
    }
}
