/*
 * Countdown that shows the whole seconds left in a text view. When it finishes, it hides that
 * text, reveals a second view and has the fragment widen that view's touch area.
 */
package app.gold.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment;

public final  class CoinCountDownTimer extends CountDownTimer {
    public final CoinCollectionResultFragment fragment;
    public final TextView textView;
    public final View view;

    public CoinCountDownTimer(CoinCollectionResultFragment coinCollectionResultFragment, TextView textView, View view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = coinCollectionResultFragment;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public void onFinish() {
        this.textView.setVisibility(View.GONE);
        this.view.setVisibility(View.VISIBLE);
        this.fragment.expandTouchArea(this.view);
    }

    /**
     * Adding one rounds up: 2500 ms left shows 3 and 999 ms shows 1, so 0 is never displayed
     * before onFinish hides the text.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // 显示剩余的秒数
        this.textView.setText(String.valueOf(millisUntilFinished / 1000 + 1L));
    }
}
