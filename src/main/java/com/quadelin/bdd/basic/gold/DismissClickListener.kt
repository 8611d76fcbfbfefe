/*
 * Dismisses the given SportGiftedCoinFragment on click for action 0 or 1; any other action throws
 * NullPointerException.
 */
package com.quadelin.bdd.basic.gold

import android.view.View

class DismissClickListener(val action: Int, val fragment: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0, 1 ->{
                (fragment as SportGiftedCoinFragment).dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
