/*
 * Tab bar selection listener that only stores the HomeActivity passed to its constructor.
 */
package app.home;

import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.customView.MainNavigateTabBar;

public class NavigateTabListener implements MainNavigateTabBar.TabSelectedListener {
    public final HomeActivity activity;

    public NavigateTabListener(HomeActivity activity) {
        this.activity = activity;
    }

}
