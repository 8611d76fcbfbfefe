/*
 * Static "about" screen: onCreate shows the app version, lays the content under a transparent
 * status bar, and wires three taps: back closes the screen, the other two open the service
 * agreement and privacy pages through LinkOpener.
 */
package com.quadelin.bdd.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.utils.StatusBarUtil;
import com.quadelin.bdd.R;

import app.modules.main.util.AppVersionUtils;
import app.web.route.LinkOpener;

public class AboutAsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_as);
        StatusBarHelper.adaptTitleBar(findViewById(R.id.title_bar));
        ((TextView)findViewById(R.id.verson_tv)).setText("v"+ AppVersionUtils.getVersionName());
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE keeps the
        // reported insets the same when system bars change visibility.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        // Window.setStatusBarColor only exists from API 21 (Lollipop), so older devices skip it
        // and keep the earlier helper setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarHelper.setStatusBarStyle(this, StatusBarUtil.StatusBarStyle.BLACK);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.sercie_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page through the app's link router, with this activity as
                // the context.
                LinkOpener.openUrl(AboutAsActivity.this,"https://static.stepapp.example/walking/resources/agreement.html");
            }
        });

        findViewById(R.id.privacy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.openUrl(AboutAsActivity.this,"https://static.stepapp.example/walking/resources/privacy.html");
            }
        });
    }
}
