/*
 * Callback reporting an action code together with the view and model it concerns.
 */
package app.customview.listener;

import android.view.View;

import com.quadelin.base.customview.base.BaseCustomViewModel;

public interface CustomViewClickListener {
    void onViewAction(String actionCode, View view, BaseCustomViewModel data);
}
