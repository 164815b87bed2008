/*
 * Shows a dialog where the user names a room, sets an optional password, and picks a player count,
 * a speaking time and a set of role check boxes, then asks RoomHelper to create the room. initView
 * inflates the layout, initViewVisible gathers the nine check boxes into ListCheckBox, and
 * onActivityCreated attaches every listener. The player-count buttons set personRoleNum, the
 * minimum number of checked roles that validateData demands before the OK handler builds the
 * request. On success the dialog closes and RoomHelper joins the new room; on failure the error
 * message appears as a toast.
 */
package com.mg.werewolfandroid.module.main.one;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.MRoomInfoBean;

import java.util.ArrayList;

public class RoomCreateFragment extends BaseDialogFragment {

    public static final String KEY_ROOMCLASSID = "KEY_ROOMCLASSID";

    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.tvRoleSelectHint)
    TextView tvRoleSelectHint;
    @InjectView(R.id.etRoomName)
    EditText etRoomName;
    @InjectView(R.id.etRoomPassword)
    EditText etRoomPassword;
    @InjectView(R.id.rbPerson9)
    RadioButton rbPerson9;
    @InjectView(R.id.rbPerson12)
    RadioButton rbPerson12;
    @InjectView(R.id.rbPerson14)
    RadioButton rbPerson14;
    @InjectView(R.id.rbPerson16)
    RadioButton rbPerson16;
    @InjectView(R.id.rbTime60)
    RadioButton rbTime60;
    @InjectView(R.id.rbTime90)
    RadioButton rbTime90;
    @InjectView(R.id.rbTime120)
    RadioButton rbTime120;
    @InjectView(R.id.rbTime200)
    RadioButton rbTime200;
    @InjectView(R.id.checkBox1)
    CheckBox checkBox1;
    @InjectView(R.id.checkBox2)
    CheckBox checkBox2;
    @InjectView(R.id.checkBox3)
    CheckBox checkBox3;
    @InjectView(R.id.checkBox4)
    CheckBox checkBox4;
    @InjectView(R.id.checkBox5)
    CheckBox checkBox5;
    @InjectView(R.id.checkBox6)
    CheckBox checkBox6;
    @InjectView(R.id.checkBox7)
    CheckBox checkBox7;
    @InjectView(R.id.checkBox8)
    CheckBox checkBox8;
    @InjectView(R.id.checkBox9)
    CheckBox checkBox9;

    /**
     * Holds checkBox1 to checkBox9 in order once initViewVisible has run. Both validateData and
     * the OK handler iterate it, so while it is empty zero roles are counted.
     */
    ArrayList<CheckBox> ListCheckBox = new ArrayList<CheckBox>();
    /**
     * Minimum number of checked roles. It starts at 3, the value the nine-player button also sets,
     * and only the player-count click listeners change it.
     */
    int personRoleNum = 3;

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_room_create, container, false);

        return view;
    }

    @Override
    protected void initViewVisible() {
        // The list is filled here and not at field declaration because the injected check boxes
        // are still null until the view has been bound.
        ListCheckBox.add(checkBox1);
        ListCheckBox.add(checkBox2);
        ListCheckBox.add(checkBox3);
        ListCheckBox.add(checkBox4);
        ListCheckBox.add(checkBox5);
        ListCheckBox.add(checkBox6);
        ListCheckBox.add(checkBox7);
        ListCheckBox.add(checkBox8);
        ListCheckBox.add(checkBox9);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //拦截回车
        etRoomName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Returning true reports an Enter key event as handled, so the room name field
                // does not act on it. Any other action, or an action that arrives with no key
                // event, falls through to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent unless validateData passes, which needs a non-empty name
                // and at least personRoleNum checked roles.
                if (validateData()) {
                    String roomtitle = etRoomName.getText().toString();
                    String roompassword = etRoomPassword.getText().toString();
                    //房间大小
                    String maxnum = "";
                    // maxnum stays an empty string if none of the four player-count buttons is
                    // checked. The same holds for roomspeaktime below.
                    if (rbPerson9.isChecked()) {
                        maxnum = "9";
                    }
                    else if (rbPerson12.isChecked()) {
                        maxnum = "12";
                    }
                    else if (rbPerson14.isChecked()) {
                        maxnum = "14";
                    }
                    else if (rbPerson16.isChecked()) {
                        maxnum = "16";
                    }
                    //发言时间
                    String roomspeaktime = "";
                    if (rbTime60.isChecked()) {
                        roomspeaktime = "60";
                    }
                    else if (rbTime90.isChecked()) {
                        roomspeaktime = "90";
                    }
                    else if (rbTime120.isChecked()) {
                        roomspeaktime = "120";
                    }
                    else if (rbTime200.isChecked()) {
                        roomspeaktime = "200";
                    }
                    //房间角色
                    StringBuffer roomroleBuffer = new StringBuffer();
                    // Appends the tag of each checked box followed by a comma, so boxes tagged A,
                    // B and C give "A,B,C,". Every checked box needs a tag, because
                    // getTag().toString() is called on it.
                    for (int i = 0; i < ListCheckBox.size(); i++) {
                        if (ListCheckBox.get(i).isChecked()) {
                            roomroleBuffer.append(ListCheckBox.get(i).getTag().toString() + ",");
                        }
                    }
                    Logger.d(roomroleBuffer.toString());
                    // Cuts the final comma, turning "A,B,C," into "A,B,C". This relies on
                    // validateData having required at least personRoleNum checked boxes, three or
                    // more. With an empty buffer the end index would be -1.
                    String roomrole = roomroleBuffer.substring(0, roomroleBuffer.length() - 1);
                    Logger.d(roomrole);
                    // Newlines are stripped from the title before it is sent. The password and the
                    // chosen values go as they are.
                    RoomHelper.roomCreate(aContext, roomtitle.replaceAll("\n", ""), roompassword, maxnum, roomspeaktime, roomrole, new RoomHelper.FinishCreateListener() {
                        @Override
                        public void onSuccess(MRoomInfoBean mRoomInfoBean) {
                            // The dialog closes first, then the room that RoomHelper returned is
                            // joined.
                            dismiss();
                            RoomHelper.roomJoin(aContext, mRoomInfoBean);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            ToastUtils.showShortMessage(errMsg);
                        }
                    });
                }
            }
        });
        // Each player-count button sets the role minimum and rewrites the hint with the same
        // number: 9 players need 3 roles, 12 and 14 need 4, 16 needs 5.
        rbPerson9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personRoleNum = 3;
                tvRoleSelectHint.setText("请选择3名神角色(盗贼混血不算神)");
            }
        });
        rbPerson12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personRoleNum = 4;
                tvRoleSelectHint.setText("请选择4名神角色(盗贼混血不算神)");
            }
        });
        rbPerson14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personRoleNum = 4;
                tvRoleSelectHint.setText("请选择4名神角色(盗贼混血不算神)");
            }
        });
        rbPerson16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personRoleNum = 5;
                tvRoleSelectHint.setText("请选择5名神角色(盗贼混血不算神)");
            }
        });
    }

    /**
     * Returns false and shows a toast at the first rule that fails, starting with an empty room
     * name as judged by TextUtil.isNull. For example, with the 16-player button clicked
     * (personRoleNum 5) and four boxes checked, roleNum is 4, 4 < 5, and the toast asks for at
     * least 5 roles.
     */
    private boolean validateData() {
        if (TextUtil.isNull(etRoomName.getText().toString())) {
            ToastUtils.showShortMessage("请输入房间名称");
            return false;
        }
        //至少选择personRoleNum个神角色
        int roleNum = 0;
        for (int i = 0; i < ListCheckBox.size(); i++) {
            if (ListCheckBox.get(i).isChecked()) {
                roleNum++;
            }
        }
        if (roleNum < personRoleNum) {
            ToastUtils.showShortMessage("请选择至少" + personRoleNum + "个神角色");
            return false;
        }
        return true;
    }

}
