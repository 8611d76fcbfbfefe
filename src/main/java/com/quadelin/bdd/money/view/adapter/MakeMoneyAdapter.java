package com.quadelin.bdd.money.view.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.money.bean.TaskInfo;
import com.quadelin.bdd.money.view.MakeMoneyFragment;

import app.money.route.ShareFragmentListener;
import app.modules.main.util.AppVersionUtils;
import app.common.prefs.PrefsUtil;

import java.util.List;

/**
 * List rows for earning tasks, keyed by source (task type) and status.
 */
public class MakeMoneyAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    public ItemClickListener listener;

    public MakeMoneyAdapter(List<TaskInfo> data) {
        super(R.layout.view_make_money_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskInfo item) {
        TextView taskTitleTv = helper.getView(R.id.tv_task_title);
        TextView taskIntroTv = helper.getView(R.id.tv_card_intro);
        TextView taskCoinTv = helper.getView(R.id.tv_gain_num);
        TextView mGoTv = helper.getView(R.id.mv_btn);
        TextView nums = helper.getView(R.id.total_tv);
        TextView completeNums = helper.getView(R.id.completion_tv);
        ImageView icon = helper.getView(R.id.iv_task_icon);
        LinearLayout numLl = helper.getView(R.id.num_ll);
        TextView mNoSetTv = helper.getView(R.id.not_set_view);
        View mRoot = helper.getView(R.id.root_rv);


        taskTitleTv.setText(item.getTitle());
        taskIntroTv.setText(item.getIntroduction());
        taskCoinTv.setText("+" + item.getCoins());

        // Progress counters appear only for tasks with daily repeats. The step task shows steps
        // against its target, and the others show completions against repeats.
        if (item.getDailyRepeats() > 0) {
            numLl.setVisibility(View.VISIBLE);
            // source 3 is the step-count task
            if (item.getSource() == 3) {
                nums.setText(String.valueOf(item.getTargetSteps()));
                completeNums.setText(String.valueOf(item.getSteps()));
            } else {
                nums.setText(String.valueOf(item.getDailyRepeats()));
                completeNums.setText(String.valueOf(item.getCompletionTimes()));
            }
        } else {
            numLl.setVisibility(View.GONE);
        }
        // A step task without a positive target hides the counter even when it has repeats, and
        // shows "未设置" instead.
        if (item.getSource() == 3 && item.getTargetSteps() <= 0) {
            numLl.setVisibility(View.GONE);
            mNoSetTv.setText("未设置");
            mNoSetTv.setVisibility(View.VISIBLE);
        } else {
            mNoSetTv.setVisibility(View.GONE);
        }
        if (item.getSource() == 1) {
            icon.setImageResource(R.mipmap.task_1);
        } else if (item.getSource() == 2) {
            icon.setImageResource(R.mipmap.task_2);
        } else if (item.getSource() == 3) {
            icon.setImageResource(R.mipmap.task_8);
        } else if (item.getSource() == 4) {
            icon.setImageResource(R.mipmap.task_3);
        } else if (item.getSource() == 5) {
            icon.setImageResource(R.mipmap.task_4);
        } else if (item.getSource() == 6) {
            icon.setImageResource(R.mipmap.task_5);
        } else if (item.getSource() == 7) {
            icon.setImageResource(R.mipmap.task_6);
        } else if (item.getSource() == 8) {
            icon.setImageResource(R.mipmap.task_7);
        }

        // status: 0 = to do, 1 = reward ready, 2 = done
        View.OnClickListener onClickListener = v -> {
            if (!AppVersionUtils.isLoggedIn()) {
                getContext().startActivity(new Intent(getContext(), LoginMainActivity.class));
                return;
            }
            if (item.getStatus() == 2) {
                return;
            }
            if (listener != null) {
                MakeMoneyFragment.handleTask(((ShareFragmentListener) listener).fragment, item);
            }
        };
        mRoot.setOnClickListener(onClickListener);
        // Rows are recycled, so a countdown left by an earlier binding of this row is cancelled.
        // Otherwise it would keep overwriting this item's button text.
        CountDownTimer tag = (CountDownTimer) mGoTv.getTag(R.id.videoCountDownTimerKey);
        if (tag != null) {
            tag.cancel();
        }
        mGoTv.setTag(R.id.videoCountDownTimerKey, null);
        if (item.getStatus() == 0) {
            if (AppVersionUtils.isLoggedIn()) {
                // source 2 is the video task, available again five minutes after the last one
                if (item.getSource() == 2) {
                    long taskTime = PrefsUtil.getInstance().getLong("last_video_quest_time", -1L);
                    // This is negative while still inside the five-minute wait. For example, a
                    // last video at T and now at T + 120000 give -180000, shown as 03:00. With no
                    // stored time (-1), the result is positive and no countdown runs.
                    long leftTime = System.currentTimeMillis() - (taskTime + 300000L);
                    if (leftTime < 0) {
                        leftTime = Math.abs(leftTime);
                        long seconds = leftTime / 1000;
                        String hms = String.format("%02d:%02d", seconds / 60, seconds % 60);
                        mGoTv.setText(hms);
                        CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long seconds = millisUntilFinished / 1000;
                                String hms = String.format("%02d:%02d", seconds / 60, seconds % 60);
                                mGoTv.setText(hms);
                            }

                            @Override
                            public void onFinish() {
                                mGoTv.setText("去完成");
                                mGoTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_go_done));
                                // When the wait ends, the row gets back the same click handler it
                                // had before the countdown.
                                mRoot.setOnClickListener(onClickListener);
                            }
                        };
                        countDownTimer.start();
                        // Taps are disabled during the wait. The timer is stored on the button so
                        // the next bind can cancel it.
                        mRoot.setOnClickListener(null);
                        mGoTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_done));
                        mGoTv.setTag(R.id.videoCountDownTimerKey, countDownTimer);
                        // Returning here keeps the default "去完成" label below from overwriting the
                        // countdown.
                        return;
                    }
                }
            }
            mGoTv.setText("去完成");
            mGoTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_go_done));
        } else if (item.getStatus() == 1) {
            mGoTv.setText("立即领取");
            mGoTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_reciver));
        } else if (item.getStatus() == 2) {
            mGoTv.setText("已完成");
            mGoTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_done));
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public interface ItemClickListener {
    }
}
