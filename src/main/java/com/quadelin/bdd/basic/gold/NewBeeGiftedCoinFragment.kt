/*
 * Shows a non-cancelable dialog that announces a coin amount and has a single button to close it.
 * create() stores the amount in the field and in the arguments bundle, onCreate reads it back from
 * the arguments, and onCreateView writes it into the coin label. onDestroyView empties the cache
 * map whenever the view is torn down.
 */
package com.quadelin.bdd.basic.gold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.quadelin.bdd.R

import java.util.HashMap

/**
 * 新人礼弹窗
 */
class NewBeeGiftedCoinFragment : DialogFragment() {

    /**
     * Null until create() sets it, so a fragment built with the plain constructor shows an empty
     * coin label. create() keeps it in the arguments too, so a recreated dialog gets it back.
     */
    private var coins: Int? = null
    private var cache: HashMap<Any, Any>? = null

    private var beginButton: Button? = null

    /**
     * The tag is the class's simple name, so the fragment manager can find this dialog by that tag
     * later.
     */
    fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_theme)
        // When arguments exist, getInt returns 0 for a missing key, so the field value is kept
        // only when there are no arguments at all.
        coins = arguments?.getInt("coins") ?: coins
        // Back press and outside taps are ignored, so the begin button is the only way to close
        // the dialog.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_new_bee, container, true)
        contentView.findViewById<View>(R.id.new_bee_container)
        val newBeeCoins = contentView.findViewById<TextView>(R.id.new_bee_coins)
        newBeeCoins.text = coins?.toString()
        beginButton = contentView.findViewById(R.id.begin_ms)
        beginButton?.setOnClickListener {
            dismiss()
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onStart() {
        super.onStart()

    }

    companion object {
        private val TAG = NewBeeGiftedCoinFragment::class.java.simpleName

        fun create(coins: Int): NewBeeGiftedCoinFragment {
            val fragment: NewBeeGiftedCoinFragment = NewBeeGiftedCoinFragment()
            fragment.coins = coins
            fragment.arguments = Bundle().apply { putInt("coins", coins) }
            return fragment
        }
    }
}
