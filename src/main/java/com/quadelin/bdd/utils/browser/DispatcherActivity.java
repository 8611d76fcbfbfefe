/*
 * Works as a pass-through screen: onCreate hands the received Intent to LinkOpener and finishes.
 * If a result comes back, it is relayed unchanged to this activity's caller.
 */
package com.quadelin.bdd.utils.browser;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.web.route.LinkOpener;

/**
 * 关闭自身并转发收到的Intent
 */
public class DispatcherActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close, so the call below still runs with this activity
        // as context.
        finish();
        LinkOpener.openIntent(this, getIntent());
    }
}
