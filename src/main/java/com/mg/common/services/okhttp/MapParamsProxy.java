/*
 * Builds request parameter maps that carry a common set of client fields (version, platform,
 * device id, channel, package name, and the user, room and location values when present) plus
 * call-specific entries. It then serializes the map to JSON, encrypts it with Des, Base64-encodes
 * it and returns a map holding only the key "json". The instance path is Builder(), any number of
 * addParam calls, then builder(). The static desParams applies the same common fields to a map
 * supplied by the caller. The common fields are read from global state (BaseApplication login,
 * GameInfoData.roomid, ParamConstant.LocationInfo) at the moment the map is first created, so
 * later changes are not picked up by an existing builder.
 */
package com.mg.common.services.okhttp;

import android.util.Base64;

import com.mg.base.BaseApplication;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.config.ParamConstant;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.torratix.commonutils.Des;
import com.torratix.commonutils.Installation;
import com.torratix.commonutils.PackageUtils;
import com.torratix.commonutils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 组装 map 参数，统一公共参数，字段名称
 */
public class MapParamsProxy {

    /**
     * The static fields are computed once, when the class is first loaded, from the application
     * context, and stay fixed for the rest of the process.
     */
    private static final int VERSION = PackageUtils.getAppVersionCode(BaseApplication.getContext());//当前版本号（识别版本）
    /**
     * The platform is sent as the string "2", not as a number.
     */
    private static final String ANDROID_OS = "2";
    private static final String CHANNEL;
    private static final String PACKAGENAME;

    static {
        // The channel comes from the application meta-data entry UMENG_CHANNEL, read through
        // PackageUtils.
        CHANNEL = PackageUtils.getMetaDataApplication(BaseApplication.getContext(), Constant.PACKAGE_NAME, "UMENG_CHANNEL");
        PACKAGENAME = PackageUtils.getAppPackageName(BaseApplication.getContext());
    }


    /**
     * This stays null until the first addParam or builder call, which creates it and seeds the
     * common fields.
     */
    Map<String, Object> params;


    /**
     * Each call returns a new instance with its own map, so separate requests never share
     * parameters.
     */
    public static MapParamsProxy Builder() {
        return new MapParamsProxy();
    }

    /**
     * Only the first call creates the map and seeds the common fields. The caller's pair is put
     * after the seeding, so a key such as "version" or "userid" passed here overwrites the common
     * value. A repeated key replaces the earlier value. Returns this, so calls can be chained.
     */
    public MapParamsProxy addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
            params.put("version", VERSION);
            params.put("platform", ANDROID_OS);
            params.put("udid", Installation.getID(BaseApplication.getContext()));
            params.put("channel", CHANNEL);
            params.put("bundleid", PACKAGENAME);

            // When no user is logged in, the "userid" key is absent rather than null.
            if (BaseApplication.getInstance().isLogin()) {
                params.put("userid", BaseApplication.getInstance().getUserInfoBean().getUserid());
            }

            //增加roomid
            if (GameInfoData.roomid != null && !GameInfoData.roomid.equals("")) {
                // An empty room id is treated like a missing one, so the key is left out.
                params.put("roomid", GameInfoData.roomid);
            }

            //增加地址信息
            if (ParamConstant.LocationInfo.address != null) {
                // Each location field is checked on its own, so any subset of them may be present
                // in a request.
                params.put("address", ParamConstant.LocationInfo.address);
            }

            if (ParamConstant.LocationInfo.province != null) {
                params.put("province", ParamConstant.LocationInfo.province);
            }

            if (ParamConstant.LocationInfo.city != null) {
                params.put("city", ParamConstant.LocationInfo.city);
            }
            if (ParamConstant.LocationInfo.latitude != null) {
                params.put("latitude", ParamConstant.LocationInfo.latitude);
            }
            if (ParamConstant.LocationInfo.longitude != null) {
                params.put("longitude", ParamConstant.LocationInfo.longitude);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }
            if (ParamConstant.LocationInfo.district != null) {
                params.put("district", ParamConstant.LocationInfo.district);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }
        }
        params.put(key, value);

        return this;
    }

    /**
     * When addParam was never called, this seeds the common fields itself, so a request with no
     * parameters still carries them. The plain map is not returned. The result is a new map whose
     * only entry is "json". If the JSON or encryption step throws, the exception is printed and an
     * empty map is returned.
     */
    public Map<String, Object> builder() {
        if (params == null) {
            params = new HashMap<>();
            params.put("version", VERSION);
            params.put("platform", ANDROID_OS);
            params.put("udid", Installation.getID(BaseApplication.getContext()));
            params.put("channel", CHANNEL);
            params.put("bundleid", PACKAGENAME);

            if (BaseApplication.getInstance().isLogin()) {
                params.put("userid", BaseApplication.getInstance().getUserInfoBean().getUserid());
            }

            //增加roomid
            if (GameInfoData.roomid != null && !GameInfoData.roomid.equals("")) {
                params.put("roomid", GameInfoData.roomid);
            }

            //增加地址信息
            if (ParamConstant.LocationInfo.address != null) {
                params.put("address", ParamConstant.LocationInfo.address);
            }

            if (ParamConstant.LocationInfo.province != null) {
                params.put("province", ParamConstant.LocationInfo.province);
            }

            if (ParamConstant.LocationInfo.city != null) {
                params.put("city", ParamConstant.LocationInfo.city);
            }
            if (ParamConstant.LocationInfo.latitude != null) {
                params.put("latitude", ParamConstant.LocationInfo.latitude);
            }
            if (ParamConstant.LocationInfo.longitude != null) {
                params.put("longitude", ParamConstant.LocationInfo.longitude);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }
            if (ParamConstant.LocationInfo.district != null) {
                params.put("district", ParamConstant.LocationInfo.district);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }

        }

        //加密
        Map<String, Object> resultParams = new HashMap<>();
        try {
            // The plaintext JSON is logged before encryption, so the debug log shows the full
            // parameter set.
            JSONObject jsonMap = new JSONObject(params);
            Logger.d("params: " + jsonMap.toString());

            // The chain runs JSON text, then UTF-8 bytes, then Des encryption, then Base64 with
            // DEFAULT flags, which wraps lines and adds a trailing newline. The receiver must
            // tolerate those line breaks.
            resultParams.put("json", Base64.encodeToString(new Des("werewolf").encrypt(jsonMap.toString().getBytes("utf-8")), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultParams;
    }


    /**
     * Unlike addParam, this writes the common fields straight into the caller's map. Those fields
     * overwrite any caller values with the same keys, and the caller's map is left modified. A
     * null map skips the seeding, and any failure in the JSON step is caught below.
     */
    public static Map<String, Object> desParams(Map<String, Object> params) {

        if (params != null) {
            params.put("version", VERSION);
            params.put("platform", ANDROID_OS);
            params.put("udid", Installation.getID(BaseApplication.getContext()));
            params.put("channel", CHANNEL);
            params.put("bundleid", PACKAGENAME);

            if (BaseApplication.getInstance().isLogin()) {
                params.put("userid", BaseApplication.getInstance().getUserInfoBean().getUserid());
            }

            //增加roomid
            if (GameInfoData.roomid != null && !GameInfoData.roomid.equals("")) {
                params.put("roomid", GameInfoData.roomid);
            }

            //增加地址信息
            if (ParamConstant.LocationInfo.address != null) {
                params.put("address", ParamConstant.LocationInfo.address);
            }

            if (ParamConstant.LocationInfo.province != null) {
                params.put("province", ParamConstant.LocationInfo.province);
            }

            if (ParamConstant.LocationInfo.city != null) {
                params.put("city", ParamConstant.LocationInfo.city);
            }
            if (ParamConstant.LocationInfo.latitude != null) {
                params.put("latitude", ParamConstant.LocationInfo.latitude);
            }
            if (ParamConstant.LocationInfo.longitude != null) {
                params.put("longitude", ParamConstant.LocationInfo.longitude);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }
            if (ParamConstant.LocationInfo.district != null) {
                params.put("district", ParamConstant.LocationInfo.district);
            }
            if (ParamConstant.LocationInfo.coordinate != null) {
                params.put("coordinate", ParamConstant.LocationInfo.coordinate);
            }
        }
        //加密
        Map<String, Object> resultParams = new HashMap<>();
        try {
            // This is the same encoding as builder(), so both paths produce a map with the same
            // shape.
            JSONObject jsonMap = new JSONObject(params);
            Logger.d("params: " + jsonMap.toString());
            resultParams.put("json", Base64.encodeToString(new Des("werewolf").encrypt(jsonMap.toString().getBytes("utf-8")), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultParams;
    }
}
