package app.mine;

import com.quadelin.bdd.mine.HistoricStepsActivity;
import com.quadelin.bdd.mine.api.bean.HistoryStepBean;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CacheLoader;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a page of step history: the newest entry as today's, all of them in the chart.
 */
public class StepsObserver extends BaseObserver<BaseResponse<HistoryStepBean>> {
    public StepChartPresenter chartPresenter;

    /**
     * The loader keeps the subscription; the second presenter is not used.
     */
    public StepsObserver(CacheLoader loader, CacheLoader presenter, StepChartPresenter chartPresenter) {
        super(loader);
        this.chartPresenter = chartPresenter;
    }

    @Override
    public void onNext(BaseResponse<HistoryStepBean> response) {
        if (response.data == null || response.data.getList() == null || response.data.getList().isEmpty()) {
            return;
        }
        // Oldest first, so the last entry is today's.
        List<HistoryStepBean.ListBean> list = new ArrayList<>(response.data.getList());
        Collections.sort(list, (a, b) -> Long.compare(a.getCreateTime(), b.getCreateTime()));
        HistoricStepsActivity.bindStepBean(chartPresenter.activity, list.get(list.size() - 1));
        chartPresenter.showSteps(list);
    }

    @Override
    public void onFailure(ExceptionHandle.ResponseThrowable e) {
    }
}
