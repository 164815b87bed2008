/*
 * Builds and shows the app's common dialogs and toasts, and returns each shown dialog so the
 * caller can update or dismiss it. The hint dialog lays out its own dark rounded panel in code.
 * The two plain confirm methods use AlertDialog with different themes. The game variants wrap
 * CustomDialogTran, whose constructor clears background dimming, so showConfirmGame must add
 * dimming back after construction. Every method calls show itself, so each must run on the UI
 * thread with a Context able to host a dialog window.
 */
package com.torratix.commonutils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torratix.commonutils.view.CustomDialogTran;

/**
 * 常用对话框与提示，界面均用代码构建，显示后返回对话框供调用方 dismiss
 */
public class ViewTools {

    /**
     * 显示可取消（返回键）的等待提示框
     */
    public static Dialog showHintDialog(Context context, String message) {
        // This passes cancelable as true, so the back key closes the hint.
        return showHintDialog(context, message, true);
    }

    /**
     * 显示等待提示框：转圈进度条加提示文字，点击外部不关闭
     *
     * @param cancelable 能否用返回键关闭
     */
    public static Dialog showHintDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, since window features cannot be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // All sizes are given in dp and converted with DensityUtil.dip2px, so the panel keeps its
        // proportions across screen densities.
        int pad = DensityUtil.dip2px(context, 16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // The rounded card is the only visible background. The window behind it is made
        // transparent further down.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        panel.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        int size = DensityUtil.dip2px(context, 32);
        // The spinner is fixed to a 32dp square, and the message sits 12dp to its right, both
        // centered vertically.
        panel.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dip2px(context, 12);
        panel.addView(tvMessage, textParams);

        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            // Without a transparent window background, the platform dialog frame would show around
            // the rounded panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // Touching outside never closes the hint, even when cancelable is true; only the back key
        // can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 显示确认框（应用主题），两个按钮分别回调 okListener / cancelListener
     */
    public static Dialog showConfirm(Context context, String title, String message, String okText, String cancelText,
                                     DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        // This uses the Context's own theme. AlertDialog dismisses itself after any button click,
        // so a null listener still gives a working close button.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示系统样式（设备默认浅色主题）的确认框
     */
    public static Dialog showAppSystemMessage(Context context, String title, String message, String okText,
                                              String cancelText, DialogInterface.OnClickListener okListener,
                                              DialogInterface.OnClickListener cancelListener) {
        // THEME_DEVICE_DEFAULT_LIGHT replaces the Context's theme, so this dialog looks like a
        // system dialog whatever the app theme is.
        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 游戏内确认框：游戏样式面板，压暗背后界面，只能通过按钮关闭
     */
    public static Dialog showConfirmGame(Context context, String title, String message, String okText,
                                         String cancelText, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        CustomDialogTran dialog = new CustomDialogTran(context, title, message, okText, cancelText, okListener,
                cancelListener);
        // The back key is disabled. A button with a listener leaves closing to that listener, and
        // a button without one dismisses the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // This re-adds the dimming that the CustomDialogTran constructor cleared. It works
            // only because it runs after construction, and 0.5 is half-strength darkening.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 游戏内半透明确认框：不压暗背后界面，只能通过按钮（或调用方 dismiss）关闭
     */
    public static CustomDialogTran showTranConfirmGame(Context context, String title, String message, String okText,
                                                       String cancelText, DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        CustomDialogTran dialog = new CustomDialogTran(context, title, message, okText, cancelText, okListener,
                cancelListener);
        // No dim flag is added here, so the constructor's cleared dimming stays and the screen
        // behind remains fully visible.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 显示进度框，调用方可用 setMessage 更新文字
     */
    public static ProgressDialog showLoading(Context context, String title, String message, boolean cancelable) {
        // This is an indeterminate spinner with no percentage. The returned ProgressDialog lets
        // callers change the message while it shows.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 短时间 Toast
     */
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
