/*
 * A dialog fragment that lets the user type a short text and publish it together with a link, a
 * link title and a picture, all passed in as arguments. initData reads the arguments, initView
 * inflates the layout, and onActivityCreated wires the buttons once the views are bound. Close and
 * cancel just dismiss the fragment. OK sends the typed text with the link fields to the action
 * service through shareRecordToAction, which shows a loading dialog while the request runs. The
 * JSON reply decides whether the fragment closes or a message is shown.
 */
package com.mg.werewolfandroid.module.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditTextInputFragment extends BaseDialogFragment {
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;
    /**
     * Argument keys. The caller stores each string under these keys in the fragment's arguments,
     * and initData reads them back.
     */
    public final static String PICURL = "picurl";
    public final static String TITLE = "title";
    public final static String URLTITLE = "urltitle";
    public final static String URL = "url";
    String picurl, title, urltitle, url;

    @Override
    protected void initData() {
        // getArguments() must be non-null here, so arguments have to be set before the fragment is
        // shown. A missing key leaves the matching field null.
        picurl = getArguments().getString(PICURL);
        title = getArguments().getString(TITLE);
        urltitle = getArguments().getString(URLTITLE);
        url = getArguments().getString(URL);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_edittext_input, container, false);
        return v;
    }

    @Override
    protected void initViewVisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that TextUtil.isNull treats as empty only shows a short prompt toast.
                // Otherwise the typed text is sent as the post's title, together with the link
                // fields read in initData.
                if (!TextUtil.isNull(etContent.getText().toString())) {
                    shareRecordToAction(aContext, etContent.getText().toString(), urltitle, url, picurl);
                } else {
                    ToastUtils.showShortMessage("说点什么吧");
                }
            }
        });
    }

    /**
     * Packs the four values into a parameter map for AddActionService. The request runs on the io
     * scheduler and the callbacks run on the main thread, so they can dismiss dialogs and show
     * toasts.
     */
    public void shareRecordToAction(final Context context, String title, String urltitle, String url, String picurl) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("title", title)
                .addParam("urltitle", urltitle)
                .addParam("url", url)
                .addParam("picurl", picurl)
                .builder();
        // Shown before subscribing and dismissed in onCompleted or onError, whichever ends the
        // stream.
        final Dialog loadDialog = ViewTools.showHintDialog(context, "发布动态...");
        ModelApiUtil.getInstance().getApi().AddActionService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());

                    }

                    @Override
                    public void onNext(String s) {
                        // The result field picks the outcome. "1" shows a success toast and
                        // dismisses the fragment. "2" shows the server's message field. "3" shows
                        // a server-error toast, and any other value does nothing. Bad JSON or a
                        // missing key throws JSONException, which is caught and only printed.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("1".equals(jsonObject.getString("result"))) {
                                ToastUtils.showShortMessage("发布成功");
                                dismiss();
                            } else if ("2".equals(jsonObject.getString("result"))) {
                                ToastUtils.showShortMessage(jsonObject.getString("message"));
                            } else if ("3".equals(jsonObject.getString("result"))) {
                                ToastUtils.showShortMessage("服务器错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
