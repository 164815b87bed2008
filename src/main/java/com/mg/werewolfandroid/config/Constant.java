/*
 * Holds storage paths and Intent extra key names as public static fields, grouped in nested
 * classes by screen or topic. Unlike final constants, these fields are computed when the class
 * first loads and can be reassigned by any code at run time, so every reader sees the latest
 * value.
 */
package com.mg.werewolfandroid.config;

import android.os.Environment;

import java.io.File;

public class Constant {
	/**
	 * Resolved once, at class load, from the external storage root; for example,
	 * /storage/emulated/0 gives /storage/emulated/0/WereWolf/ with a trailing separator.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ File.separator + "WereWolf" + File.separator;

	/**
	 * Built from the storage root again rather than from SDPATH, so reassigning SDPATH does not
	 * move AUDIO_PATH.
	 */
	public static String AUDIO_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "WereWolf" + File.separator + "Audio"
			+ File.separator;

	public static String PACKAGE_NAME = "com.mg.werewolfandroid";

	/**
	 * Signature permission (declared in the manifest) that the app's receivers ask of a sender,
	 * so that only the app itself can send them its own broadcasts.
	 */
	public static final String BROADCAST_PERMISSION = "com.mg.werewolfandroid.permission.BROADCAST";

    public static class IntentKey {
        public static String NNEWSBEAN = "NNEWSBEAN", WEBURL = "WEBURL",
                SHOW_PIC = "SHOW_PIC",POSITION="SHOW_POSITION";
    }

    public static class IntentUser {
        public static String ID = "USER_ID",
                NICKNAME = "USER_NICKNAME", FRIENDID = "USER_FRIENDID";
    }

    public static class IntentRole {
        public static String ID = "ROLE_ID",
                NAME = "ROLE_NAME";
    }

    public static class IntentProduct {
        public static String ID = "PRODUCT_ID", NUM = "PRODUCT_NUM",
                NAME = "PRODUCT_NAME";
    }

    public static class IntentContact {
        public static String FRIENDID = "FRIENDID",
                FRIENDCLASSID = "FRIENDCLASSID";
    }

    public static class IntentAction {
        /**
         * FRIEND_ID has the same value "USER_ID" as IntentUser.ID, so both names refer to the same
         * extra in an Intent.
         */
        public static String FRIEND_NAME = "FRIEND_NAME", FRIEND_ID = "USER_ID";
    }

    public static class IntentMoments {
        public static String ID = "MOMENTS_ID", MYUSERID = "MOMENTS_MYUSERID";
    }

	public static class IntentDiscoveryFilter {
		public static String TYPE = "FILTER_TYPE", NAME = "FILTER_NAME";
	}

    public static class IntentCode {
        public static String PHONE_NUM = "PHONPHONE_NUME_CODE",
                PHONE_CODE_TYPE = "PHONE_CODE_TYPE";
    }

    public static class IntentReport {
        public static String BEAN = "REPORT_BEAN";
    }
}
