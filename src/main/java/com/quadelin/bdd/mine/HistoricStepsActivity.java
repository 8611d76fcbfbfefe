package com.quadelin.bdd.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import common.util.view.ui.helper.StatusBarHelper;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.quadelin.base.utils.StatusBarUtil;
import com.quadelin.bdd.R;
import com.quadelin.bdd.mine.api.bean.HistoryStepBean;

import app.mine.MineInfoPresenter;
import app.mine.StepChartPresenter;
import app.mine.StepsObserver;
import app.mine.account.AccountRepository;

/**
 * Shows a step summary and chart. The data comes from the step-list request started at the end of
 * onCreate.
 */
public class HistoricStepsActivity extends AppCompatActivity {
    public RelativeLayout titleBar;

    public CircleProgressBar progressBar;
    public TextView todayStepView;

    public LineChart lineChart;

    public TextView mileageView;
    public TextView walkingHoursView;
    public TextView walkingMinutesView;
    public TextView caloriesView;

    /**
     * Static so a presenter can fill a given activity. The views must already be bound, which
     * happens in onCreate.
     */
    public static void bindStepBean(HistoricStepsActivity activity, HistoryStepBean.ListBean data) {


        activity.mileageView.setText(data.getMileage());
        activity.walkingHoursView.setText(data.getWalkingTimeHours());
        activity.walkingMinutesView.setText(data.getWalkingTimeMinutes());
        activity.caloriesView.setText(data.getCalories());

        int progress = 0;
        float realProgress = 0;
        // Zero steps leave both the bar and the percentage at 0. The division below only runs when
        // 0 < steps <= target, so the target is never zero there.
        if (data.getSteps() > 0) {

            // Going over the target clamps the display to 100%.
            if (data.getSteps() > data.getTargetSteps()) {
                progress = 100;
                realProgress = 1.0f;
                activity.progressBar.setProgress(progress);
            } else {
                // Example: 3000 of 8000 steps gives 0.375, and the bar shows 37, because the value
                // is truncated, not rounded.
                realProgress = data.getSteps() / (float) data.getTargetSteps();
                int currentProgress = (int) (realProgress * 100);
                activity.progressBar.setProgress(currentProgress);
            }
        } else {
            activity.progressBar.setProgress(progress);
        }
        // Uses the same truncated percentage as the bar, for example "目标步数8000,已完成37%".
        activity.stepText.setText(new StringBuilder("目标步数").append(data.getTargetSteps()).append(",已完成").append((int) (realProgress * 100)).append("%").toString());
        activity.todayStepView.setText("" + data.getSteps());

    }

    public TextView stepText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historic_steps);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarHelper.setStatusBarStyle(this, StatusBarUtil.StatusBarStyle.BLACK);

        titleBar = findViewById(R.id.title_bar);
        stepText = findViewById(R.id.step_tv);
        progressBar = findViewById(R.id.progress_circular);
        todayStepView = findViewById(R.id.today_step_tv);
        lineChart = findViewById(R.id.lineChart);
        mileageView = findViewById(R.id.mileage_view);
        walkingHoursView = findViewById(R.id.walking_hours_view);
        walkingMinutesView = findViewById(R.id.walking_minutes_view);
        caloriesView = findViewById(R.id.calories_view);
        StatusBarHelper.adaptTitleBar(titleBar);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Max 100 matches the percentages computed in bindStepBean.
        progressBar.setMax(100);

         findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MineInfoPresenter presenter = new MineInfoPresenter();
        StepChartPresenter chartPresenter = new StepChartPresenter(this);


        AccountRepository mineRepository = AccountRepository.getInstance();
        StepsObserver observer = new StepsObserver(presenter, presenter, chartPresenter);
        // StepsObserver routes the step-list response to the info presenter and to the chart
        // presenter.
        mineRepository.request(mineRepository.api.getHistoricSteps("", 1, 30), observer);


    }
}
