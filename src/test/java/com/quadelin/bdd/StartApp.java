/*
 * Drives the app once from start to finish under Robolectric with native graphics. It builds the
 * welcome activity and draws its agreement dialog, or the bare window when no dialog is up. It
 * confirms the agreement, then builds the home activity from the intent the welcome screen started
 * and taps three tabs in turn. Between steps, idle advances the main looper in small slices while
 * sleeping, so work on other threads can post back. shot renders a view tree into a PNG under
 * target/screens and prints the texts of its shown TextViews.
 */
package com.quadelin.bdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadelin.bdd.login.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: opens the app from its launcher activity with the stub API server running, agrees to the terms, opens
 * each tab, writes a PNG of each screen it reaches into target/screens and prints its visible texts.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Relative to the working directory; start creates it before the first shot is written.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + TestServer.SERVER.baseUrl());
        dir.mkdirs();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The dialog's own decor view is drawn when one is up, because the activity's window
        // beneath it does not contain the dialog.
        shot("1-welcome", agreement != null ? agreement.getWindow().getDecorView() : welcome.getWindow().getDecorView());
        if (agreement != null) {
            agreement.findViewById(R.id.cofirm_tv).performClick();
        }
        idle(1500);
        // getNextStartedActivity hands over the intent the welcome screen started during the idle
        // above, so home is built with what the app passed to it.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle(2000);
        shot("2-walk", home.getWindow().getDecorView());
        Dialog permission = ShadowDialog.getLatestDialog();
        // The check against agreement keeps the same dialog from being shot twice when home shows
        // no dialog of its own.
        if (permission != agreement && permission != null && permission.isShowing()) {
            shot("2-walk-dialog", permission.getWindow().getDecorView());
        }
        // tabs and names are paired by index, so both arrays must keep the same length.
        int[] tabs = {R.id.rl_sports, R.id.rl_make_money, R.id.rl_mine};
        String[] names = {"3-sports", "4-money", "5-mine"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle(2000);
            shot(names[i], home.getWindow().getDecorView());
        }
    }

    private void idle(long millis) throws InterruptedException {
        // Each pass sleeps 25 ms of real time and moves the looper 50 ms, so idle(2000) makes 40
        // passes and takes about one second of wall time.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    private void shot(String name, View root) throws Exception {
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height when the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + file + "\n" + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, so only texts a user could see are
        // listed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
