/*
 * Empty generic interface parameterized by a BaseCustomViewModel subtype.
 */
package app.customview.listener;

import com.quadelin.base.customview.base.BaseCustomViewModel;

public interface CustomViewCallback<S extends BaseCustomViewModel> {

}
