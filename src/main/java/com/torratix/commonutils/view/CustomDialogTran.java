/*
 * Builds a confirm dialog entirely in code. It has a fixed-width translucent dark panel with an
 * optional title, a message and a row of two equal text buttons, shown in a transparent window
 * with dimming cleared. Each button forwards its click to its listener with this dialog and its
 * BUTTON_ code, or dismisses the dialog when it has no listener. Callers such as ViewTools set
 * cancelability and may re-add dimming after construction.
 */
package com.torratix.commonutils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.commonutils.DensityUtil;

/**
 * 半透明确认框：透明窗口背景、不压暗下层界面（游戏中可看到背后的房间），
 * 内容为半透明深色面板上的标题、内容和两个按钮，界面用代码构建
 */
public class CustomDialogTran extends Dialog {

    public CustomDialogTran(Context context, String title, String message,
                            String positiveText, String negativeText,
                            final DialogInterface.OnClickListener positiveListener,
                            final DialogInterface.OnClickListener negativeListener) {
        super(context);
        // This is requested before setContentView, as window features cannot be added once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = DensityUtil.dip2px(context, 16);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 8dp, half the 16dp used on the other sides, so the button row sits
        // nearer the panel's bottom edge.
        panel.setPadding(pad, pad, pad, DensityUtil.dip2px(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        panel.setBackgroundDrawable(background);

        // For a null or empty title the title view is left out entirely, so the message becomes
        // the first child.
        if (title != null && title.length() > 0) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            panel.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 16dp margins above and below separate the message from the title and from the
        // buttons.
        messageParams.topMargin = pad;
        messageParams.bottomMargin = pad;
        panel.addView(tvMessage, messageParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button goes on the left and the positive on the right. Width 0 with weight
        // 1 splits the row evenly whatever the text lengths.
        buttons.addView(createButton(context, negativeText, DialogInterface.BUTTON_NEGATIVE, negativeListener),
                new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 44), 1));
        buttons.addView(createButton(context, positiveText, DialogInterface.BUTTON_POSITIVE, positiveListener),
                new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 44), 1));
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The panel is fixed at 280dp wide and is as tall as its content.
        setContentView(panel, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 280),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dimming is cleared so the screen behind stays visible. showConfirmGame adds it back
            // after construction.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Plain TextViews act as the buttons, and which is captured so the listener learns which side
     * was pressed.
     */
    private TextView createButton(Context context, String text, final int which,
                                  final DialogInterface.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        // Only the positive button gets the accent color; the negative one stays white.
        button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? 0xFFFFC107 : Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is given, it takes over closing, and the dialog stays open
                // unless the listener dismisses it.
                if (listener != null) {
                    listener.onClick(CustomDialogTran.this, which);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
