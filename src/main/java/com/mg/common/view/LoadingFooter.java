/*
 * Lays out a small progress spinner and a grey text line side by side, both made in the
 * constructor, and switches their visibility and text through setState. The constructor ends in
 * Normal, where both children are hidden and only the padding and the 40 dp minimum height are
 * left.
 */
package com.mg.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态视图(加载中、没有更多、网络错误点击重试)。
 * The views are built in code, so no layout resource is needed.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /** 正常状态,不显示内容 */
        Normal,
        /** 已经到底,没有更多数据 */
        TheEnd,
        /** 正在加载下一页 */
        Loading,
        /** 网络错误,点击重试 */
        NetWorkError
    }

    /**
     * Protected so a subclass can read the state directly; setState is the only writer shown.
     */
    protected State mState = State.Normal;

    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Given its own LayoutParams here, so it fills the parent's width even when added to a
        // parent without params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(dp(40));
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        addView(mProgressBar, progressParams);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State status) {
        // null is treated as Normal, so a missing state hides the footer's content.
        if (status == null) {
            status = State.Normal;
        }
        mState = status;
        // A retry listener therefore has to be attached after setState(NetWorkError): any call
        // with another state drops it, and setting the error state does not add one.
        if (status != State.NetWorkError) {
            // The retry listener only belongs to the error state.
            setOnClickListener(null);
            setClickable(false);
        }
        switch (status) {
            case Loading:
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText("正在加载...");
                mTextView.setVisibility(VISIBLE);
                break;
            case TheEnd:
                mProgressBar.setVisibility(GONE);
                mTextView.setText("没有更多了");
                mTextView.setVisibility(VISIBLE);
                break;
            case NetWorkError:
                mProgressBar.setVisibility(GONE);
                mTextView.setText("网络不给力,点击重试");
                mTextView.setVisibility(VISIBLE);
                break;
            case Normal:
            default:
                mProgressBar.setVisibility(GONE);
                mTextView.setText("");
                mTextView.setVisibility(GONE);
                break;
        }
    }

    private int dp(float value) {
        // Truncates rather than rounds: at a density of 1.5, dp(8) is 12 and dp(20) is 30; at
        // 1.33, dp(8) is 10.64, which gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
