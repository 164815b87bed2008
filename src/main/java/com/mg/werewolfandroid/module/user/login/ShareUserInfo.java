/*
 * Holds one third-party account: platform name, token, gender, icon, name and id, each filled
 * through a setter. Only platformName, userGender and userId have getters. Icon and name can be
 * read back only through toString, and the token not at all. All fields start as null.
 */
package com.mg.werewolfandroid.module.user.login;

import java.io.Serializable;

/**
 * The third-party (QQ / WeChat) account read after authorisation. It travels in a Bundle to the
 * login handler and on to InputNicknameFragment, so it is Serializable.
 */
public class ShareUserInfo implements Serializable {
    private String platformName;
    private String token;
    private String userGender;
    private String userIcon;
    private String userName;
    private String userId;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * There is no matching getter in this class.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * "m" or "f" as the platform reports it; may be null.
     */
    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Written to the log; the token is left out.
     */
    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, e.g. userGender='null'.
        return "ShareUserInfo{" +
                "platformName='" + platformName + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
