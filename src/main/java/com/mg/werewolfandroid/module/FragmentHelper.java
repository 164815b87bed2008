/*
 * Opens the app's dialog fragments from any screen through static methods that take a Context.
 * Each method creates one fragment, puts its inputs into a Bundle under the keys that fragment
 * reads, and attaches it to the support fragment manager under a fixed tag. Every method casts the
 * Context to FragmentActivity, so it must be an activity from the support library. The two
 * loudspeaker methods first fetch the loudspeaker list from the server and open their dialog only
 * after a successful, non-empty reply. Three methods add the fragment through a transaction
 * committed with commitAllowingStateLoss instead of calling show.
 */
package com.mg.werewolfandroid.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.common.update.UpdateInfoDialogFragment;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.friends.contacts.CreateContactClassFragment;
import com.mg.werewolfandroid.module.friends.contacts.MoveContactClassFragment;
import com.mg.werewolfandroid.module.friends.contacts.UpdateContactClassFragment;
import com.mg.werewolfandroid.module.friends.discovery.user.SelectLabelsFragment;
import com.mg.werewolfandroid.module.game.content.GameAddUserLabelFragment;
import com.mg.werewolfandroid.module.game.content.GameRepyUsermessageFragment;
import com.mg.werewolfandroid.module.game.content.GameResultDialogFragment;
import com.mg.werewolfandroid.module.game.content.ObListDialogFragment;
import com.mg.werewolfandroid.module.game.content.PMListDialogFragment;
import com.mg.werewolfandroid.module.game.content.ThiefChangeDialogFragment;
import com.mg.werewolfandroid.module.game.content.VoteResultDialogFragment;
import com.mg.werewolfandroid.module.main.one.FirstBuyFragment;
import com.mg.werewolfandroid.module.main.one.LoudSpeakerFragment;
import com.mg.werewolfandroid.module.main.one.RoomCreateFragment;
import com.mg.werewolfandroid.module.main.one.RoomInputPwdFragment;
import com.mg.werewolfandroid.module.other.EditTextInputFragment;
import com.mg.werewolfandroid.module.user.friend.FragmentDialogListInvite;
import com.mg.werewolfandroid.module.user.friend.FragmentDialogListSendProduct;
import com.mg.werewolfandroid.module.user.info.FragmentUserInfo;
import com.mg.werewolfandroid.module.user.info.UserScoreDialogFragment;
import com.mg.werewolfandroid.module.user.login.InputNicknameFragment;
import com.mg.werewolfandroid.module.user.login.ShareUserInfo;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.MLoudInfoBean;
import com.torratix.greendao.MRoomInfoBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no instance state; the two static JSON strings are sample payloads, and every method
 * builds a new fragment on each call.
 */
public class FragmentHelper {

    // Sample "gameover" message payload
    static String myinfo = "{\n" +
            "  \"gameid\": \"934902\",\n" +
            "  \"gold\": \"5\",\n" +
            "  \"gameresult\": \"1\",\n" +
            "  \"gamepicurl\":\"http://cdn.game.example/system/cash/20000vip.png\",\n" +
            "  \"gameurltitle\":\"百度\",\n" +
            "  \"gameurl\":\"https://www.baidu.com/\",\n" +
            "  \"players\": [\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"1\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"237869\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/baichinv.png?1\",\n" +
            "      \"seatnum\": \"1\",\n" +
            "      \"deadtype\": \"0\",\n" +
            "      \"nickname\": \"玩家一\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"0\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"4\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"458942\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/nancunmin.png\",\n" +
            "      \"seatnum\": \"2\",\n" +
            "      \"deadtype\": \"1\",\n" +
            "      \"nickname\": \"玩家二\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"2\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"2\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"2\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/qiubitenan.png?x\",\n" +
            "      \"seatnum\": \"3\",\n" +
            "      \"deadtype\": \"2\",\n" +
            "      \"nickname\": \"玩家三\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"1\",\n" +
            "      \"isdead\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"1\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"11\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"0\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/langnan.png?o\",\n" +
            "      \"seatnum\": \"4\",\n" +
            "      \"deadtype\": \"0\",\n" +
            "      \"nickname\": \"玩家四\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"0\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"1\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"20\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"0\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/langren/langnvpifu1.png\",\n" +
            "      \"seatnum\": \"5\",\n" +
            "      \"deadtype\": \"0\",\n" +
            "      \"nickname\": \"玩家五\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"0\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"2\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"2\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"8\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/hunxueernan.png?2\",\n" +
            "      \"seatnum\": \"6\",\n" +
            "      \"deadtype\": \"6\",\n" +
            "      \"nickname\": \"玩家六\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"1\",\n" +
            "      \"isdead\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"2\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"2\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"3\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/langnan.png?o\",\n" +
            "      \"seatnum\": \"7\",\n" +
            "      \"deadtype\": \"4\",\n" +
            "      \"nickname\": \"玩家七\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"3\",\n" +
            "      \"isknow\": \"1\",\n" +
            "      \"userid\": \"4\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"1\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/lieren/nanpifu1.png\",\n" +
            "      \"seatnum\": \"8\",\n" +
            "      \"deadtype\": \"0\",\n" +
            "      \"nickname\": \"玩家八\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"0\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"gameid\": \"934902\",\n" +
            "      \"wintype\": \"1\",\n" +
            "      \"isleader\": \"0\",\n" +
            "      \"roleid\": \"5\",\n" +
            "      \"isknow\": \"0\",\n" +
            "      \"userid\": \"35543\",\n" +
            "      \"isconnect\": \"0\",\n" +
            "      \"roomid\": \"733345\",\n" +
            "      \"canvote\": \"1\",\n" +
            "      \"isonline\": \"0\",\n" +
            "      \"isbaichi\": \"0\",\n" +
            "      \"picurl\": \"http://cdn.game.example/pifu/juese/nancunmin.png\",\n" +
            "      \"seatnum\": \"9\",\n" +
            "      \"deadtype\": \"0\",\n" +
            "      \"nickname\": \"玩家九\",\n" +
            "      \"isready\": \"1\",\n" +
            "      \"isspeaking\": \"0\",\n" +
            "      \"isspeak\": \"0\",\n" +
            "      \"isdead\": \"0\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"action\": \"gameover\",\n" +
            "  \"ability\": \"5\",\n" +
            "  \"message\": \"村民胜利\",\n" +
            "  \"exp\": \"5\",\n" +
            "  \"roomid\": \"733345\",\n" +
            "  \"soundurl\": \"http://cdn.game.example/sound/160918/overhaoren.mp3\"\n" +
            "}";

    // Sample room role list
    static String myroomrole = "[\n" +
            "  {\n" +
            "    \"rolenum\": \"1\",\n" +
            "    \"rolepicurl\": \"http://cdn.game.example/role/role_image_fortune.png?s\",\n" +
            "    \"roleid\": \"3\",\n" +
            "    \"rolename\": \"预言家\",\n" +
            "    \"rolesmallpicurl\": \"http://cdn.game.example/role/role_icon_fortune.png?a\",\n" +
            "    \"actionsort\": \"3\",\n" +
            "    \"roomid\": \"733345\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"rolenum\": \"1\",\n" +
            "    \"rolepicurl\": \"http://cdn.game.example/role/role_image_witch.png?v\",\n" +
            "    \"roleid\": \"5\",\n" +
            "    \"rolename\": \"女巫\",\n" +
            "    \"rolesmallpicurl\": \"http://cdn.game.example/role/role_icon_witch.png?a\",\n" +
            "    \"actionsort\": \"6\",\n" +
            "    \"roomid\": \"733345\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"rolenum\": \"1\",\n" +
            "    \"rolepicurl\": \"http://cdn.game.example/role/role_image_hunter.png?s\",\n" +
            "    \"roleid\": \"4\",\n" +
            "    \"rolename\": \"猎人\",\n" +
            "    \"rolesmallpicurl\": \"http://cdn.game.example/role/role_icon_hunter.png?a\",\n" +
            "    \"actionsort\": \"0\",\n" +
            "    \"roomid\": \"733345\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"rolenum\": \"3\",\n" +
            "    \"rolepicurl\": \"http://cdn.game.example/role/role_image_werewolf.png?s\",\n" +
            "    \"roleid\": \"2\",\n" +
            "    \"rolename\": \"狼人\",\n" +
            "    \"rolesmallpicurl\": \"http://cdn.game.example/role/role_icon_werewolf.png?a\",\n" +
            "    \"actionsort\": \"5\",\n" +
            "    \"roomid\": \"733345\"\n" +
            "  }\n" +
            "]";

    /**
     * Asks the server for the user's loudspeakers and opens LoudSpeakerFragment with the whole
     * list, or shows a short toast when the request fails, the server reports failure, or the list
     * is empty.
     */
    public static void showLoudSpeakerFragment(final Context context) {
        // The request carries no parameters of its own, so the map built here is empty.
        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();

        // The hint dialog stays up while the request runs, and each terminal callback below
        // dismisses it.
        final Dialog dialog = ViewTools.showHintDialog(context, "获取喇叭...", false);
        // The request runs on the RxJava IO scheduler and its callbacks are delivered on the
        // Android main thread, because they dismiss a dialog, show toasts and attach a fragment,
        // all of which must happen on the UI thread.
        ModelApiUtil.getInstance().getApi().GetLoudNumListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MLoudInfoBean>>() {
                    // On success, RxJava delivers onNext before onCompleted, so the fragment is
                    // shown while the hint dialog is still up, and the dialog is closed right
                    // afterwards.
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    // Network or parsing failures arrive here instead of onCompleted, so the
                    // dialog must also be dismissed here or it would stay on screen.
                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // Shows the exception's own message; no fallback text is given if that
                        // message is null.
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    // Acts on a single response object; the list inside it decides whether a
                    // dialog appears.
                    @Override
                    public void onNext(BaseResponse<MLoudInfoBean> response) {
                        // Only the result code "1" counts as success. Any other code, including a
                        // null result, falls through to the server's message toast.
                        if ("1".equals(response.result)) {
                            // A null list and an empty list are treated the same way: the user
                            // sees a toast and no dialog opens.
                            if(response.list!=null && response.list.size()!=0){
                                LoudSpeakerFragment dialogFragmet = new LoudSpeakerFragment();
                                Bundle bundle = new Bundle();
                                // The cast requires the runtime list to be an ArrayList. That type
                                // is Serializable, which putSerializable needs, and the fragment
                                // reads the list back under the key "data".
                                bundle.putSerializable("data", (ArrayList<MLoudInfoBean>) response.list);
                                dialogFragmet.setArguments(bundle);

                                // DialogFragment.show commits with a plain commit, so this call
                                // throws IllegalStateException if the activity has already saved
                                // its state when the reply arrives.
                                dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "loudspeaker");

                            }else{
                                // A successful reply with no items tells the user there are no
                                // loudspeakers.
                                ToastUtils.showShortMessage("没有喇叭");
                            }
                        } else {
                            // A failure reported by the server shows the server's own message
                            // text.
                            ToastUtils.showShortMessage(response.message);
                        }

                    }
                });


    }
    /**
     * Works like the overload above, but also finds which type the given product id belongs to and
     * passes it to the fragment as "LOUDER_TYPE".
     */
    public static void showLoudSpeakerFragment(final Context context,String louderid) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();

        // Same loading dialog and same request as the overload without an id.
        final Dialog dialog = ViewTools.showHintDialog(context, "获取喇叭...", false);
        // Same thread handling as above: the request runs on the IO scheduler and the callbacks
        // run on the main thread.
        ModelApiUtil.getInstance().getApi().GetLoudNumListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MLoudInfoBean>>() {
                    // Closes the hint dialog after a successful stream has ended.
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the hint dialog on failure, because onCompleted is not called
                        // after an error.
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MLoudInfoBean> response) {
                        // The result code "1" again marks success. The lookup below runs only on
                        // that path and only for a non-empty list.
                        if ("1".equals(response.result)) {
                            if(response.list!=null && response.list.size()!=0){
                                LoudSpeakerFragment dialogFragmet = new LoudSpeakerFragment();
                                Bundle bundle = new Bundle();
                                // "1" is the fallback type, used when no item matches louderid.
                                String loudertype="1";
                                // Scans the list in order and keeps the first match. For example,
                                // with product ids "7" and "9" and louderid "9", the second item's
                                // loud type is used; with louderid "5", the type stays "1".
                                for(int i=0;i<response.list.size();i++){
                                    MLoudInfoBean bean=response.list.get(i);
                                    // The bean's id is the receiver of equals, so a null louderid
                                    // matches nothing and leaves the fallback type in place.
                                    if(bean.getProductid().equals(louderid)){
                                        loudertype=bean.getLoudtype();
                                        // Stops at the first matching id, so a later duplicate id
                                        // never overrides the type.
                                        break;
                                    }
                                }
                                // The full list is passed on, not just the matched item, under the
                                // same "data" key as in the first overload.
                                bundle.putSerializable("data", (ArrayList<MLoudInfoBean>) response.list);
                                // The fragment reads the chosen type under this key; the first
                                // overload never sets it.
                                bundle.putString("LOUDER_TYPE",loudertype);
                                dialogFragmet.setArguments(bundle);
                                // Uses the same "loudspeaker" tag as the first overload, so the
                                // fragment manager cannot tell the two apart by tag.
                                dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "loudspeaker");

                            }else{
                                ToastUtils.showShortMessage("没有喇叭");
                            }
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }

                    }
                });


    }

    /**
     * Opens the user profile dialog with only a user id. Three overloads share the "userinfo" tag
     * and the "KEY_USERID" key, and differ only in which extra keys they set.
     */
    public static void showFragmentUserInfo(final Context context, String userid) {
        FragmentUserInfo dialogFragmet = new FragmentUserInfo();
        Bundle bundle = new Bundle();
        // A String is Serializable, so putSerializable stores it as is. The fragment must read it
        // under this exact key.
        bundle.putSerializable("KEY_USERID", userid);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "userinfo");
    }

    /**
     * Adds the nickname and a boolean flag, stored under "ISFROMCONTACT", so the profile dialog
     * knows it was opened from the contact list.
     */
    public static void showFragmentUserInfo(final Context context, String userid,String nickname,boolean isFromContact) {
        FragmentUserInfo dialogFragmet = new FragmentUserInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_USERID", userid);
        bundle.putSerializable("KEY_NICKNAME",nickname);
        // putBoolean stores a primitive, so a fragment reading this key from the other overloads
        // gets false by default.
        bundle.putBoolean("ISFROMCONTACT",isFromContact);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "userinfo");
    }

    /**
     * Shows the first-purchase dialog with no arguments at all, so getArguments in that fragment
     * returns null.
     */
    public static void showFragmentFirstBuy(final Context context) {
        FirstBuyFragment dialogFragmet = new FirstBuyFragment();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "firstbuy");
    }

    /**
     * The profile variant that also carries the name and id of the room the user was seen in.
     */
    public static void showFragmentUserInfo(final Context context, String userid, String roomname, String roomid) {
        FragmentUserInfo dialogFragmet = new FragmentUserInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_USERID", userid);
        bundle.putSerializable("KEY_ROOMNAME", roomname);
        // The room id is stored with putSerializable, as a String, and must be read back under
        // "KEY_ROOMID".
        bundle.putSerializable("KEY_ROOMID", roomid);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "userinfo");
    }

    /**
     * Opens the password prompt for a room and hands over the whole room bean so that fragment can
     * use its fields.
     */
    public static void showFragmentRoomPWD(final Context context, MRoomInfoBean bean) {
        RoomInputPwdFragment dialogFragmet = new RoomInputPwdFragment();
        Bundle bundle = new Bundle();
        // MRoomInfoBean must be Serializable for this call to compile, and the fragment reads it
        // under "MRoomInfo".
        bundle.putSerializable("MRoomInfo", bean);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "roompwd");
    }

    /**
     * Opens the room-creation dialog.
     */
    public static void showFragmentCreateRoom(final Context context) {
        RoomCreateFragment dialogFragmet = new RoomCreateFragment();
        Bundle bundle = new Bundle();
        // An empty Bundle is still set, so in this fragment getArguments returns an empty bundle,
        // not null.
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "roomcreate");
    }

    /**
     * Opens the vote result dialog only when the vote JSON contains at least one vote; otherwise
     * it tells the user that nobody voted.
     */
    public static void showVoteResultDialog(final Context context, String info, String player) {
        try {
            // Parses the input only to check its "voteinfo" array. If the input is not a JSON
            // object, or that key is missing or is not an array, a JSONException is thrown and
            // caught below.
            JSONArray jsonArrayVoteinfo = new JSONObject(info).getJSONArray("voteinfo");
            // An empty array, for example {"voteinfo":[]}, gives a toast and no dialog.
            if (jsonArrayVoteinfo.length() == 0) {
                ToastUtils.showShortMessage("没有人投票");
            } else {
                VoteResultDialogFragment dialogFragment = new VoteResultDialogFragment();
                Bundle bundle = new Bundle();
                // Passes the original JSON string, not the parsed array, so the fragment parses it
                // again itself.
                bundle.putSerializable("data", info);
                bundle.putSerializable("player", player);
                dialogFragment.setArguments(bundle);
                // Added through a transaction instead of show so that commitAllowingStateLoss can
                // be used. The dialog can then open after the activity has saved its state without
                // throwing, but it may be lost if that state is later restored.
                FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                ft.add(dialogFragment, "voteinfo");
                ft.commitAllowingStateLoss();
            }

        } catch (Exception e) {
            // Any parse error is only printed; the user sees neither a dialog nor a toast.
            e.printStackTrace();
        }
    }

    /**
     * Opens the game result dialog with two raw JSON strings. The fragment parses them itself, and
     * nothing is checked here.
     */
    public static void showGameResultDialog(final Context context, String info, String roomrole) {
        GameResultDialogFragment dialogFragmet = new GameResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        // The role list goes under "roomrole", next to the result JSON stored under "data".
        bundle.putSerializable("roomrole", roomrole);
        dialogFragmet.setArguments(bundle);
        // The tag here is "roominfo", which differs from this method's name. Any code that finds
        // this dialog by tag must use "roominfo".
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "roominfo");
    }

    /**
     * Opens the label-adding dialog with the user data passed on unparsed as a string under
     * "data".
     */
    public static void showGameAddUserLabel(final Context context, String userinfo) {
        GameAddUserLabelFragment dialogFragmet = new GameAddUserLabelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userinfo);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "GameAddUser");
    }

    /**
     * Opens the update-information dialog from the shared update package with the raw info string
     * under "data".
     */
    public static void showUpdateinfoDialog(final Context context, String info) {
        UpdateInfoDialogFragment dialogFragmet = new UpdateInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "updateinfo");
    }

    /**
     * Opens the invite list without arguments, so that fragment must load its own data.
     */
    public static void showInviteListDialog(final Context context) {

        FragmentDialogListInvite dialogFragmet = new FragmentDialogListInvite();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "InviteList");
    }

    /**
     * Opens the send-product list for one product and its count, both stored as Strings.
     */
    public static void showSendProductListDialog(final Context context, String productid, String productnum) {

        FragmentDialogListSendProduct dialogFragmet = new FragmentDialogListSendProduct();
        Bundle bundle = new Bundle();
        // The keys come from Constant.IntentProduct, so the fragment must read them through the
        // same constants.
        bundle.putSerializable(Constant.IntentProduct.ID, productid);
        bundle.putSerializable(Constant.IntentProduct.NUM, productnum);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "product");
    }

    /**
     * Opens the observer list dialog; it gets no arguments.
     */
    public static void showOBListDialog(final Context context) {

        ObListDialogFragment dialogFragmet = new ObListDialogFragment();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "ObList");
    }

    /**
     * Opens the private-message list dialog; it gets no arguments.
     */
    public static void showPMListDialog(final Context context) {

        PMListDialogFragment dialogFragmet = new PMListDialogFragment();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "PMList");
    }

    /**
     * Opens the role-swap dialog with the raw info string under "data".
     */
    public static void showThiefChangeDialog(final Context context, String info) {

        ThiefChangeDialogFragment dialogFragmet = new ThiefChangeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "ThiefChange");
    }

    /**
     * Opens the nickname prompt and passes it a ShareUserInfo object.
     */
    public static void showShowInputNickname(final Context context, ShareUserInfo params) {

        InputNicknameFragment dialogFragmet = new InputNicknameFragment();
        Bundle bundle = new Bundle();
        // ShareUserInfo must be Serializable for putSerializable to accept it, and the fragment
        // reads it under "data".
        bundle.putSerializable("data", params);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "nickname");
    }

    /**
     * Opens the score dialog for one user and passes the whole user bean under "data".
     */
    public static void showFragmentUserScore(final Context context, MUserInfoBean bean) {

        UserScoreDialogFragment dialogFragmet = new UserScoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "userscore");
    }

    /**
     * Opens the dialog for creating a contact group, with no arguments.
     */
    public static void showFragmentCreateContactClass(final Context context) {

        CreateContactClassFragment dialogFragmet = new CreateContactClassFragment();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "CreateContactClass");
    }

    /**
     * Opens the dialog for editing one contact group, identified by its id.
     */
    public static void showFragmentUpdateContactClass(final Context context, String friendclassid) {

        UpdateContactClassFragment dialogFragmet = new UpdateContactClassFragment();
        Bundle bundle=new Bundle();
        // Uses putString, unlike most methods here, and a key from Constant.IntentContact shared
        // with the move dialog below.
        bundle.putString(Constant.IntentContact.FRIENDCLASSID,friendclassid);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "UpdateContactClass");
    }

    /**
     * Opens the dialog for moving one friend to another group, passing both the group id and the
     * friend id.
     */
    public static void showFragmentMoveUserContactClass(final Context context, String friendclassid,String friendid) {

        MoveContactClassFragment dialogFragmet = new MoveContactClassFragment();
        Bundle bundle=new Bundle();
        bundle.putString(Constant.IntentContact.FRIENDCLASSID,friendclassid);
        // The friend id goes under its own constant key, next to the group id key used above.
        bundle.putString(Constant.IntentContact.FRIENDID,friendid);
        dialogFragmet.setArguments(bundle);
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "MoveUserContactClass");
    }

    /**
     * Opens the label filter dialog, with no arguments.
     */
    public static void showFragmentSelectLabelsFilter(final Context context) {

        SelectLabelsFragment dialogFragmet = new SelectLabelsFragment();
        dialogFragmet.show(((FragmentActivity) context).getSupportFragmentManager(), "CreateContactClass");
    }
    /**
     * Opens a text input dialog and passes four strings under plain keys: the title, plus a link
     * title, link URL and picture URL.
     */
    public static void showEditTextInputFragment(final Context context,String title,String urltitle,String url,String picurl) {
        EditTextInputFragment dialogFragment=new EditTextInputFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("urltitle",urltitle);
        bundle.putString("url",url);
        bundle.putString("picurl",picurl);
        dialogFragment.setArguments(bundle);
        // Like the vote dialog, this is added with commitAllowingStateLoss, so it opens even after
        // state is saved but may be lost if that state is restored.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, "EditTextInput");
        ft.commitAllowingStateLoss();
    }
    /**
     * Opens the reply dialog for a message from one friend, passing the friend's id and nickname.
     */
    public static void showGameRepyUsermessageFragment(final Context context,String friendid,String friendnickname) {
        GameRepyUsermessageFragment dialogFragment=new GameRepyUsermessageFragment();
        Bundle bundle=new Bundle();
        bundle.putString("friendid",friendid);
        bundle.putString("friendnickname",friendnickname);
        dialogFragment.setArguments(bundle);
        // The tag "RepyUsermessage" is what any lookup of this dialog must use; it is added with
        // commitAllowingStateLoss like the two methods above.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, "RepyUsermessage");
        ft.commitAllowingStateLoss();
    }

}
