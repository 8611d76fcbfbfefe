/*
 * Shows a modal dialog that cannot be cancelled, built from a fixed layout, with no arguments or
 * callbacks. Callers get an instance from the companion, then call showIn to add it to the
 * activity. Only code can close it.
 */
package com.quadelin.bdd.walk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quadelin.bdd.R

class AbnormalDeviceFragment : DialogFragment() {

    // Named factory: callers use AbnormalDeviceFragment.factory with create, newInstance or getInstance.
    companion object factory {
        fun create(): AbnormalDeviceFragment {
            return AbnormalDeviceFragment()
        }

        fun newInstance() = create()

        fun getInstance() = create()
    }

    /**
     * Shown through the activity's own fragment manager and tagged with the class's simple name,
     * so a lookup by that tag finds this dialog.
     */
    fun showIn(activity: FragmentActivity) {
        show(activity.supportFragmentManager, AbnormalDeviceFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_theme)
        // With cancelling off, the back press and touches outside leave the dialog open, so it
        // stays until code dismisses it.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_abnormal_device, container, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
