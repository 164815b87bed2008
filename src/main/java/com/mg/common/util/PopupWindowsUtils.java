/*
 * Shows a bottom-anchored popup for acting on another player. It lists a fixed set of eight gifts
 * in a grid, opens that user's profile from the nickname, and asks the server to kick the user
 * from the current room. Room name and id come from the static GameInfoData fields, which the
 * profile and kick actions both read at click time. The kick request runs on an IO thread and its
 * result is handled on the main thread, where the popup closes only on success.
 */
package com.mg.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.user.info.MGiftAdapter;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MGiftClassBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopupWindowsUtils {

    /**
     * context must be an Activity, because its layout inflater is obtained through a cast. The
     * work is posted to a Handler created on the calling thread, so the popup is built and shown
     * on a later turn of that thread's message loop. The calling thread therefore needs a Looper,
     * or the Handler constructor throws.
     */
    public static void showGiftPopupWindow(final Context context,
                                           final View parentView, final String nickname, final String userid){
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //view
                View popUpWindow = ((Activity)context).getLayoutInflater()
                        .inflate(R.layout.popwindow_layout_sendgift, null);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the popup
                // focusable, so it can receive key and soft-keyboard input.
                final PopupWindow popupWindow = new PopupWindow(popUpWindow,-1,-2,true);
                GridView gridViewGift = (GridView)popUpWindow.findViewById(R.id.gridViewGift);
                TextView tvNickname = (TextView)popUpWindow.findViewById(R.id.tvNickname);
                TextView tvKickUser = (TextView)popUpWindow.findViewById(R.id.tvKickUser);
                tvNickname.setText(nickname);
                //data
                List<MGiftClassBean> giftClassBeans = new ArrayList<>();
                // Gold entries pass a nonzero first number and 0 as the second, and cash entries
                // do the reverse. For example, this entry is 10, 0 with GOLD, while the first cash
                // entry below is 0, 10 with CASH. The list is rebuilt on every call.
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.FLOWER,"鲜花", R.mipmap.icon_gift_flower_s,
                        10,0, MGiftClassBean.BUYTYPE.GOLD));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.CAKE,"蛋糕",R.mipmap.icon_gift_cake_s,
                        100,0, MGiftClassBean.BUYTYPE.GOLD));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.EGG,"鸡蛋", R.mipmap.icon_gift_egg_s,
                        10,0, MGiftClassBean.BUYTYPE.GOLD));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.BOMB,"炸弹", R.mipmap.icon_gift_boom_s,
                        10,0, MGiftClassBean.BUYTYPE.GOLD));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.FLOWERSBIG,"花束", R.mipmap.icon_gift_flowersbig_s,
                        0,10, MGiftClassBean.BUYTYPE.CASH));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.LOVE,"爱心", R.mipmap.icon_gift_love_s,
                        0,100, MGiftClassBean.BUYTYPE.CASH));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.PIG,"猪头", R.mipmap.icon_gift_pig_s,
                        0,10, MGiftClassBean.BUYTYPE.CASH));
                giftClassBeans.add(new MGiftClassBean(MGiftClassBean.IDS.MISSILE,"导弹", R.mipmap.icon_gift_missile_s,
                        0,100, MGiftClassBean.BUYTYPE.CASH));
                //init
                MGiftAdapter giftAdapter = new MGiftAdapter(context,giftClassBeans,userid,true);
                gridViewGift.setAdapter(giftAdapter);
                //setting
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // A non-null background lets the popup receive touches outside its bounds on older
                // platform versions, which outside dismissal and the interceptor below depend on.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 点击外部时关闭
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes the outside touch after closing the popup. Every
                        // other event returns false, so normal dispatch to the grid and text views
                        // continues.
                        if(MotionEvent.ACTION_OUTSIDE == event.getAction()){
                            popupWindow.dismiss();
                            return  true;
                        }
                        return false;
                    }
                });
                tvNickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes whatever room name and id are stored statically at click time,
                        // which may be null when the user is not in a room.
                        FragmentHelper.showFragmentUserInfo(context,userid,GameInfoData.roomname,GameInfoData.roomid);
                        popupWindow.dismiss();
                    }
                });
                tvKickUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null room name is treated as not being in a room, and no request is
                        // sent. The room id is not checked.
                        if(GameInfoData.roomname == null){
                            ToastUtils.showShortMessage("不在房间");
                        }else{
                            Map<String,Object> param_kickUser = MapParamsProxy.Builder()
                                    .addParam("kickid",userid)
                                    .addParam("roomname",GameInfoData.roomname)
                                    .addParam("roomid",GameInfoData.roomid)
                                    .builder();
                            // The hint dialog stays up until the stream terminates. Rx delivers
                            // only one terminal event, onCompleted or onError, and either one
                            // dismisses it.
                            final Dialog dialog = ViewTools.showHintDialog(context,"踢人...");
                            ModelApiUtil.getInstance().getApi().KickUserService(param_kickUser)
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
                                        public void onNext(BaseResultBean baseN) {
                                            // Only result "1" counts as success and closes the
                                            // popup. Any other result shows the server's message
                                            // and leaves the popup open.
                                            if("1".equals(baseN.result)){
                                                ToastUtils.showShortMessage("踢人成功");
                                                popupWindow.dismiss();
                                            }else{
                                                ToastUtils.showShortMessage(baseN.message);
                                            }
                                        }
                                    });
                        }
                    }
                });
                //最后一步，进行显示
                popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
}
