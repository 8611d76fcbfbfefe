/*
 * Keeps the MakeMoneyFragment it was built with as a MakeMoneyAdapter item-click listener and
 * declares no methods of its own.
 */
package app.money.route;

import com.quadelin.bdd.money.view.MakeMoneyFragment;
import com.quadelin.bdd.money.view.adapter.MakeMoneyAdapter;

public class ShareFragmentListener implements MakeMoneyAdapter.ItemClickListener {
    public final MakeMoneyFragment fragment;

    public ShareFragmentListener(MakeMoneyFragment fragment) {
        this.fragment=fragment;
    }
}
