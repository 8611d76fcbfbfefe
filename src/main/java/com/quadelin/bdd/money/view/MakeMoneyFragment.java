/*
 * Runs the earn-coins screen: a sign-in header above a list of tasks, where each tap is routed by
 * the task's source and status to an action or a coin claim. The view model feeds it through
 * showSignInfo, showTasks and showCoinCollection. EventBus events and visibility changes ask the
 * view model to refresh or to reload tasks. Claims go through collectCoins, which may put a
 * rewarded video before viewModel.collectCoin. The share task draws a poster from a QR code of the
 * share link and two counts, then sends it to WeChat.
 */
package com.quadelin.bdd.money.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.util.view.ui.helper.StatusBarHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.quadelin.base.fragment.MvvmFragment;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment;
import com.quadelin.bdd.basic.gold.CoinCollectionType;
import com.quadelin.bdd.basic.gold.SignRemindFragment;
import com.quadelin.bdd.databinding.FragmentMoneyBinding;
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.quadelin.bdd.mine.BodyDataActivity;
import com.quadelin.bdd.money.bean.ShareBean;
import com.quadelin.bdd.money.bean.SignInfo;
import com.quadelin.bdd.money.bean.TaskInfo;
import com.quadelin.bdd.money.view.adapter.MakeMoneyAdapter;
import com.quadelin.bdd.money.viewModel.MakeMoneyViewModel;
import com.quadelin.bdd.walk.AbnormalDeviceFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.util.DisplayUtils;
import app.money.route.ShareFragmentListener;
import app.money.task.MoneyTaskPresenter;
import ad.reward.RewardVideoAds;
import app.gold.model.CoinRecordItem;
import app.share.WeChatShare;
import app.modules.main.util.AppVersionUtils;
import app.common.prefs.PrefsUtil;
import app.event.MessageEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeMoneyFragment extends MvvmFragment<FragmentMoneyBinding, MakeMoneyViewModel> implements MakeMoneyViewModel.MakeMoneyView {

    /**
     * Built in onViewCreated from taskList, and null before then, so showTasks must not run
     * earlier.
     */
    public MakeMoneyAdapter adapter;

    /**
     * Created in onViewCreated; a showSignInfo call before that would hit a null field.
     */
    public MakeMoneyHeaderView headerView;

    /**
     * Created once and never reassigned. showTasks clears and refills this same object.
     */
    public ArrayList<TaskInfo> taskList = new ArrayList<>();

    @Override
    public String getLogTag() {
        return MakeMoneyFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money;
    }

    @Override
    public int getBindingVariableId() {
        return 0;
    }

    @Override
    public MakeMoneyViewModel createViewModel() {
        // NewInstanceFactory builds the view model through its no-argument constructor. Scoping it
        // to this fragment keeps one instance for the fragment's lifetime.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MakeMoneyViewModel.class);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus rejects a second register of the same subscriber. The matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // The header receives the view model so it can call it directly. It must exist before any
        // showSignInfo call.
        headerView = new MakeMoneyHeaderView(getContext(), viewModel);
        adapter = new MakeMoneyAdapter(taskList);
        binding.moneyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.moneyRv.setAdapter(adapter);
        // top_ll is looked up on the root view rather than through binding, and the header is
        // added as its child.
        LinearLayout topLl = view.findViewById(R.id.top_ll);
        topLl.addView(headerView);
        adapter.setListener(new ShareFragmentListener(this));
    }

    @Override
    public void showSignInfo(SignInfo info) {
        headerView.setData(info);
    }

    public final void showSignRemindIfFirst() {
        // The flag is stored before the permission check, so the reminder is offered at most once,
        // even when permission is already granted and no dialog shows.
        if (!PrefsUtil.getInstance().getBoolean("frist_sign")) {
            PrefsUtil.getInstance().put("frist_sign", true);
            // The dialog appears only when WRITE_CALENDAR is denied; READ_CALENDAR is not checked
            // here.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_DENIED) {
                SignRemindFragment fragment = new SignRemindFragment();
                fragment.show(getActivity().getSupportFragmentManager(), SignRemindFragment.class.getSimpleName());

                // The listener is attached after show(). Whenever the dialog fires it, the
                // calendar permission request starts.
                fragment.setListener(() -> {
                    requestCalendarPermission();
                });
            }
        }
    }

    public void requestCalendarPermission() {
        // Asks for both calendar permissions in one request.
        XXPermissions.with(getActivity())
                .permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is not consulted, so the reminder is added and the task completed
                        // whenever hasPermission runs.
                        AppVersionUtils.addCalendarReminder(getActivity());

                        // Once the view model reports the opening-reminder task complete, tasks
                        // reload so the new status appears.
                        viewModel.completeOpeningReminder(new MoneyTaskPresenter.TaskCallback() {
                                                  @Override
                                                  public void onComplete() {
                                                      viewModel.loadTasks();
                                                  }
                                              }
                        );
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    @Override
    public void showTasks(List<TaskInfo> itemList) {
        // The list is cleared and refilled in place, so the object handed to the adapter
        // constructor still holds the data. notifyDataSetChanged then rebinds every row. An empty
        // itemList leaves the list empty.
        taskList.clear();
        taskList.addAll(itemList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showCoinCollection(CoinCollectionResultBean bean) {
        // A vmSource of 1 uses the sign-in dialog, where refresh runs only from the first
        // callback and the second only offers the reminder. Other sources refresh tasks at once,
        // without waiting for the dialog.
        if (bean.getVmSource() == 1) {
            CoinCollectionResultFragment.Companion.newInstance(bean, CoinCollectionType.SIGN_IN, () -> {
                showSignRemindIfFirst();
                viewModel.refresh();
            }, () -> showSignRemindIfFirst()).show(getActivity());
        } else {
            CoinCollectionResultFragment.Companion.newInstance(bean, CoinCollectionType.NORMAL).show(getActivity());
            viewModel.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread because the subscription asks for MAIN. Codes other than 10001,
        // 10002 and 10003 are ignored.
        switch (event.code) {
            case 10001:
                // 10001 first marks the share task complete, then reloads tasks once that
                // finishes.
                viewModel.completeShareTask(new MoneyTaskPresenter.TaskCallback() {
                                             @Override
                                             public void onComplete() {
                                                 viewModel.loadTasks();
                                             }
                                         }
                );
                break;
            case 10002:
                viewModel.loadTasks();
                break;

            case 10003:
                // 10003 refreshes only while the fragment is visible; a hidden fragment catches up
                // in onHiddenChanged when it is shown again.
                if (!isHidden())
                    viewModel.refresh();
                break;

        }
    }

    /**
     * POSTING delivers on whatever thread posts the CoinRecordItem. Any such event reloads tasks,
     * whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWechatLoginEvent(CoinRecordItem event) {
        viewModel.loadTasks();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On an abnormal device the warning dialog shows and no refresh runs, whether the fragment
        // is being hidden or shown.
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.newInstance().showIn(getActivity());
        } else if (!hidden) {
            viewModel.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same gate as onHiddenChanged, so returning to the screen and switching tabs
        // both refresh, but only while visible on a normal device.
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.newInstance().showIn(getActivity());
        } else if (!isHidden()) {
            viewModel.refresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    public final void onTaskClicked(TaskInfo item) {
        // Each source has its own action, and sources outside 1 to 8 are ignored. In most cases
        // status 0 starts the task and status 1 claims its coins.
        switch (item.getSource()) {
            case 2:
                // Video task: only an unfinished task reacts, and any other status does nothing.
                if (item.getStatus() == 0) {
                    //观看视频奖励：
                    RewardVideoAds.Companion.create(() -> viewModel.completeWatchingTask(() -> {
                        // After the ad, the view model's completeWatchingTask runs first. Its callback
                        // stores the time in ms, then claims the task reward.
                        PrefsUtil.getInstance().put("last_video_quest_time", System.currentTimeMillis());
                        collectCoins(item.isCollectionNeedVideo(), item.getSource());
                    })).showRewardVideo(getActivity());
                }
                break;

            case 3:
                // A target of 0 or less means no goal is set. The dialog leads to BodyDataActivity
                // and takes priority over any status check.
                if (item.getTargetSteps() <= 0) {//未设置目标步数
                    new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("您还未设置目标步数，请先设置")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getActivity(), BodyDataActivity.class));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();


                } else if (item.getStatus() == 0) {
                    StatusBarHelper.showToast("您的步数没有达到目标，继续加油哦");
                } else {
                    // Any status other than 0 counts as goal reached and claims the coins.
                    collectCoins(item.isCollectionNeedVideo(), item.getSource());
                }

                break;
            case 1:
                // Walk task: when unfinished, the home screen switches to its sports tab. The cast
                // requires the host activity to be a HomeActivity.
                if (item.getStatus() == 0) {
                    ((HomeActivity) getActivity()).selectSportsTab();

                } else if (item.getStatus() == 1) {
                    collectCoins(item.isCollectionNeedVideo(), item.getSource());
                }
                break;
            case 4:
                if (item.getStatus() == 0) {
                    // Share task: loads share data, then builds a poster bitmap and sends it to
                    // WeChat.
                    viewModel.loadShareData(new MoneyTaskPresenter.ShareListener() {
                        @Override
                        public void onShare(ShareBean shareBean) {
                            // A null bean ends the share without any message.
                            if (shareBean == null) { return; }

                            String apkUrl = shareBean.getApkUrl();

                            Bitmap codeBitmap = null;
                            Bitmap roundBitmap = null;
                            // A null or empty link skips the QR code, and the poster is then drawn
                            // without one.
                            if (!TextUtils.isEmpty(apkUrl)) {
                                try {
                                    codeBitmap = createQRImage(apkUrl);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                                //圆角
                                float roundPx = DisplayUtils.dpToPx(2.0f);

                                // Rounds the QR code's corners with a 2 dp radius. A filled
                                // rounded rectangle is drawn first, then SRC_IN paints QR pixels
                                // only where that rectangle is opaque, which leaves the corners
                                // transparent.
                                roundBitmap = Bitmap.createBitmap(codeBitmap.getWidth(), codeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(roundBitmap);
                                final Paint paint = new Paint();
                                final Rect rect = new Rect(0, 0, codeBitmap.getWidth(), codeBitmap.getHeight());
                                final RectF rectF = new RectF(rect);
                                paint.setAntiAlias(true);
                                canvas.drawARGB(0, 0, 0, 0);
                                paint.setColor(0xff424242);
                                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                canvas.drawBitmap(codeBitmap, rect, rect, paint);
                            }

                            // Every poster position below is a fraction of this decoded
                            // background's width or height.
                            Bitmap background = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.share_bg_iv, null);
                            Bitmap logoBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo_round, null);

                            String stepsText = shareBean.getCurrentSteps() + "";
                            String walkingDaysText = shareBean.getWalkingDays() + "";


                            Bitmap bitmap = null;
                            // Without a background no poster is drawn, and bitmap stays null.
                            if (background != null) {
                                int bgWidth = background.getWidth();
                                int bgHeight = background.getHeight();

                                // The QR side is about 19.5% of the width. For width 750, 750 *
                                // 0.19533333 truncates to 146 px.
                                int logoSize = (int) (bgWidth * 0.19533333f);
                                bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                //画 背景
                                canvas.drawBitmap(background, 0, 0, null);

                                //画 图片
                                int x = bgWidth - (int) (bgWidth * 0.079f) - logoSize;
                                // The QR sits 7.9% of the width in from the right edge, so for
                                // width 750, x = 750 - 59 - 146 = 545. y is 85.9% of the height
                                // and also anchors the logo and both text rows.
                                int y = (int) (bgHeight * 0.8590323f);
                                if (roundBitmap != null)
                                    canvas.drawBitmap(Bitmap.createScaledBitmap(roundBitmap, logoSize, logoSize, true), x, y, null);

                                // The logo is scaled to a fixed 90 x 90 px whatever the background
                                // size.
                                logoBitmap = Bitmap.createScaledBitmap(logoBitmap, 90, 90, true);
                                Paint textPaint = new Paint();
                                textPaint.setAntiAlias(true);
                                textPaint.setDither(true);
                                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                                // Numbers use 18 sp and labels (tipPaint) 10 sp, both bold and
                                // white.
                                textPaint.setTextSize(DisplayUtils.spToPx(18.0f));
                                textPaint.setColor(Color.parseColor("#ffffff"));

                                Paint tipPaint = new Paint();
                                tipPaint.setAntiAlias(true);
                                tipPaint.setDither(true);
                                tipPaint.setTypeface(Typeface.DEFAULT_BOLD);
                                tipPaint.setTextSize(DisplayUtils.spToPx(10.0f));
                                tipPaint.setColor(Color.parseColor("#ffffff"));

                                //绘制图
                                float drawVerticalOffset = 45;

                                // The logo's top is y - 45 + logoSize / 2, halved in integers; for
                                // logoSize 146 that is y + 28. Its left edge is a fixed 80 px.
                                canvas.drawBitmap(logoBitmap, 80, y - drawVerticalOffset + logoSize / 2, null);

                                //步数

                                int stepX = (int) (bgWidth * 0.2624f);
                                // The walking-days column's x, taken from width like stepX.
                                // For width 750 it is 360.
                                int walkingDaysX = (int) (bgWidth * 0.4813f);
                                // Label widths are measured with tipPaint and number widths with
                                // textPaint, because each string is drawn with that paint.
                                float walkingDaysLabelWidth = StatusBarHelper.getTextWidth(tipPaint, "运动天数");
                                float stepLabelWidth = StatusBarHelper.getTextWidth(tipPaint, "今日步数");
                                float stepsWidth = StatusBarHelper.getTextWidth(textPaint, stepsText);
                                float walkingDaysWidth = StatusBarHelper.getTextWidth(textPaint, walkingDaysText);


                                // Centres each number over its label's span; a number wider than
                                // its label starts to the label's left.
                                float walkingDaysTextX = walkingDaysX + (walkingDaysLabelWidth - walkingDaysWidth) / 2;
                                // Numbers sit on baseline y + 130 and labels on y + logoSize - 20,
                                // both fixed pixel offsets.
                                float textMargin = 130;
                                canvas.drawText(walkingDaysText, walkingDaysTextX, y + textMargin, textPaint);
                                // Example: with width 750, stepX is 196. A 40 px label and a 60 px
                                // number give 196 + (40 - 60) / 2 = 186.
                                float stepsTextX = stepX + (stepLabelWidth - stepsWidth) / 2;
                                canvas.drawText(stepsText, stepsTextX, y + textMargin, textPaint);

                                float margin = 20;
                                canvas.drawText("今日步数", stepX, y + logoSize - margin, tipPaint);
                                canvas.drawText("运动天数", walkingDaysX, y + logoSize - margin, tipPaint);
                                canvas.save();

                                canvas.restore();
                            }
                            WeChatShare.getInstance().shareImage(bitmap);
                        }
                    });
                } else if (item.getStatus() == 1) {
                    collectCoins(item.isCollectionNeedVideo(), item.getSource());
                }

                break;
            case 6:
                // Phone-binding task: a logged-in user at status 0 opens MobileLoginActivity with
                // mobile_login_type 1. A user who is not logged in opens it with no extra.
                if (AppVersionUtils.isLoggedIn()) {
                    if (item.getStatus() == 0) {
                        startActivity(new Intent(getContext(), MobileLoginActivity.class)
                                .putExtra("mobile_login_type", 1));
                    } else if (item.getStatus() == 1) {
                        collectCoins(item.isCollectionNeedVideo(), item.getSource());
                    }
                } else {
                    startActivity(new Intent(getContext(), MobileLoginActivity.class));
                }
                break;
            case 5:
                // WeChat-binding task: both a logged-in user at status 0 and a user who is not
                // logged in start WeChat auth. Only a logged-in user at status 1 claims coins.
                if (AppVersionUtils.isLoggedIn()) {
                    if (item.getStatus() == 0) {
                        requestWechatAuth();
                    } else if (item.getStatus() == 1) {
                        collectCoins(item.isCollectionNeedVideo(), item.getSource());
                    }
                } else {
                    requestWechatAuth();
                }
                break;

            case 7:

                // Calendar-reminder task: status 0 runs the same permission flow as the sign-in
                // reminder dialog.
                if (item.getStatus() == 0) {
                    requestCalendarPermission();
                } else if (item.getStatus() == 1) {
                    collectCoins(item.isCollectionNeedVideo(), item.getSource());
                }

                break;

            case 8:
                // Body-data task: a user who is not logged in is sent to LoginMainActivity
                // instead.
                if (AppVersionUtils.isLoggedIn()) {
                    if (item.getStatus() == 0) {
                        startActivity(new Intent(getContext(), BodyDataActivity.class));
                    } else if (item.getStatus() == 1) {
                        collectCoins(item.isCollectionNeedVideo(), item.getSource());
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginMainActivity.class));
                }
                break;
        }
    }



    /**
     * Sends a WeChat OAuth request with the snsapi_userinfo scope, marked as a bind of the current
     * account. state carries the current time in ms.
     */
    public final void requestWechatAuth() {
        // The flag is stored before sendReq, so it is already set when any reply arrives.
        PrefsUtil.getInstance().put("just_bound_wechat", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        WeChatShare.getInstance().api.sendReq(req);
    }


    /**
     * 合成二维码
     */

    private Bitmap createQRImage(String content) throws WriterException {

        // The hints ask ZXing for UTF-8 text, error-correction level H (the highest) and a quiet
        // zone of 4 modules.
        Map<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        if (!TextUtils.isEmpty("UTF-8"))
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (!TextUtils.isEmpty("H"))
            hints.put(EncodeHintType.ERROR_CORRECTION, "H");
        if (!TextUtils.isEmpty("4"))
            hints.put(EncodeHintType.MARGIN, "4");

        QRCodeWriter writer = new QRCodeWriter();
        // Encodes into a 150 x 150 matrix. ZXing centres the symbol inside it, so the dark modules
        // fill only part of the matrix.
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 150, 150, hints);

        int outMargin = DisplayUtils.dpToPx(3.0f);//二维码有效区域和二维码边缘留出的空白(margin)
        // rec holds {left, top, width, height} of the set bits. The code re-frames that box with
        // its own margin in place of ZXing's padding.
        int[] rec = matrix.getEnclosingRectangle();
        // Example: a rec width of 118 and an outMargin of 9 px (3 dp at density 3) give a 136 px
        // side.
        int borderWidth = rec[2] + outMargin * 2;//矩形宽度（二维码有效区域和留白区域）
        int borderHeight = rec[3] + outMargin * 2;//矩形高度（二维码有效区域和留白区域）

        BitMatrix borderMatrix = new BitMatrix(borderWidth, borderHeight);//新建矩形
        borderMatrix.clear();//全部设置为白色
        // Copies each set bit from the source box into the new matrix, shifted by outMargin. The
        // band around it stays clear.
        for (int x = outMargin; x < borderWidth - outMargin; x++) {
            for (int y = outMargin; y < borderHeight - outMargin; y++) {
                if (matrix.get(x - outMargin + rec[0], y - outMargin + rec[1]))//判断是否需要补色
                    borderMatrix.set(x, y);
            }
        }

        int width = borderMatrix.getWidth();
        // height reuses width, so the output bitmap is square.
        int height = width;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean needChange = borderMatrix.get(x, y);
                // Set bits become opaque black, clear bits opaque white.
                if (needChange)
                    pixels[y * width + x] = Color.BLACK;
                else
                    pixels[y * width + x] = Color.WHITE;
            }
        }

        // ARGB_8888 keeps the opaque black and white values set above.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    public final void collectCoins(boolean needVideo, int source) {
        // With needVideo the claim waits for the rewarded ad's callback. Without it the claim runs
        // at once.
        if (needVideo) {
            RewardVideoAds.Companion.create(() -> viewModel.collectCoin(source)).showRewardVideo(getActivity());
        } else {
            viewModel.collectCoin(source);
        }
    }

}
