/*
 * Shows small popups anchored to a view in the game screen. Two of them list the nicknames held in
 * GameInfoData.roompm and GameInfoData.roomob, and one spins a gift image full screen. The two
 * list popups follow the same steps: show a toast and stop on a null or empty array, join the
 * nicknames with spaces, inflate the same layout, measure it, and place it centered above the
 * anchor. The gift popup dismisses itself when its animation ends.
 */
package com.mg.werewolfandroid.module.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;

public class GamePopupwindowHelper {

    /**
     * @param context
     * @param v       弹出目标
     */
    public static void showPMTextPopupwindow(final Context context, View v) {
        // Nothing is inflated in this case; the user only sees the toast.
        if (GameInfoData.roompm == null||GameInfoData.roompm.length() == 0) {
            ToastUtils.showShortMessage("暂无排麦玩家");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // An entry without a nickname throws and is skipped. Names are joined with a trailing
        // space, for example "A B ".
        for (int i = 0; i < GameInfoData.roompm.length(); i++) {
            try {
                String userName = GameInfoData.roompm.getJSONObject(i).getString("nickname");
                stringBuffer.append(userName+" ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        View popupview = LayoutInflater.from(context).inflate(R.layout.popwindow_layout_pm, null);
        TextView tvContent=popupview.findViewById(R.id.tvContent);
        tvContent.setText(stringBuffer.toString());

        // The final true makes the popup focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before the
        // window is laid out. The placement below needs this size.
        popupview.measure(0, 0);
        int popupWidth = popupview.getMeasuredWidth();
        int popupHeight = popupview.getMeasuredHeight();
        int[] location = new int[2];

        v.getLocationOnScreen(location);
        // The popup is centered horizontally on v, with its bottom edge at v's top. For example,
        // anchor x=100, width 80, popup width 60 gives x = 100 + 40 - 30 = 110; anchor y=500 and
        // popup height 50 give y=450.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,(location[0]+v.getWidth()/2)-popupWidth/2, location[1] - popupHeight);
    }

    /**
     * Identical to showPMTextPopupwindow but reads roomob, and it reuses the same layout.
     */
    public static void showOBTextPopupwindow(final Context context, View v) {
        if (GameInfoData.roomob == null||GameInfoData.roomob.length() == 0) {
            ToastUtils.showShortMessage("暂无旁观玩家");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < GameInfoData.roomob.length(); i++) {
            try {
                String userName = GameInfoData.roomob.getJSONObject(i).getString("nickname");
                stringBuffer.append(userName+" ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View popupview = LayoutInflater.from(context).inflate(R.layout.popwindow_layout_pm, null);
        TextView tvContent=popupview.findViewById(R.id.tvContent);
        tvContent.setText(stringBuffer.toString());

        final PopupWindow popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupview.measure(0, 0);
        int popupWidth = popupview.getMeasuredWidth();
        int popupHeight = popupview.getMeasuredHeight();
        int[] location = new int[2];

        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,(location[0]+v.getWidth()/2)-popupWidth/2, location[1] - popupHeight);
    }

    //礼物动画
    public static void showGiftAnimationPopupwindow(final Context context, View v) {
        // Fills the screen and is centered, so the image animates over the whole game view.
        View popupview = LayoutInflater.from(context).inflate(R.layout.popwindow_layout_gift_animation, null);
        ImageView ivContent=popupview.findViewById(R.id.ivContent);
        final PopupWindow popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(v, Gravity.CENTER,0, 0);
        popupWindow.setOutsideTouchable(true);


        // One full turn, 0 to 360 degrees, over 2000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivContent,"rotation", 0F, 360F).setDuration(2000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup's lifetime is tied to the animation: it closes as soon as the turn
                // finishes.
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }
}
