/*
 * Holds the logged-in account's state: identity, token, balance, trial markers, bound mobile and
 * the current game role, plus the username and password length rules in a GardaTroUserLimit.
 * update copies fields from a server JSON reply only when the result is OK and carries a non-empty
 * uid, and it can optionally log out on failure. logout blanks the identity fields and also clears
 * the shared login flag on GardaTroConfig. The class implements Serializable, and so does its
 * nested limit object.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.engine.GardaTroDataJson;
import com.gardatro.sdk.utils.GardaTroUtils;

import java.io.Serializable;
import java.util.Locale;

public class GardaTroUser implements Serializable {
    private String uid;
    private String userName;
    private String mobile;
    private int isTrial;
    private int blance;
    private String token;
    private int flag;
    private String password;//密码
    private String updateTime;
    private String roleGameUid;
    private String roleGameName;
    private String roleGameLevel;
    private String vToken;

    // 用户名,密码长度限制规则
    private GardaTroUserLimit userLimit;

    {
        // The instance initializer runs before any constructor body, so every new user starts with
        // zero balance, is not marked as trial, and gets the default 6–20 length limits.
        blance = 0;
        isTrial = 0;
        userLimit = new GardaTroUserLimit();
    }

    public int getBlance() {
        return blance;
    }

    public int getFlag() {
        return flag;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRoleGameLevel() {
        return roleGameLevel;
    }

    public String getRoleGameName() {
        return roleGameName;
    }

    public String getRoleGameUid() {
        return roleGameUid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public GardaTroUserLimit getUserLimit() {
        return userLimit;
    }

    public String getUserName() {
        return userName;
    }

    public String getvToken() {
        return vToken;
    }

    public boolean hasBindMobile() {
        return !GardaTroUtils.isNullOrEmpty(mobile);
    }

    /**
     * Decided from the name alone, independent of the isTrial field: "LY123" lowercases to "ly123"
     * and counts as trial. Locale.ENGLISH keeps the lowercase mapping the same on every device
     * locale.
     */
    public boolean isTrial() {
        return userName.toLowerCase(Locale.ENGLISH).startsWith("ly");
    }

    /**
     * Resets identity, token, role uid and role name to empty strings and the two int markers to
     * 0; fields such as balance, updateTime and userLimit keep their values.
     */
    public void logout() {
        this.uid = "";
        this.userName = "";
        this.mobile = "";
        this.token = "";
        this.roleGameUid = "";
        this.roleGameName = "";
        this.isTrial = 0;
        this.flag = 0;
        // Clears global state, not just this object, so other code that checks the login flag sees
        // the user as logged out.
        GardaTroConfig.isLogin = false;
    }

    public void setBlance(int blance) {
        this.blance = blance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoleGameLevel(String roleGameLevel) {
        this.roleGameLevel = roleGameLevel;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public void setRoleGameUid(String roleGameUid) {
        this.roleGameUid = roleGameUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setvToken(String vToken) {
        this.vToken = vToken;
    }

    @Override
    public String toString() {
        return "GardaTroUser [uid=" + this.uid + ", userName=" + this.userName + ", mobile=" + this.mobile + ", token=" + this.token + ", password="
                + this.password + ", updateTime=" + this.updateTime + ", roleGameUid=" + this.roleGameUid + ", roleGameName=" + this.roleGameName
                + ", roleGameLevel=" + this.roleGameLevel + ", vToken=" + this.vToken + ", blance=" + this.blance + ", isTrial=" + this.isTrial
                + ", userLimit=" + this.userLimit + "]";
    }

    public void update(GardaTroDataJson json) {
        // Passing false means a bad reply leaves the current user state untouched.
        update(json, false);
    }

    public void update(GardaTroDataJson json, boolean logoutOnFailure) {
        // A reply is used only when the result is OK and uid is non-empty; otherwise nothing is
        // copied.
        if (json.getResult().isOK() && !GardaTroUtils.isNullOrEmpty(json.getString("uid"))) {
            this.uid = json.getString("uid");
            this.userName = json.getString("uname");
            this.mobile = json.getString("mobile");
            // flag and token are overwritten only when present, so a reply without a token keeps
            // the previous token.
            if (!GardaTroUtils.isNullOrEmpty(json.getString("flag"))) {
                this.flag = Integer.parseInt(json.getString("flag"));
            }
            if (!GardaTroUtils.isNullOrEmpty(json.getString("token"))) {
                this.token = json.getString("token");
            }
            // Balance falls back to 0 when it is missing or non-numeric, so "abc" gives 0. flag
            // and is_trial have no such guard, and a non-numeric value there lets
            // NumberFormatException escape from update.
            try {
                this.blance = Integer.parseInt(json.getString("balance"));
            } catch (Exception e) {
                this.blance = 0;
            }
            // is_trial defaults to "0" when the key is absent.
            this.isTrial = Integer.parseInt(json.getString("is_trial", "0"));
            // The update time is stamped locally and is not read from the reply.
            this.updateTime = GardaTroUtils.timestamp();
            setRoleGameUid("");     // 清空角色信息
            setRoleGameName("");
        } else if (logoutOnFailure) {
            logout();
        }
    }

    public void updateToken(GardaTroDataJson json, boolean keepSession) {
        if (json.getResult().isOK()) {
            // Only the token changes; on a non-OK result the old token stays.
            this.token = json.getString("token");
        }
    }
}
