// Stand-in for AgentWeb's indicator controller (IndicatorController): hands out the progress indicator, if any.
package d.l.a;

import android.view.View;

public class e0 {
    private final View indicator;

    public e0(View indicator) {
        this.indicator = indicator;
    }

    /** The indicator, or null when it is closed. */
    public e0 a() {
        return indicator == null ? null : this;
    }

    public void show() {
        indicator.setVisibility(View.VISIBLE);
    }
}
