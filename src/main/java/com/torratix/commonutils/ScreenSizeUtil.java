/*
 * Reads the pixel width of an activity's default display and measures how wide a string renders
 * with a TextView's current paint.
 */
package com.torratix.commonutils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 屏幕与文字尺寸
 */
public class ScreenSizeUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 按 TextView 当前的字体与字号测量文字宽度（像素）
     */
    public static float getTextViewLength(TextView textView, String text) {
        // This measures a single unwrapped line with the view's current typeface and text size.
        // The view's padding and any line breaks are not counted.
        return textView.getPaint().measureText(text);
    }
}
