/*
 * Keeps at most one RadioButton checked among all RadioButtons at any depth under this layout.
 * Buttons are found by walking each direct child's subtree when that child is added, and again
 * after inflation. Each found button gets the shared tracker as its check listener. Both the walk
 * and the tracker record a selection through setCheckedId, which stores the id and notifies the
 * outside listener. A button added later to a nested layout that is already attached is never
 * tracked, because only changes to direct children reach the hierarchy listener.
 */
package com.torratix.commonutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组：与 RadioGroup 一样保证同时只有一个 RadioButton 选中，
 * 但 RadioButton 可以放在子布局（如带角标的 RelativeLayout）里，不必是直接子 View
 */
public class MutilRadioGroup extends LinearLayout {

    /**
     * 选中项变化回调，checkedId 为新选中的 RadioButton 的 id（全部取消时为 View.NO_ID）
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked tracked button, or View.NO_ID. The selection is stored as an id, so every
     * tracked button needs one.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Raised only while the group unchecks the old button itself, so the tracker ignores that
     * echo.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                trackRadioButtons(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                untrackRadioButtons(child);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 嵌套布局在加入本组之后才加入的 RadioButton 在这里补上
        for (int i = 0; i < getChildCount(); i++) {
            trackRadioButtons(getChildAt(i));
        }
    }

    /**
     * 给 view 及其所有子孙中的 RadioButton 设置选中状态监听；已选中的按钮成为当前选中项
     */
    private void trackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A button without an id gets a generated one, so it can be stored in mCheckedId.
                button.setId(View.generateViewId());
            }
            // Replaces any check listener set on the button elsewhere.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            // If a button arrives checked while another is selected, the newcomer wins and the old
            // one is unchecked.
            if (button.isChecked() && button.getId() != mCheckedId) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void untrackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(null);
            // Removing the checked button, or a layout holding it, notifies the listener with
            // View.NO_ID.
            if (view.getId() == mCheckedId) {
                setCheckedId(View.NO_ID);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                untrackRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById returns the first match in the subtree, so button ids must be unique within
        // the group.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            // Unchecking a button other than the selected one changes nothing.
            if (!isChecked) {
                if (id == mCheckedId) {
                    setCheckedId(View.NO_ID);
                }
                return;
            }
            // Trace: A (id 5) is selected and the user checks B (id 7). A is unchecked, A's
            // callback returns at the guard, then setCheckedId(7) runs. Without the flag, A's
            // callback would first report View.NO_ID.
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID && mCheckedId != id) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(id);
        }
    }
}
