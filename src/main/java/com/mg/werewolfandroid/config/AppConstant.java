/*
 * Groups the app's fixed values into nested holder classes by topic: error messages,
 * stored-setting keys, Intent extra names, notification types and ids, result codes, goods types
 * and service credentials. Every member is a static final primitive or String constant, so the
 * compiler copies its value into the classes that use it. A change here therefore takes effect
 * there only after those classes are recompiled.
 */
package com.mg.werewolfandroid.config;

public class AppConstant {

    /**
     * Messages shown to the user: NET_FAIL asks them to check the network and SEVER_BUSY says the
     * server is busy.
     */
    public static final class EXCEPTION_ERROR {
        public static final String NET_FAIL = "请检查网络";
        public static final String SEVER_BUSY = "服务器繁忙";
    }


    public static final class SP_MAIN {
        public static final String TAB = "SP_MAIN_TAB";
        public static final String ITEM = "SP_MAIN_ITEM";
    }

    public static final class SP_GUIDE {
        public static final String GUIDE = "sp_guide";
        public static final String WELCOME = "sp_welcome";
        public static final String VERSION = "sp_version";
        public static final String APK_ID = "apkid";
        public static final String GUIDE_SETTINGS = "click_from_settings";
        public static final String REFRESHTIME = "sp_refreshtime";
    }

    public static final class SP_USER {
        public static final String USER = "sp_user_all";
        public static final String CITY = "sp_user_city";
        public static final String ADDRESS = "sp_user_address";
    }

    /**
     * 弹出界面返回参数
     */
    public static final class REQUEST_CODE {
        public static final int SEARCH = 1;
        public static final String RESULT = "result";
    }

    /**
     * 推送信息参数
     */
    public static final class INTENT_NOTIFICATION {
        public static final String INFO = "INTENT_NOTIFICATION_INFO";
    }

    /**
     * 推送类型
     */
    public static final class NOTIFICATION_TYPE {
        /**
         * Type values are Strings, so compare them with equals rather than ==.
         */
        public static final String INVITE = "invite";
        public static final String MESSAGE = "message";
        public static final String URL = "url";
    }

    /**
     * 推送Id
     */
    public static final class NOTIFICATION_ID {
        /**
         * The three ids differ (1, 2, 3); any id added here must differ from them too so the kinds
         * stay apart.
         */
        public static final int INROOM = 1;
        public static final int MESSAGE = 2;
        public static final int JUSHA = 3;
    }

    /**
     * 消息中心参数
     */
    public static final class SP_MESSAGE {
        public static final String INFO = "message_info";
        public static final String TIME = "message_time";
    }

    public static final class INTENT_WEB {
        public static final String URL = "intent_web_url";
        public static final String NAME = "intent_web_name";
        public static final String SHARE = "intent_web_share";
    }

    /**
     * 搜索界面参数
     */
    public static final class INTENT_SEARCH {
        public static final String WORD = "intent_search_word";
        public static final String SPEAK = "intent_search_speak";
        public static final String VOICE = "intent_search_voice";
    }


    /**
     * 会员中心参数
     */
    public static final class INTENT_USER {
        public static final String PHONE = "intent_phone";
        public static final String VALIDCODE = "intent_validcode";
        public static final String EDIT_CARNO = "intent_carno_edit";
        public static final String PHONE_CODEFROME = "intent_phone_codefrome";
        public static final String STORE_FROMMAIN = "store_frommain";
        /**
         * PHONE_REGISTER and PHONE_FORGETPWD are int modes 0 and 1, unlike the String keys above
         * them in this group.
         */
        public static final int PHONE_REGISTER = 0;
        public static final int PHONE_FORGETPWD = 1;
    }

    /**
     * 会员中心返回
     */
    public static final class INTENT_USER_CODE {
        public static final String MAIN_BACK = "intent_main_back";
        /**
         * The success codes are 0 and 1, while close and offline are the only negative values (-1,
         * -2).
         */
        public static final int LOGIN_SUCCES = 0; // 登录成功
        public static final int LOGOUT_SUCCES = 1; // 登出成功
        public static final int LOGIN_CLOSE = -1; // 登录关闭
        public static final int LOGIN_OFFLINE = -2; // 离线登录
    }

    public static final class GOOD_TYPE {
        /**
         * Goods types are the Strings "1" and "2", not ints, so compare them with equals.
         */
        public static final String VIP = "1";
        public static final String CASH = "2";
    }


    public static final class BAIDUPUSH{
        public static final String APPKEY = "YOUR_BAIDU_PUSH_API_KEY";
        public static final String SECRETKEY = "YOUR_BAIDU_PUSH_SECRET_KEY";
    }

    public static final class SMSSDK{
        public static final String APPKEY = "YOUR_SMSSDK_APP_KEY";
        public static final String APPSECRET = "YOUR_SMSSDK_APP_SECRET";
    }


    public static final class ALI_PAY{
        // 商家PID
        public static final String PID = "";
        // 商家账号
        public static final String TARGET_ID = "";
        // 应用ID
        public static final String APPID = "YOUR_ALIPAY_APP_ID";
        // 私钥
        public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
    }

    public static final class WECHAT_PAY{
        // 应用ID
        public static final String APPKEY = "YOUR_WECHAT_APP_ID";
    }
}
