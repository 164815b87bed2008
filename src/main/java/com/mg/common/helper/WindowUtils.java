/*
 * Plays queued JSON announcements one at a time as a text banner that slides across the top of the
 * screen in an overlay window. addLouderJson pushes a message into a static priority queue and
 * opens the overlay if none is showing. showPopupWindow adds the view once, guarded by isShown,
 * and starts textViewAnimation, which takes the loudest message, styles and sizes the text, and
 * slides it from right to left. When each slide ends, the next message plays while the queue is
 * non-empty and isForground is true; otherwise the queue is emptied and the overlay removed. All
 * state is static, so one overlay serves the whole process.
 */
package com.mg.common.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mg.common.util.JSONUtils;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ScreenSizeUtil;
import com.torratix.commonutils.logger.Logger;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.json.JSONObject;

public class WindowUtils {
    private static final String LOG_TAG = "WindowUtils";

    /**
     * Overlay root view and the manager that added it; hidePopupWindow needs both to remove the
     * banner.
     */
    private static View mView = null;
    private static WindowManager mWindowManager = null;
    private static Context mContext = null;
    /**
     * Read each time a slide ends: when false, queued messages are dropped and the overlay closes
     * after the current slide.
     */
    public static boolean isForground = false;

    /**
     * Guards against adding a second overlay; it is set when the window is added and cleared only
     * by hidePopupWindow.
     */
    public static Boolean isShown = false;

    /**
     * Orders messages by descending numeric loudtype, so type 5 is shown before type 1. A missing
     * loudtype counts as 1; a non-numeric loudtype throws NumberFormatException while the queue
     * is being sorted.
     */
    public static Comparator<JSONObject> OrderByLoudtype = new Comparator<JSONObject>() {
        @Override
        public int compare(JSONObject o1, JSONObject o2) {
            int numbera = Integer.valueOf(JSONUtils.getString(o1,"loudtype","1"));
            int numberb = Integer.valueOf(JSONUtils.getString(o2,"loudtype","1"));
            // Returns 1 when o2 is louder, which ranks o1 after it. For example, o1 of type 2 and
            // o2 of type 5 give 1, so type 5 reaches the head first.
            return numberb > numbera ? 1 : numberb < numbera ? -1 : 0;
        }
    };

    /**
     * Initial capacity 11 with the louder-first ordering; messages with equal loudtype leave in no
     * guaranteed order.
     */
    public static PriorityQueue<JSONObject> louderList = new PriorityQueue<JSONObject>(11,OrderByLoudtype);


    /**
     * If a banner is already playing, the running animation chain picks this message up when the
     * current slide ends, provided isForground is true.
     */
    public static void addLouderJson(Context context, JSONObject louderJson) {
        louderList.add(louderJson);
        if(!isShown){
            showPopupWindow(context);
        }
    }

    public static void showPopupWindow(Context context) {
        if(isShown){
            Logger.i("return cause already shown");
            return;
        }

        isShown = true;
        // The window manager comes from the application context, while the layout below is
        // inflated with the caller's context.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Toast-type overlay window, full width, wrap height, pinned to the top.
        params.type = WindowManager.LayoutParams.TYPE_TOAST;

        // Takes no focus and no touches, so input passes through to the screen beneath the banner.
        params.flags =   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;


        // PixelFormat.TRANSLUCENT:半透明
        params.format = PixelFormat.TRANSLUCENT;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;

        mView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_louder_scroll, null);
        final TextView tvContent = (TextView) mView.findViewById(R.id.tvContent);
        final HorizontalScrollView view = (HorizontalScrollView) mView.findViewById(R.id.hScrollView);
        final RelativeLayout relayoutContent = (RelativeLayout) mView.findViewById(R.id.relayoutContent);
        mWindowManager.addView(mView, params);

        // Starts the first message straight away; later ones are chained from onAnimationEnd.
        textViewAnimation(context,tvContent,relayoutContent);
    }

    /**
     * Does nothing unless a view is showing; resetting isShown lets the next addLouderJson open a
     * fresh overlay.
     */
    public static void hidePopupWindow() {
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }


    private static void textViewAnimation(final Context context, final TextView textView,final RelativeLayout view) {
        // Removes the loudest pending message; within this class it is reached after an add or
        // after onAnimationEnd has checked that the queue is not empty.
        JSONObject mentionsJson = louderList.poll();

        // A missing nickname falls back to the system-message label and a missing content to an
        // empty string.
        String content = JSONUtils.getString(mentionsJson,"nickname","系统消息")+": "+JSONUtils.getString(mentionsJson,"content","");

        textView.setText(content);

        String loudtype = JSONUtils.getString(mentionsJson,"loudtype","1");
        textView.setTextColor(Color.parseColor("#000000"));
        // Picks one of five backgrounds by loudtype; any other value falls back to the first.
        switch (loudtype){
            case "1":
                textView.setBackgroundResource(R.drawable.bg_louder1);
                break;
            case "2":
                textView.setBackgroundResource(R.drawable.bg_louder2);
                break;
            case "3":
                textView.setBackgroundResource(R.drawable.bg_louder3);
                break;
            case "4":
                textView.setBackgroundResource(R.drawable.bg_louder4);
                break;
            case "5":
                textView.setBackgroundResource(R.drawable.bg_louder5);
                break;
            default:
                textView.setBackgroundResource(R.drawable.bg_louder1);
                break;
        }

        // Width is the measured text width plus 120dp, which matches the 60dp padding set on each
        // side on the next line; height is fixed at 80dp.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int) ScreenSizeUtil.getTextViewLength(textView,content)+ DensityUtil.dip2px(context,120), DensityUtil.dip2px(context,80));
        textView.setPadding(DensityUtil.dip2px(context,60),0,DensityUtil.dip2px(context,60),0);
        textView.setLayoutParams(param);

        // Slides the container from the screen width to minus its own width, so it enters fully
        // off the right edge and leaves fully off the left. For example, a 1080px screen and a
        // 900px banner animate from 1080 to -900.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationX", ScreenSizeUtil.getScreenWidth((Activity)context),-(ScreenSizeUtil.getTextViewLength(textView,content)+DensityUtil.dip2px(context,120) ));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator2);

        // delay is in seconds, default 3, so a delay of 5 gives a 5000 ms slide; a non-numeric
        // delay throws NumberFormatException here.
        int mills = Integer.valueOf(JSONUtils.getString(mentionsJson,"delay","3"));
        set.setDuration(1000 * mills);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 继续播放下一条，否则隐藏弹窗
                if (!louderList.isEmpty() && isForground) {
                    textViewAnimation(context, textView,view);
                } else {
                    // Clearing here means messages queued while isForground is false are
                    // discarded, not replayed later.
                    louderList.clear();
                    hidePopupWindow();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        set.start();
    }
}
