/*
 * Binds each @InjectView field of FragmentOne to the view with the matching id in the layout, and
 * later clears those fields again. inject has to run after the fragment's layout exists, because
 * every lookup searches source. reset sets the same fields back to null, so the fragment holds no
 * view once its layout is gone. Both methods cover the same twenty-five fields, so any field added
 * to or removed from FragmentOne needs a matching line in each.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.common.view.LazyPagerSlidingTabStrip;
import com.mg.common.view.LazyViewPager;
import com.mg.werewolfandroid.R;

/**
 * Holds only static helpers and stores nothing itself; all binding state lives in the target
 * fragment's fields.
 */
public class FragmentOne$$ViewInjector {
    /**
     * Each field follows the same two steps: look the view up by its R.id in source, then cast it
     * to the field's declared type and assign it to target. The order of lookups has no effect on
     * the result.
     */
    public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.one.FragmentOne target, Object source) {
        View view;
        // findRequiredView fails when the id is not present under source. The quoted field text
        // only names the field in that failure message.
        view = finder.findRequiredView(source, R.id.ivLouderSpeak, "field 'ivLouderSpeak'");
        // The cast must match the widget class used in the layout. For example, btnCreateRoom and
        // the other btn fields are ImageView, so declaring one as another widget class in the
        // layout would fail here.
        target.ivLouderSpeak = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvSignin, "field 'tvSignin'");
        target.tvSignin = (TextView) view;
        view = finder.findRequiredView(source, R.id.btnCreateRoom, "field 'btnCreateRoom'");
        target.btnCreateRoom = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCreateRoomHint, "field 'tvCreateRoomHint'");
        target.tvCreateRoomHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivCreateRoomHint, "field 'ivCreateRoomHint'");
        target.ivCreateRoomHint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btnFriend, "field 'btnFriend'");
        target.btnFriend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvFriendHint, "field 'tvFriendHint'");
        target.tvFriendHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivFriendHint, "field 'ivFriendHint'");
        target.ivFriendHint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btnShop, "field 'btnShop'");
        target.btnShop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvShopHint, "field 'tvShopHint'");
        target.tvShopHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivShopHint, "field 'ivShopHint'");
        target.ivShopHint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btnEvent, "field 'btnEvent'");
        target.btnEvent = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvEventHint, "field 'tvEventHint'");
        target.tvEventHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivEventHint, "field 'ivEventHint'");
        target.ivEventHint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
        target.tvGoldnum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
        target.tvStonenum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.linearLayoutLevel, "field 'linearLayoutLevel'");
        target.linearLayoutLevel = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
        target.tvCashnum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvVIPLevel, "field 'tvVIPLevel'");
        target.tvVIPLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvLoudSpeakerContent, "field 'tvLoudSpeakerContent'");
        target.tvLoudSpeakerContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivBox, "field 'ivBox'");
        target.ivBox = (ImageView) view;
        // The last two fields use the project's own LazyPagerSlidingTabStrip and LazyViewPager
        // classes, so the layout must declare those exact classes for these casts to succeed.
        view = finder.findRequiredView(source, R.id.tabsRoomClass, "field 'tabsRoomClass'");
        target.tabsRoomClass = (LazyPagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.pagerRoom, "field 'pagerRoom'");
        target.pagerRoom = (LazyViewPager) view;
    }

    /**
     * Nulls every field that inject set, in the same order, so stale views are not reachable from
     * the fragment after its view is torn down.
     */
    public static void reset(com.mg.werewolfandroid.module.main.one.FragmentOne target) {
        target.ivLouderSpeak = null;
        target.tvSignin = null;
        target.btnCreateRoom = null;
        target.tvCreateRoomHint = null;
        target.ivCreateRoomHint = null;
        target.btnFriend = null;
        target.tvFriendHint = null;
        target.ivFriendHint = null;
        target.btnShop = null;
        target.tvShopHint = null;
        target.ivShopHint = null;
        target.btnEvent = null;
        target.tvEventHint = null;
        target.ivEventHint = null;
        target.ivHeader = null;
        target.tvGoldnum = null;
        target.tvStonenum = null;
        target.tvNickname = null;
        target.linearLayoutLevel = null;
        target.tvCashnum = null;
        target.tvVIPLevel = null;
        target.tvLoudSpeakerContent = null;
        target.ivBox = null;
        target.tabsRoomClass = null;
        target.pagerRoom = null;
    }
}
