/*
 * Shows a dialog that cannot be cancelled and that asks, through XXPermissions, for a list of
 * runtime permissions when its button is tapped. Instances come from create with a callback. The
 * no-argument constructor leaves the callback null, and onCreate then dismisses the dialog at
 * once. When every permission is granted, the callback is cast to WalkPermissionListener and its
 * fragment's view model runs initAccount. A quick denial opens the system permission settings
 * instead.
 */
package com.quadelin.bdd.walk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.coin.WalkPermissionListener
import common.util.view.ui.helper.StatusBarHelper
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.quadelin.bdd.R
import com.blankj.utilcode.util.LogUtils

class PermissionAlertDialogFragment private constructor(
    private val permissions: List<String>,
    private val callback: PermissionCallback?,
) : DialogFragment() {

    /**
     * The fragment manager restores a shown dialog through this constructor after a recreate. That copy has no
     * callback and closes; the walk tab shows a new one.
     */
    constructor() : this(emptyList(), null)

    companion object PermissionAlertFactory {
        fun create(permissions: List<String>, callback: PermissionCallback): PermissionAlertDialogFragment {
            return PermissionAlertDialogFragment(permissions, callback)
        }
    }

    fun showIn(activity: FragmentActivity) {
        show(activity.supportFragmentManager, PermissionAlertDialogFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_theme)
        setCancelable(false)
        // Dismissing here, after the style and cancel setup, closes the copy before the user can
        // tap its button and reach the callback cast.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_permission_alert, container, true)
        view.findViewById<Button>(R.id.permission_authenticate).setOnClickListener {
            XXPermissions.with(activity)
                .permission(permissions)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>?, isAll: Boolean) {
                        LogUtils.log(LogUtils.D, LogUtils.getConfig().getGlobalTag(), "granted: $granted, isAll: $isAll")
                        // The callback must really be a WalkPermissionListener; any other
                        // PermissionCallback makes this cast throw once all permissions are
                        // granted.
                        if (isAll)
                            (callback as WalkPermissionListener).fragment.viewModel.initAccount()
                    }

                    override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                        LogUtils.e("denied: $denied, quick: $quick")
                        // Only a quick denial opens settings; any other denial is just logged and
                        // nothing else happens.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(StatusBarHelper.context, true)
                        }
                    }

                })
            // The dialog closes as soon as the request is issued, so the grant or deny results
            // arrive after it is gone and act only through the callback and the settings call.
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface PermissionCallback
}
