/*
 * Shows a single web page full screen. On create it lays content out under a transparent status
 * bar, applies the BLACK status bar style, then builds a BaseBrowserFragment for the "url" extra
 * and puts it in the container. Back presses go to the fragment first, and the activity only
 * handles them when there is no fragment or the fragment declines.
 */
package com.quadelin.bdd.utils.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppHelper;

import com.quadelin.base.utils.StatusBarUtil;
import com.quadelin.bdd.R;

public class BaseBrowserActivity extends AppCompatActivity {
    public BaseBrowserFragment browserFragment;
    public String url;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_browser);
        // These flags let the layout extend under the status bar, and the next line makes the bar
        // itself transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        AppHelper.setStatusBarStyle(this, StatusBarUtil.StatusBarStyle.BLACK);
        loadFragment();

    }

    public void loadFragment() {
        FrameLayout fragmentContainer = findViewById(R.id.browser_fragment_container);
        // A missing extra yields null, which is passed on to the fragment unchanged.
        url = getIntent().getStringExtra("url");
        browserFragment = BaseBrowserFragment.newInstance(url);
        // Commits even if state was already saved, at the risk that the replacement is lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.browser_fragment_container, browserFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (browserFragment == null) {
            super.onBackPressed();
        } else {
            // False means the page has no history left to go back to, so default back handling
            // runs.
            if (!browserFragment.goBackIfPossible()) {
                super.onBackPressed();
            }
        }
    }

}
