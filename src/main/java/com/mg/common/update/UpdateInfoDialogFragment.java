/*
 * Shows a software-update prompt as a dialog that the user cannot dismiss by tapping outside it or
 * pressing back. Its data comes from a JSON string argument stored under KEY. initData parses that
 * JSON into the message, download URL, size and forced-update fields. onCreateView inflates and
 * binds the layout, and onActivityCreated fills in the text and wires up the buttons. Tapping OK
 * hands the progress bar and this fragment to UpdateTools.downloadFile, whose handler later writes
 * back into isdownloading and tvDownloading and finally dismisses the dialog.
 */
package com.mg.common.update;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;

import org.json.JSONObject;

public class UpdateInfoDialogFragment extends BaseDialogFragment {
    public static String TAG = "软件更新";
    public static final String KEY = "data";
    public Activity activity;


    @InjectView(com.sz.pay.R.id.progress_horizontal)
    ProgressBar progressBar;
    @InjectView(R.id.tvUpdateInfo)
    TextView tvUpdateInfo;
    @InjectView(R.id.tvSize)
    TextView tvSize;
    @InjectView(R.id.tvDownloading)
    public TextView tvDownloading;
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.ivClose)
    ImageView ivClose;

    /**
     * 更新提示
     */
    private String message;

    /**
     * 下载地址
     */
    private String downloadurl;

    /**
     * 文件大小
     */
    private String size;

    /**
     * 是否强制更新0否 1是
     */
    private int ismust;

    /**
     * 当正在下载的时候
     */
    boolean isdownloading = false;

    @Override
    protected void initData() {
        try {
            // Keys are read in order, so a missing key or malformed JSON jumps to the catch and
            // leaves every later field at null or 0. An ismust of 0 then makes the dialog
            // closable.
            String infostr = getArguments().getString(KEY);
            JSONObject result = new JSONObject(infostr);
            message = result.getString("message");
            downloadurl = result.getString("downloadurl");
            size = result.getString("size");
            ismust = result.getInt("ismust");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置Dialog透明度
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = initView(inflater, container, savedInstanceState);
        // Binding must follow inflation and happen before onActivityCreated, which uses btnOK,
        // ivClose and the text views.
        ButterKnife.inject(this, view);

        //点击屏幕区域不回消失
        setCancelable(false);

        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The flag blocks a second download while one is running. The download handler
                    // sets it back to false on failure, so the button can retry.
                    if (!isdownloading) {
                        isdownloading = true;

                        progressBar.setVisibility(View.VISIBLE);

                        tvDownloading.setVisibility(View.VISIBLE);

                        // The context is later cast to Activity to start the installer, so
                        // aContext must be an Activity.
                        UpdateTools.downloadFile(aContext, UpdateInfoDialogFragment.this, progressBar, downloadurl, "werewolf.apk");
                    } else {
                        ToastUtils.showShortMessage("正在下载中，请耐心等候");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // If parsing failed, message and size are null here, so the size label reads with "null"
        // appended.
        tvUpdateInfo.setText(message);
        tvSize.setText("大小：" + size);

        // Only an ismust of 0 gives the close icon a listener. With 1, and with cancelling
        // disabled, the dialog closes only when the download reaches 100.
        if (ismust == 0) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
