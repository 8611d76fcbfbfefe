/*
 * Runs an in-app update. startDownload picks a temp download path, then either shows an update
 * prompt or goes straight to the storage permission request, whose grant starts a DownloadTask
 * writing to that temp file. The manager is handed to the task, and its onStart, onProgress and
 * onFinish forward to a ProgressView that shows a progress dialog the user can't cancel. onFinish
 * renames the temp file to the update APK, checks its MD5 against the UpdateBean and launches the
 * system installer. The inner holder classes only carry the context, and in one case the dialog,
 * which the methods cast back out.
 */
package app.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.modules.main.util.AppVersionUtils;
import app.home.common.Md5Utils;

import app.update.download.callback.DownloadCallback;
import app.update.download.callback.DownloadCancelListener;
import app.update.download.callback.DownloadErrorHolder;
import app.update.download.callback.DownloadListener;
import app.update.download.callback.DownloadOptions;
import app.update.download.callback.DownloadRequest;
import app.update.download.callback.DownloadSource;

import app.util.AppHelper;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.quadelin.bdd.R;
import com.quadelin.bdd.customView.CustomProgressBar;
import com.quadelin.bdd.mine.api.bean.UpdateBean;
import com.quadelin.bdd.utils.update.UpdateError;

import java.io.File;
import java.util.List;

public class UpdateManager implements DownloadErrorHolder, DownloadListener {
    public Activity activity;

    public UpdateBean updateBean;
    public File apkFile;
    public File tempFile;
    /**
     * Copied from the UpdateBean at construction. It hides the cancel and leave buttons, and it
     * finishes the Activity once the installer has started.
     */
    public boolean forceUpdate;
    /**
     * While this is non-null, startDownload stops at the network toast and onFinish skips both the
     * rename and the install.
     */
    public UpdateError error = null;
    public DownloadRequest downloadStarter;
    /**
     * These fields are set in the constructor to the inner holder classes below, and the methods
     * cast them back to read their context or dialog.
     */
    public DownloadOptions dialogHost;
    public DownloadSource toastHost;
    public DownloadCallback progressView;
    public DownloadCancelListener listener;
    public DownloadTask downloadTask;

    public void showError(UpdateError error) {
        if (error.isError()) {
            Toast.makeText(((ToastHost) toastHost).context, "网络好像消失了~", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish() {
        // Dismissing the progress dialog also runs its dismiss listener, which calls cancel(true)
        // on downloadTask.
        progressView.onFinish();
        if (error != null) {
            Toast.makeText(((ToastHost) toastHost).context, "网络好像消失了~", Toast.LENGTH_LONG).show();
        } else {
            // The result of renameTo is not checked; the exists and MD5 checks below decide what
            // happens to whatever file sits at apkFile.
            tempFile.renameTo(apkFile);
            // verify the downloaded package against the expected MD5
            boolean valid;
            String md5 = updateBean.getPackageMd5();
            if (apkFile.exists()) {
                String fileMd5 = Md5Utils.md5(apkFile);
                // The file is rejected on an empty hash, a null expected hash or any mismatch, and
                // the comparison ignores case. For example, a computed "3F2A" matches an expected
                // "3f2a". A rejected file is deleted.
                valid = !TextUtils.isEmpty(fileMd5) && fileMd5.equalsIgnoreCase(md5);
                if (!valid) {
                    apkFile.delete();
                }
            } else {
                valid = false;
            }

            // A missing or rejected file ends the flow here without a toast or an install.
            if (valid) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Below Android 7 a plain file URI can be handed to the installer. From 7 on, file
                // URIs shared with other apps are refused, so the APK is exposed through the
                // FileProvider registered under the package name plus ".updatefileprovider", with
                // read permission granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                } else {
                    String authority = activity.getPackageName() + ".updatefileprovider";
                    Uri contentUri = FileProvider.getUriForFile(activity, authority, apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // For a forced update, the current Activity finishes as soon as the installer has
                // been started.
                if (forceUpdate) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * askFirst chooses between showing the update prompt and requesting permission right away.
     * Either way apkFile and tempFile are set first, because the permission callback downloads
     * into tempFile.
     */
    public void startDownload(boolean askFirst) {
        UpdateError error = this.error;
        if (error != null) {
            showError(error);
            return;
        }

        if (updateBean == null) {
            showError(new UpdateError(2001));
            return;
        }

        apkFile = AppHelper.getUpdateApkFile(activity);
        File cacheDir = activity.getExternalCacheDir();
        // The temp path is built under the external cache directory from the latest version; for
        // version "2.1.0" it becomes <external cache>/walk/wyd2.1.0. The leading separator does no
        // harm, because new File(parent, child) resolves the child under the parent.
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator);
        sb.append("walk");
        sb.append(File.separator);
        sb.append("wyd");
        sb.append(updateBean.getLatestVersion());
        File file = new File(cacheDir, sb.toString());
        tempFile = new File(file.getAbsolutePath());
        if (askFirst) {
            DialogHost host = (DialogHost) dialogHost;
            boolean isFinish = false;
            Context context = host.context;
            // If the host Activity is already finishing, no prompt is shown and the flow simply
            // stops; no download starts.
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                isFinish = true;
            }
            if (!isFinish) {
                host.dialog = createUpdateDialog(this, context);
            }
        } else {
            requestPermissionAndDownload();
        }
    }

    /**
     * The activity serves as the context for every holder, so the prompt, the progress dialog, the
     * permission request and the installer all run against it. updateBean must be non-null,
     * because isForce is read here.
     */
    public UpdateManager(Activity activity, UpdateBean updateBean, DownloadCancelListener cancelListener) {
        this.activity = activity;
        this.updateBean = updateBean;
        this.forceUpdate = updateBean.isForce();
        this.listener = cancelListener;
        this.downloadStarter = new DownloadStarter(this.activity);
        this.dialogHost = new DialogHost(activity);
        this.toastHost = new ToastHost(activity);
        this.progressView = new ProgressView(activity);
    }

    /**
     * Shows the prompt itself and returns it. errorHolder must be an UpdateManager, since the
     * cancel handler casts it back. Neither the back key nor a tap outside closes this dialog, so
     * during a forced update the update button is the only way out.
     */
    public final Dialog createUpdateDialog(final DownloadErrorHolder errorHolder, Context context) {
        Dialog dialog = new Dialog(context, R.style.update_dialog_style);
        View updateView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView btnCancel = updateView.findViewById(R.id.btn_cancel);
        TextView btnUpdate = updateView.findViewById(R.id.btn_update);
        TextView tvVersionCode = updateView.findViewById(R.id.tv_version_code);
        TextView tvPromptMessage = updateView.findViewById(R.id.tv_prompt_message);

        tvVersionCode.setText("v" + updateBean.getLatestVersion());
        if (!TextUtils.isEmpty(updateBean.getUpdateDetail())) {
            // The detail text may hold a backslash followed by an n; each such pair becomes a real
            // line break, so Fixes, backslash, n, Faster shows on two lines.
            tvPromptMessage.setText(updateBean.getUpdateDetail().replace("\\n", "\n"));
        }
        if (forceUpdate) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager updateManager = (UpdateManager) errorHolder;
                // The cancel listener from the constructor is called without a null check, so an
                // optional update prompt needs a DownloadCancelListener.
                updateManager.listener.onCancel();
                DownloadOptions downloadOptions = UpdateManager.this.dialogHost;
                if (downloadOptions != null) {
                    Dialog shownDialog = ((DialogHost) downloadOptions).dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAndDownload();
                DownloadOptions downloadOptions = dialogHost;
                if (downloadOptions != null) {
                    Dialog shownDialog = ((DialogHost) downloadOptions).dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                }
            }
        });


        dialog.setContentView(updateView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Asks for storage read and write access. On a grant, apkFile is recomputed and a new
     * DownloadTask is started on tempFile, so startDownload must have set tempFile first. A denial
     * does nothing: no download starts and no message appears.
     */
    public void requestPermissionAndDownload() {
        XXPermissions.with(activity)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        apkFile = AppHelper.getUpdateApkFile(activity);
                        Context context = ((DownloadStarter) downloadStarter).context;
                        downloadTask = new DownloadTask(UpdateManager.this, context, updateBean.getDownloadUrl(), tempFile);
                        downloadTask.execute();
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean never) {}
                });
    }


    public class DownloadStarter implements DownloadRequest {
        public final Context context;
        public DownloadStarter(Context context) {
            this.context = context;
        }
    }

    public class DialogHost implements DownloadOptions {
        public Dialog dialog;
        public Context context;
        public DialogHost(Context context) {
            this.context = context;
        }
    }

    public static class ToastHost implements DownloadSource {
        public Context context;
        public ToastHost(Context context) {
            this.context = context;
        }
    }

    public class ProgressView implements DownloadCallback {
        public Context context;
        public ThemedDialog dialog;
        public CustomProgressBar progressBar;
        public TextView progressText;
        public View view;

        public ProgressView(Context context) {
            this.context = context;
            if (dialog == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_update_progress, null);
                dialog = new ThemedDialog(context, R.style.update_dialog_style);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                progressText = view.findViewById(R.id.tv_progress);
                progressBar = view.findViewById(R.id.update_progress);
                // Any dismissal, whether from the leave button or from onFinish, calls
                // cancel(true) on downloadTask.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        downloadTask.cancel(true);
                    }
                });
                // Only an optional update shows the leave button. Leaving cancels and dismisses
                // the dialog, and the dismiss listener then calls cancel on the download.
                if (!forceUpdate) {
                    ImageView ivLeave = view.findViewById(R.id.btn_leave);
                    ivLeave.setVisibility(View.VISIBLE);
                    ivLeave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        }

        @Override
        public void onFinish() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        @Override
        public void onProgress(int progress) {
            // progressBar is set once the constructor has inflated the layout. The value is shown
            // as a percentage, so 42 becomes "42%", and no range is enforced here.
            if (progressBar != null) {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        }

        @Override
        public void onStart() {
            // The dialog is shown only while the context is an Activity that isn't finishing;
            // otherwise no progress appears.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (view != null && forceUpdate) {
                    view.findViewById(R.id.btn_leave).setVisibility(View.GONE);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        progressView.onProgress(progress);
    }

    @Override
    public void onStart() {
        progressView.onStart();
    }
}
