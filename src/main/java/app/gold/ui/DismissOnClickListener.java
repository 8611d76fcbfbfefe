/*
 * Click listener that dismisses the held CoinCollectionResultFragment whenever the view it is set
 * on is clicked.
 */
package app.gold.ui;

import android.view.View;

import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment;

public final class DismissOnClickListener implements View.OnClickListener {
    public final CoinCollectionResultFragment fragment;

    public DismissOnClickListener(CoinCollectionResultFragment coinCollectionResultFragment) {
        this.fragment = coinCollectionResultFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
