/*
 * Turns a list of step entries into an MPAndroidChart line, taking x from the list index and y
 * from the step count. Points are therefore evenly spaced whatever their dates; StepsObserver
 * hands the list in sorted oldest first, so the line runs left to right in time.
 */
package app.mine;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.quadelin.bdd.R;
import com.quadelin.bdd.mine.HistoricStepsActivity;
import com.quadelin.bdd.mine.api.bean.HistoryStepBean;
import com.quadelin.bdd.utils.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the step history into the activity's line chart, one point per day, with a marker.
 */
public class StepChartPresenter {
    public HistoricStepsActivity activity;

    public StepChartPresenter(HistoricStepsActivity activity) {
        this.activity = activity;
    }

    public void showSteps(List<HistoryStepBean.ListBean> list) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Index as x: three entries give points at x = 0, 1 and 2.
            entries.add(new Entry(i, list.get(i).getSteps()));
        }
        // Marker and data are replaced on each call, so an earlier list leaves nothing behind.
        activity.lineChart.setMarker(new CustomMarkerView(activity, R.layout.chart_marker, "步"));
        activity.lineChart.setData(new LineData(new LineDataSet(entries, "步数")));
        // Needed for the chart to redraw with the new data.
        activity.lineChart.invalidate();
    }
}
