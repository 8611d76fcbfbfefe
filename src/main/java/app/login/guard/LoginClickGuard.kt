package app.login.guard

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quadelin.bdd.LoginMainActivity
import d.d.a.a.b_2

/**
 * Passes the click on only when login status is 0 and the tourist check does not block it.
 */
class LoginClickGuard private constructor(
        private val listener: View.OnClickListener,
        private val loginCheckEnabled: Boolean,
        private val touristCheckEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (loginCheckEnabled) {
            val loginStatus = b_2.a().a("login_status", -1)
            // Unset values read as status -1 and tourist true, so a missing status ignores the
            // click.
            val isTourist = b_2.a().a("login_isTourist", true)
            // Status 1 always opens the login screen and values other than 0, 1 and 2 do nothing.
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
                1 -> {
                    val context = v?.context!!
                    if (context is Activity) {
                        context.startActivity(Intent(context, LoginMainActivity::class.java))
                    }
                }
                2 -> TODO("异常状态处理")
                else -> {}
            }
        }
    }

    companion object Factory {
        fun create(
                listener: View.OnClickListener,
                loginCheckEnabled: Boolean,
                touristCheckEnabled: Boolean
        ): LoginClickGuard {
            return LoginClickGuard(listener, loginCheckEnabled, touristCheckEnabled)
        }
    }
}
