package app.mine;

import com.blankj.utilcode.util.FileUtils;
import com.quadelin.bdd.mine.SettingsActivity;

import app.ui.dialog.ConfirmDialog;
import app.util.AppHelper;

/**
 * Empties the app's internal and external cache folders and shows the new cache size.
 */
public class CacheClearListener implements ConfirmDialog.ConfirmListener {
    public final SettingsActivity activity;

    public CacheClearListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FileUtils.deleteAllInDir(activity.getCacheDir());
        FileUtils.deleteAllInDir(activity.getExternalCacheDir());
        activity.binding.cacheSizeText.setText(AppHelper.getCacheSize(activity.getApplicationContext()));
    }
}
