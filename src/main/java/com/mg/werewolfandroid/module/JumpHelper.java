/*
 * Static navigation helpers: each method builds an explicit Intent for one screen, attaches that
 * screen's extras under Constant keys or literal strings, and starts it from the given Context.
 * The entry screens (guide, welcome, login, main tab and main) also call ActivityManager's
 * finishAllActivity after starting. Four of them pass the caller's "INTENT_NOTIFICATION_INFO"
 * string extra along so it survives the hop. Those four cast the Context to Activity, so they need
 * an Activity. The methods that add FLAG_ACTIVITY_NEW_TASK (message, game, invite) can also be
 * started from a non-Activity Context. Each target screen has to read its extras back with exactly
 * the keys used here.
 */
package com.mg.werewolfandroid.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mg.werewolfandroid.MainActivity;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.event.EventListActivity;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.friends.action.list.ActionListActivity;
import com.mg.werewolfandroid.module.friends.action.pubish.ActionPublishActivity;
import com.mg.werewolfandroid.module.friends.discovery.user.DiscoveryFilterListActivity;
import com.mg.werewolfandroid.module.game.GameActivity;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.other.ShowPicActivity;
import com.mg.werewolfandroid.module.other.X5WebsiteActivity;
import com.mg.werewolfandroid.module.role.RoleDetailListActivity;
import com.mg.werewolfandroid.module.settings.SettingsActivity;
import com.mg.werewolfandroid.module.shop.car.ProductCarListActivity;
import com.mg.werewolfandroid.module.shop.gold.GoldListActivity;
import com.mg.werewolfandroid.module.shop.main.ShopAllActivity;
import com.mg.werewolfandroid.module.shop.vip.VIPListActivity;
import com.mg.werewolfandroid.module.user.friend.FriendListActivity;
import com.mg.werewolfandroid.module.user.friend.FriendListInviteActivity;
import com.mg.werewolfandroid.module.user.friend.FriendListSelectActivity;
import com.mg.werewolfandroid.module.user.friend.FriendSearchListActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.mg.werewolfandroid.module.user.message.SendMessageActivity;
import com.mg.werewolfandroid.module.user.myproduct.UserPackActivity;
import com.mg.werewolfandroid.module.user.record.RecordListActivity;
import com.mg.werewolfandroid.module.user.register.RegisterActivity;
import com.mg.werewolfandroid.module.user.update.PasswordFindActivity;
import com.mg.werewolfandroid.module.user.update.PasswordUpdateActivity;
import com.mg.werewolfandroid.module.user.update.PhoneBindActivity;
import com.mg.werewolfandroid.module.welcome.GuideActivity;
import com.mg.werewolfandroid.module.welcome.WelcomeActivity;
import com.torratix.commonutils.ActivityManager;
import com.torratix.greendao.MRoomInfoBean;

import java.util.ArrayList;
import java.util.List;

public class JumpHelper {

    //引导
    public static void toGuide(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Copies the caller's notification string without checking it. If the caller had none, the
        // key is stored with a null value, which the target reads back as null, just as if the key
        // were missing. The cast means context must be an Activity or this throws
        // ClassCastException.
        intent.putExtra("INTENT_NOTIFICATION_INFO", ((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO"));
        context.startActivity(intent);
        // Comes after startActivity, so the launch is issued while the calling Activity is still
        // live and only then is finishAllActivity called.
        ActivityManager.getAppManager().finishAllActivity();
    }

    //欢迎
    public static void toWelcome(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Same unconditional copy as toGuide, so the welcome screen receives the key even when its
        // value is null.
        intent.putExtra("INTENT_NOTIFICATION_INFO", ((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO"));
        context.startActivity(intent);
        ActivityManager.getAppManager().finishAllActivity();
    }

    //登录
    public static void toUserLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Copies the extra only when it is present, so login gets no INTENT_NOTIFICATION_INFO key
        // at all if the caller had none. The caller's intent is read twice, once to test and once
        // to copy.
        if (((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO") != null) {
            intent.putExtra("INTENT_NOTIFICATION_INFO", ((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO"));
        }
        context.startActivity(intent);
        ActivityManager.getAppManager().finishAllActivity();
    }

    //注册
    public static void toUserRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    //设置
    public static void toSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    //好友Tab
    public static void toFriendsTab(Context context) {
        Intent intent = new Intent(context, FriendsTabActivity.class);
        context.startActivity(intent);
    }


    //好友列表
    public static void toFriendList(Context context) {
        Intent intent = new Intent(context, FriendListActivity.class);
        context.startActivity(intent);
    }

    //好友搜索列表
    public static void toFriendSearchList(Context context) {
        Intent intent = new Intent(context, FriendSearchListActivity.class);
        context.startActivity(intent);
    }

    //商城所有页
    public static void toShopAll(Context context) {
        Intent intent = new Intent(context, ShopAllActivity.class);
        context.startActivity(intent);
    }

    //商城金币列表
    public static void toGoldList(Context context) {
        Intent intent = new Intent(context, GoldListActivity.class);
        context.startActivity(intent);
    }

    //商城VIP列表
    public static void toVIPList(Context context) {
        Intent intent = new Intent(context, VIPListActivity.class);
        context.startActivity(intent);
    }


    //活动
    public static void toEventList(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        context.startActivity(intent);
    }

    //角色所有
    public static void toRoleDetailList(Context context, String rolename, String roleid) {
        Intent intent = new Intent(context, RoleDetailListActivity.class);
        // Role id and name travel under Constant.IntentRole keys; a null for either is stored as
        // is.
        intent.putExtra(Constant.IntentRole.ID, roleid);
        intent.putExtra(Constant.IntentRole.NAME, rolename);
        context.startActivity(intent);
    }

    //找回密码
    public static void toPasswordFind(Context context) {
        Intent intent = new Intent(context, PasswordFindActivity.class);
        context.startActivity(intent);
    }

    //修改密码
    public static void toPasswordUpdate(Context context) {
        Intent intent = new Intent(context, PasswordUpdateActivity.class);
        context.startActivity(intent);
    }

    //修改手机
    public static void toPhoneBind(Context context) {
        Intent intent = new Intent(context, PhoneBindActivity.class);
        context.startActivity(intent);
    }

    //私信
    public static void toSendMessage(Context context, String userid, String friendid, String nickname) {
        // Asks ActivityManager to remove its SendMessageActivity entry, looked up by class name,
        // before the chat screen for this friend is started.
        ActivityManager.getAppManager().removeActivity(SendMessageActivity.class.getName());
        Intent intent = new Intent(context, SendMessageActivity.class);
        intent.putExtra(Constant.IntentUser.ID, userid);
        intent.putExtra(Constant.IntentUser.FRIENDID, friendid);
        intent.putExtra(Constant.IntentUser.NICKNAME, nickname);

        // FLAG_ACTIVITY_NEW_TASK lets this run from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //商品购车列表
    public static void toProductCarList(Context context) {
        Intent intent = new Intent(context, ProductCarListActivity.class);
        context.startActivity(intent);
    }

    //我的商品
    public static void toUserPack(Context context) {
        Intent intent = new Intent(context, UserPackActivity.class);
        context.startActivity(intent);
    }

    //选择赠送好友
    public static void toFriendListSelect(Context context, String productid, String productnum) {
        Intent intent = new Intent(context, FriendListSelectActivity.class);
        // Product id and quantity both go as Strings, unchanged, so the friend-select screen must
        // read the quantity as a String too.
        intent.putExtra(Constant.IntentProduct.ID, productid);
        intent.putExtra(Constant.IntentProduct.NUM, productnum);
        context.startActivity(intent);
    }


    // web
    public static void toWebsite(Context context, String name, String url) {
        // A null url launches nothing; the call just returns.
        if (url == null) {
            return;
        }
        // A null title is replaced, so the web screen always receives a non-null name.
        String webname = name == null ? "" : name;
        Intent i = new Intent(context, X5WebsiteActivity.class);
        i.putExtra("intent_web_name", webname);
        // This overload always turns sharing on; use the four-argument form to pass false.
        i.putExtra("intent_web_share", true);
        i.putExtra("intent_web_url", url);
        context.startActivity(i);
    }

    public static void toWebsite(Context context, String name, String url, boolean isshow) {
        if (url == null) {
            return;
        }
        String webname = name == null ? "" : name;
        Intent i = new Intent(context, X5WebsiteActivity.class);
        i.putExtra("intent_web_name", webname);
        // isshow fills the same share flag that the three-argument form fixes at true.
        i.putExtra("intent_web_share", isshow);
        i.putExtra("intent_web_url", url);
        context.startActivity(i);
    }


    public static void toShowPic(Context context, List<String> urls) {
        Intent intent = new Intent(context, ShowPicActivity.class);
        // The cast needs urls to be a real java.util.ArrayList. A list from Arrays.asList, for
        // example, is a different class and throws ClassCastException here.
        intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, (ArrayList<String>) urls);
        context.startActivity(intent);
    }

    public static void toShowPic(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ShowPicActivity.class);
        intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, (ArrayList<String>) urls);
        // Adds the start position under its own key; the shorter overload leaves this extra out
        // entirely.
        intent.putExtra(Constant.IntentKey.POSITION, position);
        context.startActivity(intent);
    }

    //主页tab
    public static void toMainTab(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        // Same conditional forwarding as toUserLogin: the key is added only when the caller's
        // intent carries it.
        if (((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO") != null) {
            intent.putExtra("INTENT_NOTIFICATION_INFO", ((Activity) context).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO"));
        }
        context.startActivity(intent);
        // As in the other entry methods, the stack is cleared only after the main tab launch is
        // issued.
        ActivityManager.getAppManager().finishAllActivity();
    }

    /**
     * Unlike toMainTab, this forwards no notification string and never casts context to Activity.
     */
    public static void toMain(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
        ActivityManager.getAppManager().finishAllActivity();
    }

    //游戏
    public static void toGame(Context context, MRoomInfoBean roombean) {
        // Removes ActivityManager's GameActivity entry by class name before a new game screen for
        // this room starts.
        ActivityManager.getAppManager().removeActivity(GameActivity.class.getName());
        Intent intent = new Intent(context, GameActivity.class);
        // NEW_TASK allows the game to be opened from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The room bean is wrapped twice: it goes into its own Bundle under "roombean", and that
        // Bundle goes into the intent under "roombundle". GameActivity must fetch the Bundle first
        // and then the serializable bean from it.
        Bundle bd = new Bundle();
        bd.putSerializable("roombean", roombean);
        intent.putExtra("roombundle", bd);
        context.startActivity(intent);
    }


    //邀请列表
    public static void toFriendListInvite(Context context, String roomname) {
        Intent intent = new Intent(context, FriendListInviteActivity.class);
        // NEW_TASK allows the invite list to be opened from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The room name uses the literal key "roomname" rather than a Constant key, so the invite
        // screen must read that exact string.
        intent.putExtra("roomname", roomname);
        context.startActivity(intent);
    }

    //发现筛选
    public static void toDiscoveryFilterUser(Context context, String type, String name) {
        Intent intent = new Intent(context, DiscoveryFilterListActivity.class);
        // type and name are passed through untouched under the Constant.IntentDiscoveryFilter
        // keys.
        intent.putExtra(Constant.IntentDiscoveryFilter.TYPE, type);
        intent.putExtra(Constant.IntentDiscoveryFilter.NAME, name);
        context.startActivity(intent);
    }

    //动态好友列表
    public static void toActionList(Context context, String friendid, String friendname) {
        Intent intent = new Intent(context, ActionListActivity.class);
        // Friend id and name go under Constant.IntentAction keys; null values are stored as given.
        intent.putExtra(Constant.IntentAction.FRIEND_ID, friendid);
        intent.putExtra(Constant.IntentAction.FRIEND_NAME, friendname);
        context.startActivity(intent);
    }

    //动态发表
    public static void toActionPublish(Context context) {
        Intent intent = new Intent(context, ActionPublishActivity.class);
        context.startActivity(intent);
    }

    //记录列表
    public static void toRecordList(Context context) {
        Intent intent = new Intent(context, RecordListActivity.class);
        context.startActivity(intent);
    }
}
