/*
 * Shows a dialog in which the player picks one of two offered roles and submits it as a vote
 * action. initData parses the JSON string passed in the arguments under KEY into infoJson.
 * onActivityCreated wires the close icon and hands infoJson to bindRoleView, so initData must have
 * run first. bindRoleView fills both role slots, and the two image listeners share selectRole with
 * the OK button, which submits whichever role was tapped last.
 */
package com.mg.werewolfandroid.module.game.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActionDialogFragment;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.RoleHelper;
import com.mg.werewolfandroid.module.game.RoomHelper;

import org.json.JSONObject;

public class ThiefChangeDialogFragment extends BaseActionDialogFragment {
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.ivRole1)
    ImageView ivRole1;
    @InjectView(R.id.ivRole2)
    ImageView ivRole2;

    @InjectView(R.id.tvRolename1)
    TextView tvRolename1;
    @InjectView(R.id.tvRolename2)
    TextView tvRolename2;
    @InjectView(R.id.tvSelectHint)
    TextView tvSelectHint;
    @InjectView(R.id.btnOK)
    Button btnOK;


    /**
     * Argument key under which the caller supplies the role offer as a JSON string.
     */
    public static final String KEY = "data";

    JSONObject infoJson;

    @Override
    protected void initData() {

        try {
            // If the argument is missing or is not valid JSON, the exception is only printed and
            // infoJson stays null.
            String infostr = getArguments().getString(KEY);
            infoJson = new JSONObject(infostr);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_thiefchange, container, false);

        return view;


    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        bindRoleView(infoJson);
    }

    /**
     * Id of the last tapped role; it stays null until either image is tapped, and OK refuses to
     * submit while it is null.
     */
    private String selectRole;
    private void bindRoleView(JSONObject jsonObject)
    {//roleid1、roleid2、rolepic1、rolepic2


        // The offer carries two role ids and two picture sources; RoleHelper turns each id into
        // the display name used for the label and the hint.
        final String roleid1 = JSONUtils.getString(jsonObject,"roleid1") ;
        final String roleid2 = JSONUtils.getString(jsonObject,"roleid2") ;
        String rolepic1 = JSONUtils.getString(jsonObject,"rolepic1") ;
        String rolepic2 = JSONUtils.getString(jsonObject,"rolepic2") ;

        final String roleid1Name = RoleHelper.parseRoleToString(roleid1);
        final String roleid2Name = RoleHelper.parseRoleToString(roleid2);


        ImageLoadProxy.displayImageWithLoadingPicture(rolepic1,ivRole1,R.drawable.transparent);
        ImageLoadProxy.displayImageWithLoadingPicture(rolepic2,ivRole2,R.drawable.transparent);
        tvRolename1.setText(roleid1Name);
        tvRolename2.setText(roleid2Name);

        ivRole1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a role records its id, replacing any earlier pick, and shows its name in
                // the hint; tapping role 1 and then role 2 leaves roleid2 selected.
                selectRole = roleid1;
                tvSelectHint.setText("您选择的身份是"+roleid1Name);
            }
        });
        ivRole2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRole = roleid2;
                tvSelectHint.setText("您选择的身份是"+roleid2Name);
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectRole == null)
                {
                    ToastUtils.showShortMessage("请选择身份");
                }else {
                    // Sends the chosen role id to the room as a vote action with the fixed type
                    // string "7" and a status text, then closes the dialog.
                    RoomHelper.addVoteAction(aContext,selectRole,"7","选择身份...");
                    dismiss();
                }
            }
        });

    }
}
