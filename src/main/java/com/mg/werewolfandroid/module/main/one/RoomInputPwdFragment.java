/*
 * Shows a dialog that asks for a room's password and joins the room only when the typed text
 * matches. initData reads the room bean from the fragment arguments under KEY, so callers must
 * supply that argument. onActivityCreated wires the close and OK buttons to the injected views. On
 * a match the room goes to RoomHelper.roomJoin and the dialog closes; otherwise a toast asks
 * again.
 */
package com.mg.werewolfandroid.module.main.one;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.MRoomInfoBean;

public class RoomInputPwdFragment extends BaseDialogFragment {

    /**
     * Argument key under which callers put the serializable MRoomInfoBean before showing the
     * dialog.
     */
    public static final String KEY = "MRoomInfo";
    private MRoomInfoBean roomInfoBean;

    @Override
    protected void initData() {
        // getArguments() and the stored bean must both be non-null, or this line or the toString
        // call below throws.
        roomInfoBean = (MRoomInfoBean) getArguments()
                .getSerializable(KEY);
        Logger.d(roomInfoBean.toString());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_room_inputpwd, container , false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Closing only dismisses the dialog; no join is attempted.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Input that TextUtil.isNull rejects gets the "enter a password" toast. Other
                // input is compared exactly with the stored password, case and spaces included, so
                // "abc " does not match "abc".
                if (!TextUtil.isNull(etContent.getText().toString())){
                    if (etContent.getText().toString().equals(roomInfoBean.getPassword())){
                        // The dialog is dismissed only after the join call. A wrong password
                        // leaves it open for another try.
                        RoomHelper.roomJoin(aContext, roomInfoBean);
                        dismiss();

                    } else{
                        ToastUtils.showShortMessage("请输入正确的房间密码");
                    }
                } else {
                    ToastUtils.showShortMessage("请输入密码");
                }


            }
        });

    }

}
