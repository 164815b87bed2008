/*
 * A screen for writing a post's text and attaching up to nine local images, then uploading the
 * images and publishing the post. A grid adapter shows the chosen paths plus an add cell. Tapping
 * the add cell opens a multi-image picker, and tapping an image opens ActionShowPicActivity, where
 * images can be deleted. Both screens return a new list through onActivityResult, which replaces
 * mSelectPath and rebuilds the adapter. Sending uploads the images one at a time, each upload
 * starting from the success callback of the one before. It stores each returned server path in
 * uploadUrls, and after the last image it posts the text and the joined paths.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.ImageUtils;
import com.torratix.commonutils.ViewTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布动态的界面
 */
public class ActionPublishActivity extends BaseActivity
{
    /**
     * These request codes let onActivityResult tell the picker's result apart from the viewer's
     * result.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_SHOW = 3;

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.tvCenter)
    TextView  tvCenter;
    @InjectView(R.id.gvPicture)
    GridView  gvPicture;
    @InjectView(R.id.etContent)
    EditText  etContent;
    /**
     * Shown when sending starts and dismissed when the upload or publish chain stops, whether it
     * fails or completes.
     */
    private Dialog    loadDialog;
    /**
     * Holds one server path per selected image, at the same index as the image's local path; it is
     * sized in onRefreshData before the first upload.
     */
    private String[]  uploadUrls;
    /**
     * Local file paths of the chosen images. Each activity result replaces it with a new list,
     * which is null if the extra is absent from the result intent, so the code that reads it
     * checks for null.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_action_publish);
    }

    @Override
    protected void initViewVisible()
    {
        tvCenter.setText("发布动态");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.icon_action_publish);
        // The grid shows one cell per chosen image plus a trailing add cell; with nothing chosen
        // yet, only the add cell appears.
        PictureAdapter adapter = new PictureAdapter(aContext, mSelectPath);
        gvPicture.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The injected fields are used right after super.onCreate, so they need to be bound by the
        // time it returns.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((Activity) aContext).finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onRefreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or viewer leaves the current selection
        // as it was.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == REQUEST_IMAGE)
            {
                // The picker was given the old selection as its default, so its result is the
                // complete new selection and not an addition to the old one. A new adapter is
                // built because the old one still refers to the replaced list.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                PictureAdapter adapter = new PictureAdapter(aContext, mSelectPath);
                gvPicture.setAdapter(adapter);
            }
            else if (requestCode == REQUEST_SHOW)
            {
                // The viewer returns the list that remains after any deletions, under the same key
                // it received it with.
                mSelectPath = data.getStringArrayListExtra(Constant.IntentKey.SHOW_PIC);
                PictureAdapter adapter = new PictureAdapter(aContext, mSelectPath);
                gvPicture.setAdapter(adapter);
            }
        }
    }

    /**
     * Checks are made in order: the text must be non-empty, then at least one image must be
     * chosen. Only when both pass does it show the progress dialog, size uploadUrls and start the
     * upload chain at index 0.
     */
    private void onRefreshData()
    {
        if (TextUtils.isEmpty(etContent.getText().toString()))
        {
            ToastUtils.showShortMessage("请输入此刻的想法");
        }
        else if (mSelectPath == null || mSelectPath.size() == 0)
        {
            ToastUtils.showShortMessage("请选择图片");
        }
        else
        {
            loadDialog = ViewTools.showHintDialog(aContext, "发送中...");
            uploadUrls = new String[mSelectPath.size()];
            uploadFile(mSelectPath, 0);
        }
    }

    /**
     * 上传文件
     *
     * @param mSelectPath
     */
    private void uploadFile(final ArrayList<String> mSelectPath, int position)
    {
        // Compresses the image at position into Constant.SDPATH and uploads it as the only file
        // part of a multipart request. On success it either calls itself with the next index or,
        // after the last image, publishes the post, so the uploads run strictly in sequence.
        String dir = Constant.SDPATH;
        // The compressed copy is named after the current time in milliseconds, for example
        // 1700000000000.jpg.
        String outPath = System.currentTimeMillis() + ".jpg";
        String compressPath = ImageUtils.compressImage(mSelectPath.get(position), dir, outPath);
        // The upload call sends no parameters besides the file part.
        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(compressPath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file\"; filename=\"", file.getName(), imageBody);
        // Only the list of parts goes to the API; the built multipart body itself is not sent.
        List<MultipartBody.Part> parts = builder.build().parts();
        ModelApiUtil.getInstance().getApi()
                .UploadFileService(parts, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // An upload failure stops the chain, so the remaining images are never
                        // uploaded and nothing is published.
                        loadDialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String response)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's result code chooses the branch: "1" is success, "2"
                            // shows the server's message, and "3" shows a generic server error.
                            // Every code is compared as a string.
                            if ("1".equals(jsonObject.getString("result")))
                            {
                                // The path is written at the image's own index, so the joined list
                                // keeps the order of the selection.
                                uploadUrls[position] = jsonObject.getString("path");
                                // Only the upload of the last index moves on to publishing.
                                if (position == mSelectPath.size() - 1)
                                {
                                    StringBuffer picurls = new StringBuffer();
                                    for (int i = 0; i < uploadUrls.length; i++)
                                    {
                                        // Each path is wrapped in {$} markers on both sides. For
                                        // the paths a and b the buffer becomes {$}a{$}{$}b{$}.
                                        picurls.append("{$}" + uploadUrls[i] + "{$}");
                                    }
                                    // Each doubled marker is collapsed to one, so {$}a{$}{$}b{$}
                                    // becomes {$}a{$}b{$}. The backslashes make the regex and its
                                    // replacement match and produce a literal {$}.
                                    String pathurl = picurls.toString().replaceAll("\\{\\$\\}\\{\\$\\}", "\\{\\$\\}");
                                    // The title is read from the text field at this moment, after
                                    // all uploads, so edits made while uploading are what gets
                                    // sent.
                                    Map<String, Object> params = MapParamsProxy.Builder()
                                            .addParam("title", etContent.getText().toString())
                                            .addParam("picurl", pathurl)
                                            .builder();
                                    ModelApiUtil.getInstance().getApi()
                                            .AddActionService(params)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<String>()
                                            {
                                                @Override
                                                public void onCompleted()
                                                {
                                                    // On a successful publish, this completion callback
                                                    // is where the dialog is dismissed.
                                                    loadDialog.dismiss();

                                                }

                                                @Override
                                                public void onError(Throwable e)
                                                {
                                                    loadDialog.dismiss();
                                                    ToastUtils.showShortMessage(e.getMessage());
                                                }

                                                @Override
                                                public void onNext(String response)
                                                {
                                                    try
                                                    {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        // Success returns RESULT_OK with an empty intent and
                                                        // closes the screen; codes "2" and "3" only show a
                                                        // toast and leave the screen open.
                                                        if ("1".equals(jsonObject.getString("result")))
                                                        {
                                                            ToastUtils.showShortMessage("发送成功");
                                                            Intent intent = new Intent();
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        }
                                                        else if ("2".equals(jsonObject.getString("result")))
                                                        {
                                                            ToastUtils.showShortMessage(jsonObject.getString("message"));
                                                        }
                                                        else if ("3".equals(jsonObject.getString("result")))
                                                        {
                                                            ToastUtils.showShortMessage("服务器错误");
                                                        }
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }
                                else
                                {
                                    // The next upload starts from inside this callback on the main
                                    // thread, so no two uploads overlap.
                                    int nextPosition = position + 1;
                                    uploadFile(mSelectPath, nextPosition);
                                }
                            }
                            else if ("2".equals(jsonObject.getString("result")))
                            {
                                ToastUtils.showShortMessage(jsonObject.getString("message"));
                                loadDialog.dismiss();
                            }
                            else if ("3".equals(jsonObject.getString("result")))
                            {
                                ToastUtils.showShortMessage("服务器错误");
                                loadDialog.dismiss();
                            }
                        }
                        catch (Exception e)
                        {
                            // A response that is not valid JSON, or that lacks the result or path
                            // key, lands here; the chain stops and the dialog is closed.
                            e.printStackTrace();
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Grid adapter over the chosen image paths. Positions below list.size() show an image, and one
     * extra add cell follows while fewer than nine are chosen.
     */
    public class PictureAdapter extends BaseAdapter
    {
        LayoutInflater mInflater;
        private List  list;
        private Context context;

        public PictureAdapter(Context context, List list)
        {
            this.context = context;
            this.list = list;
            init();
        }

        @Override
        public int getCount()
        {
            // A null list gives 1, the add cell only; 3 paths give 4, three images and the add
            // cell; 9 paths give 9, so the add cell disappears.
            return list != null ? (list.size() < 9 ? (list.size() + 1) : list.size()) : 1;
        }

        private void init()
        {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position)
        {
            // Only positions below list.size() hold a path.
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_list_action_add, null, false);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // With nine or more paths every position is an image. Below nine, the position equal
            // to list.size() is the add cell, and no image is loaded for it.
            if (list != null && list.size() >= 9)
            {
                ImageLoadProxy.displayFromSDCard(list.get(position)
                        .toString(), holder.ivPhoto);
            }
            else
            {
                if (list != null && position != list.size())
                {
                    ImageLoadProxy.displayFromSDCard(list.get(position)
                            .toString(), holder.ivPhoto);
                }
            }
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The add cell is the position equal to list.size(), or any position when the
                    // list is null. It opens the picker without the camera, in multi-select mode,
                    // with a limit of nine, which matches the adapter's nine-cell cap.
                    if (list == null || position == list.size())
                    {
                        Intent intent = new Intent(aContext, MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                        // 最大可选择图片数量
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
                        // 选择模式
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        // 默认选择
                        if (mSelectPath != null && mSelectPath.size() > 0)
                        {
                            // Preselecting the current paths lets the picker return the full set,
                            // which onActivityResult then uses to replace mSelectPath.
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                    else
                    {
                        Intent intent = new Intent(context, ActionShowPicActivity.class);
                        // The viewer gets the whole list and the tapped index so it can open on
                        // that image and return the edited list.
                        intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, mSelectPath);
                        intent.putExtra(Constant.IntentKey.POSITION, position);
                        startActivityForResult(intent, REQUEST_SHOW);
                    }
                }
            });
            return convertView;
        }


        private class ViewHolder
        {
            private ImageView ivPhoto;
        }
    }

}
