/*
 * Shows a first-purchase prompt as a dialog built from the fragment_dialog_first_buy layout. The
 * matching view injector fills the three view fields, and onActivityCreated attaches the click
 * handlers once the view exists. The close image only dismisses the dialog. Each button first
 * opens a list screen through JumpHelper and then dismisses.
 */
package com.mg.werewolfandroid.module.main.one;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;

/**
 * 首次购买提示
 */
public class FirstBuyFragment extends BaseDialogFragment {

    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;

    @InjectView(R.id.ivClose)
    ImageView ivClose;

    public FirstBuyFragment() {

    }

    @Override
    protected void initData() {
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_first_buy, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    /**
     * The listeners are attached here, not earlier, because the injected fields stay null until
     * the view has been inflated and bound.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toGoldList(aContext);
                dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toVIPList(aContext);
                dismiss();

            }
        });

    }

}
