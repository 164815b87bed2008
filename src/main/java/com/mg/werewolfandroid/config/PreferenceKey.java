/*
 * Collects the String keys under which hint flags, user login data, settings and menu hint states
 * are stored. All are compile-time constants, so changing a value means data saved under the old
 * key is no longer found by the new one.
 */
package com.mg.werewolfandroid.config;

public class PreferenceKey {

	public static final class HINT {
		public static final String MAIN = "main"; // 首页弹出
		public static final String GAME1 = "game1"; // 游戏一弹出
		public static final String GAME2 = "game2"; // 游戏二弹出
		public static final String GAME3 = "game3"; // 游戏三弹出
	}

	public static final class USER {
		public static final String LOGINTYPE = "logintype"; // 登录类型
		public static final String PASSWORD = "password"; // 老用户密码
	}
	
	/**
	 * 设置选项Key
	 *
	 */
	public static final class SETTINGS {
		public static final String SHOWLABEL = "showlabel"; // 附近的人显示标签
		/**
		 * SHOWOLDLABEL is a separate key from SHOWLABEL even though both carry the same
		 * description, so each keeps its own stored value.
		 */
		public static final String SHOWOLDLABEL = "showoldlabel"; // 附近的人显示标签
		public static final String OPENFIREURL = "openfireurl"; // 服务器地址
		public static final String HTTP = "http"; // HTTP
		public static final String SHAREURL = "shareurl"; // 分享地址
		public static final String WELCOMEPICURL = "welcomepicurl"; // 引导页图片
																	// 地址
		public static final String LOUDERTEXT = "loudertext"; // 喇叭说话
		public static final String SOUND = "sound"; // 声音播放
		public static final String ISANDROIDTEST = "isandroidtest"; // 是否是android检测
	}

	public static final class MENUSETTINGS {
		/**
		 * Each hint has an _OLD key beside its current one; the two are distinct strings, so the
		 * same hint can keep two values at once.
		 */
		public static final String HINT_FRIEND_OLD = "HINT_FRIEND_OLD";
		public static final String HINT_ROOM_OLD = "HINT_ROOM_OLD";
		public static final String HINT_EVENT_OLD = "HINT_EVENT_OLD";
		public static final String HINT_SHOP_OLD = "HINT_SHOP_OLD";
		public static final String HINT_FRIEND = "HINT_FRIEND";
		public static final String HINT_ROOM = "HINT_ROOM";
		public static final String HINT_EVENT = "HINT_EVENT";
		public static final String HINT_SHOP = "HINT_SHOP";
	}
}
