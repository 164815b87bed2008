/*
 * Holds shared location state and the int and String codes for sex, the ISFORGET flag, user filter
 * types, client platform and login type.
 */
package com.mg.werewolfandroid.config;

public class ParamConstant {

	public static class LocationInfo {
		/**
		 * Mutable shared state: each field starts null and stays null until some code assigns it,
		 * so readers must handle null.
		 */
		public static String latitude, longitude, country, city, district,
				address, province, coordinate;
	}

	public static final class SEX {
		public static final int WOMAN = 0;
		public static final int MAN = 1;
	}

	public static final class ISFORGET {
		public static final int YES = 1;
		public static final int NO = 0;
	}

	/**
	 * 查询类型
	 */
	public static final class FILTERUSERTYPE {
		/**
		 * Each filter code "1" to "4" is paired with the label shown for it in the matching _NAME
		 * field.
		 */
		public static final String LIKE = "1";
		public static final String LIKE_NAME = "受欢迎的人";
		public static final String LOCATION = "2";
		public static final String LOCATION_NAME = "附近的人";
		public static final String LEVEL = "3";
		public static final String LEVEL_NAME = "同水平的人";
		public static final String LABEL = "4";
		public static final String LABEL_NAME = "同标签的人";
	}

	public static final class FROMTYPE {
		public static final int IOS = 1;
		public static final int ANDROID = 2;
		public static final int WEB = 3;
	}

	public static final class LOGINTYPE {
		public static final int PHONE = 1;
		public static final int WECHAT = 2;
		public static final int QQ = 3;
	}
}
