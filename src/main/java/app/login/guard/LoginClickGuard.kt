package app.login.guard

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import com.quadelin.bdd.LoginMainActivity
import com.quadelin.bdd.walk.AbnormalDeviceFragment

/**
 * Passes the click on when the login check is off, or when login status is 0 and the tourist check does not block it.
 */
class LoginClickGuard private constructor(
        private val listener: View.OnClickListener,
        private val loginCheckEnabled: Boolean,
        private val touristCheckEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (loginCheckEnabled) {
            val loginStatus = SPUtils.getInstance().getInt("login_status", -1)
            // Unset values read as status -1 and tourist true: a logged-out user (logout removes
            // the status) is sent to the login screen like status 1.
            val isTourist = SPUtils.getInstance().getBoolean("login_isTourist", true)
            // Status 1 and no status open the login screen; other values than 0, 1 and 2 do nothing.
            when (loginStatus) {
                0 -> {
                    if (touristCheckEnabled && isTourist) {
                        val context = v?.context!!
                        // The login screen is started only from an Activity context.
                        if (context is Activity) {
                            context.startActivity(Intent(context, LoginMainActivity::class.java))
                        }
                    } else {
                        listener.onClick(v)
                    }
                }
                -1, 1 -> {
                    val context = v?.context!!
                    if (context is Activity) {
                        context.startActivity(Intent(context, LoginMainActivity::class.java))
                    }
                }
                2 -> (v?.context as? FragmentActivity)?.let { AbnormalDeviceFragment().showIn(it) }
                else -> {}
            }
        } else {
            listener.onClick(v)
        }
    }

    companion object Factory {
        @JvmStatic fun wrap(
                listener: View.OnClickListener,
                loginCheckEnabled: Boolean,
                touristCheckEnabled: Boolean
        ): LoginClickGuard {
            return LoginClickGuard(listener, loginCheckEnabled, touristCheckEnabled)
        }
    }
}
