/*
 * Bottom tab bar with four tabs that inflates its own layout through data binding and turns clicks
 * into fragment switches. onClick maps the tapped row's id to a TAB value and passes it to
 * resetView. resetView first paints all four icons and labels in their default look, then
 * highlights the chosen tab and asks the hosting HomeActivity to swap from its current fragment to
 * that tab's fragment. The activity is reached only through the listener stored by
 * setOnTabSelectedListener, so that call must come before the first tap or any direct resetView
 * call.
 */
package com.quadelin.bdd.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.R;
import com.quadelin.common.databinding.ViewNavigateBarBinding;

import app.home.NavigateTabListener;
import common.util.view.ui.helper.StatusBarHelper;

public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    public ViewNavigateBarBinding mDataBinding;

    /**
     * Must hold a NavigateTabListener by the time a tab is selected, because resetView casts it to
     * that type to reach its activity field. Any other listener type fails with a
     * ClassCastException, and null fails when the field is read.
     */
    public TabSelectedListener mOnTabSelectedListener;

    public enum TAB {
        WALK,
        SPORTS,
        MONEY,
        MINE
    }

    /**
     * Public as well as the click path, so calling it directly also switches the fragment, not
     * only the look.
     */
    public void resetView(TAB tab) {
        // All four tabs return to their default image and white text first, so whichever tab was
        // highlighted before loses its gold colour.
        mDataBinding.ivWalk.setImageResource(R.mipmap.walk_tab_default);
        mDataBinding.tvWalk.setTextColor(getResources().getColor(R.color.white));
        mDataBinding.ivSports.setImageResource(R.mipmap.move_tab_default);
        mDataBinding.tvSport.setTextColor(getResources().getColor(R.color.white));
        mDataBinding.ivMoney.setImageResource(R.mipmap.money_tab_default);
        mDataBinding.tvMoney.setTextColor(getResources().getColor(R.color.white));
        mDataBinding.ivMine.setImageResource(R.mipmap.my_tab_default);
        mDataBinding.tvMine.setTextColor(getResources().getColor(R.color.white));
        // the listener holds the hosting activity, which swaps the shown fragment
        switch (tab) {
            // Example: WALK sets walk_tab_selected and gold_FE text, then switches from
            // activity.currentFragment to walkFragment.
            case WALK: {
                mDataBinding.ivWalk.setImageResource(R.mipmap.walk_tab_selected);
                mDataBinding.tvWalk.setTextColor(getResources().getColor(R.color.gold_FE));
                HomeActivity activity = ((NavigateTabListener) mOnTabSelectedListener).activity;
                activity.switchFragment(activity.currentFragment, activity.walkFragment);
                break;
            }
            case SPORTS: {
                mDataBinding.ivSports.setImageResource(R.mipmap.move_tab_selected);
                mDataBinding.tvSport.setTextColor(getResources().getColor(R.color.gold_FE));
                HomeActivity activity = ((NavigateTabListener) mOnTabSelectedListener).activity;
                activity.switchFragment(activity.currentFragment, activity.sportsFragment);
                break;
            }
            case MONEY: {
                mDataBinding.ivMoney.setImageResource(R.mipmap.money_tab_selected);
                mDataBinding.tvMoney.setTextColor(getResources().getColor(R.color.gold_FE));
                HomeActivity activity = ((NavigateTabListener) mOnTabSelectedListener).activity;
                activity.switchFragment(activity.currentFragment, activity.moneyFragment);
                break;
            }
            case MINE: {
                mDataBinding.ivMine.setImageResource(R.mipmap.my_tab_selected);
                mDataBinding.tvMine.setTextColor(getResources().getColor(R.color.gold_FE));
                HomeActivity activity = ((NavigateTabListener) mOnTabSelectedListener).activity;
                activity.switchFragment(activity.currentFragment, activity.mineFragment);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Every constructor chains down to the three-argument form, so init runs exactly once
     * whichever one is used.
     */
    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainNavigateTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // attachToRoot is false and the root is then added by hand, so the inflated layout becomes
        // a child of this bar that is sized with this LinearLayout's layout params.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_navigate_bar, this, false);
        addView(mDataBinding.getRoot());

        initView();

    }

    private void initView() {

        // This view is the click listener for all four rows, and onClick tells them apart by view
        // id.
        mDataBinding.rlWalk.setOnClickListener(this);
        mDataBinding.rlSports.setOnClickListener(this);
        mDataBinding.rlMakeMoney.setOnClickListener(this);
        mDataBinding.rlMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        TAB tab;

        switch (v.getId()) {
            case R.id.rl_walk:

                StatusBarHelper.handleViewClick(mDataBinding.rlWalk);
                tab = TAB.WALK;
                break;
            case R.id.rl_sports:

                StatusBarHelper.handleViewClick(mDataBinding.rlSports);
                tab = TAB.SPORTS;
                break;
            case R.id.rl_make_money:

                StatusBarHelper.handleViewClick(mDataBinding.rlMakeMoney);
                tab = TAB.MONEY;
                break;
            case R.id.rl_mine:

                StatusBarHelper.handleViewClick(mDataBinding.rlMine);
                tab = TAB.MINE;
                break;
            // A click from any other view returns early, so resetView is not called and nothing
            // changes.
            default:
                return;
        }

        resetView(tab);
    }

    /**
     * tab切换监听器
     */
    public interface TabSelectedListener {

    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.mOnTabSelectedListener = listener;
    }
}
