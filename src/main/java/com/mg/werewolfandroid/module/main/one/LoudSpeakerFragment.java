/*
 * Dialog for sending a loudspeaker message: the user picks one of five types, sees that type's
 * icon and its remaining count or diamond price, types content and posts it to the server.
 * initData reads the type list and an optional preselected type from the arguments.
 * onActivityCreated wires the buttons and radio group, then checks and binds the starting type.
 * bindViewData keeps loudtype as the shared record of the current choice, which the OK button
 * passes to addLoudSpeak. The request runs on an IO thread with results on the main thread, and a
 * successful send closes the dialog.
 */
package com.mg.werewolfandroid.module.main.one;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MLoudInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 喇叭dialog
 */
public class LoudSpeakerFragment extends BaseDialogFragment {
    /**
     * Argument key for the serialized ArrayList of MLoudInfoBean entries that initData reads.
     */
    public final static String KEY="data";
    /**
     * Optional argument key for the type ("1" to "5") to preselect; when it is absent londerType
     * keeps "1".
     */
    public final static String LOUDER_TYPE="LOUDER_TYPE";
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.radioGroupType)
    RadioGroup radioGroupType;//选择喇叭的类型
    @InjectView(R.id.rbType1)
    RadioButton rbType1;
    @InjectView(R.id.rbType2)
    RadioButton rbType2;
    @InjectView(R.id.rbType3)
    RadioButton rbType3;
    @InjectView(R.id.rbType4)
    RadioButton rbType4;
    @InjectView(R.id.rbType5)
    RadioButton rbType5;
    @InjectView(R.id.ivLouder)
    ImageView ivLouder;//喇叭图片
    @InjectView(R.id.tvRoleSelectHint)
    TextView tvRoleSelectHint;//文字描述
    @InjectView(R.id.reLayoutNum)
    RelativeLayout reLayoutNum;
    @InjectView(R.id.reLayoutNeedcash)
    RelativeLayout reLayoutNeedcash;
    @InjectView(R.id.tvLoudNum)
    TextView tvLoudNum;//喇叭数量
    @InjectView(R.id.tvNeedCash)
    TextView tvNeedCash;//钻石数量
    /**
     * Written only by bindViewData and read by the OK handler; it is null until the first bind.
     */
    private String loudtype;//当前选中喇叭的类型
    private List data;//RadioButton上显示的喇叭的信息（数量，需要的钻石等）
    public String londerType="1";//默认喇叭类型
    @Override
    protected void initData() {
      // The cast needs the argument to be an ArrayList, and each element is later cast to
      // MLoudInfoBean, so other element types fail in the loop below or in bindViewData.
      data=(ArrayList)getArguments().getSerializable(KEY);//喇叭相关信息
        if(getArguments().containsKey(LOUDER_TYPE))
                londerType=getArguments().getString(LOUDER_TYPE);
            // Logs every entry at debug level.
            for(int i=0;i<data.size();i++)
                Logger.d(((MLoudInfoBean)data.get(i)).toString());
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_dialog_loudspeaker,container, false);
        return view;
    }
    @Override
    protected void initViewVisible() {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When TextUtil.isNull rejects the typed text, a toast asks for content and
                // nothing is sent.
                if(!TextUtil.isNull(etContent.getText().toString())) {

                    // loudtype is whatever bindViewData stored last, so it matches the type last
                    // chosen.
                    addLoudSpeak(loudtype,etContent.getText().toString());
                }
                else
                 ToastUtils.showShortMessage("请输入喇叭内容");
            }
        });
        //选择后，将数据刷新到页面
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group rather than using checkedId. Ids other than
                // the five buttons are ignored and leave loudtype unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                          switch (radioButtonId){
                              case R.id.rbType1:
                                  bindViewData("1");
                                  break;
                              case R.id.rbType2:
                                  bindViewData("2");
                                  break;
                              case R.id.rbType3:
                                  bindViewData("3");
                                  break;
                              case R.id.rbType4:
                                  bindViewData("4");
                                  break;
                              case R.id.rbType5:
                                  bindViewData("5");
                                  break;
                          }

            }
        });
        // Checking a button fires the listener above, which already binds that type, and the
        // explicit bind below repeats it. The bind also covers a londerType outside "1" to "5": no
        // button is checked there, but loudtype is still set.
        setCheck(londerType);
        bindViewData(londerType);

    }

    /**
     * 判断选择哪一个按钮
     * @param type
     */
    private void setCheck(String type){
        // A type string outside "1" to "5" checks nothing and leaves the group as it was.
        switch(type){
            case "1":
                rbType1.setChecked(true);
                break;
            case "2":
                rbType2.setChecked(true);
                break;
            case "3":
                rbType3.setChecked(true);
                break;
            case "4":
                rbType4.setChecked(true);
                break;
            case "5":
                rbType5.setChecked(true);
                break;
        }
    }
    /***
     * 绑定喇叭数据
     */
    private void bindViewData(String type){
        // Stored before the search, so loudtype changes even when no entry matches the type.
        loudtype=type;
         for(int i=0;i<data.size();i++){
             MLoudInfoBean bean=(MLoudInfoBean)data.get(i);
             // Only the first entry whose loudtype equals type is shown; the break below skips any
             // later duplicates.
             if(!bean.getLoudtype().equals(type))
             continue;

            //设置喇叭图标
            ImageLoadProxy.displayImageWithLoadingPicture(bean.getProductpicurl(),ivLouder,R.drawable.transparent);
             //显示喇叭剩余数量
             if(!bean.getLoudnum().equals("0")){
                 // A non-zero count such as "3" shows the count row with 3 and hides the diamond
                 // price.
                 tvLoudNum.setText(bean.getLoudnum());
                 reLayoutNum.setVisibility(View.VISIBLE);
                 reLayoutNeedcash.setVisibility(View.GONE);
             }
             else{
                 //显示所需钻石
                 tvLoudNum.setText(bean.getLoudnum());
                 // When the count is "0", both rows show: the count reads 0 and tvNeedCash shows
                 // the price from getNeedcash. The test compares strings, so only the exact text
                 // "0" takes this branch.
                 reLayoutNum.setVisibility(View.VISIBLE);
                 reLayoutNeedcash.setVisibility(View.VISIBLE);
                 tvNeedCash.setText(bean.getNeedcash());
             }
             break;
         }
    }
    private void addLoudSpeak(String loudtype,String content){
        String roomname=null;
        String roomid=null;
        // roomname and roomid stay null when the static GameInfoData values are unset, and the
        // builder gets them as null.
        if(GameInfoData.roomname!=null)
        roomname=GameInfoData.roomname;
        if(GameInfoData.roomid!=null)
            roomid=GameInfoData.roomid;

          Map<String,Object> params=
                  MapParamsProxy.Builder()
                  .addParam("loudtype",loudtype)
                  .addParam("content",content)
                  .addParam("nickname",BaseApplication.getInstance().getUserInfoBean().getNickname())
                  .addParam("roomname",roomname)
                  .addParam("roomid",roomid)
                  .builder();
        // The hint dialog stays up until onCompleted or onError dismisses it.
        final Dialog dialog= ViewTools.showHintDialog(aContext,"发送喇叭...",false);
          ModelApiUtil.getInstance().getApi().AddLoudSpeakService(params)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<BaseResultBean>() {
               @Override
               public void onCompleted() {
                   dialog.dismiss();
               }

               @Override
               public void onError(Throwable e) {
                   dialog.dismiss();
                 ToastUtils.showShortMessage(e.getMessage());
               }

               @Override
               public void onNext(BaseResultBean response) {
                   // A result of "1" counts as success and closes this dialog fragment. Any other
                   // result shows the server message and keeps the dialog open, so the user can
                   // send again.
                   if("1".equals(response.result)){
                       ToastUtils.showShortMessage("发送喇叭成功");
                       dismiss();
                   }
                    else
                   ToastUtils.showShortMessage(response.message);
               }
           });
    }

    }
