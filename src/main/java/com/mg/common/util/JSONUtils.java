/*
 * Null-tolerant readers for org.json objects. Each checks has(key) before reading, so a missing
 * key gives a fallback instead of a JSONException, and any exception thrown while reading is
 * printed and swallowed.
 */
package com.mg.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * 获取指定字段值
     */
    public static String getString(JSONObject jsonObject,String key){
        String result = null;
        try{
            if(jsonObject.has(key)){
               result = jsonObject.getString(key);
            }else{
                // A missing key gives an empty string. Null comes back only when the read itself
                // throws.
                result = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 获取指定字段值
     */
    public static String getString(JSONObject jsonObject,String key,String defaultstr){
        try{
            if(jsonObject.has(key)){
                // The caller's default is overwritten only when the key exists and the read
                // succeeds.
                defaultstr = jsonObject.getString(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultstr;
    }

    /**
     * 获取数组
     */
    public static JSONArray getJSONArray(JSONObject jsonObject,String key){
        // Returns null both for a missing key and for a failed read, so callers must null-check.
        JSONArray jsonArray = null;
        try{
            if(jsonObject.has(key)){
                jsonArray = jsonObject.getJSONArray(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonArray;
    }
}
