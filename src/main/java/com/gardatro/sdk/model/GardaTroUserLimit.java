/*
 * Holds the length limits and hint texts for usernames and passwords, with both ranges defaulting
 * to 6–20. setNameLimit and setPwdLimit each take a JSON string with a comma-separated "length"
 * pair and a "msg" tip. They apply the pair through the plain setters and keep the current bound
 * whenever a parsed one is rejected.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.utils.GardaTroJson;
import com.gardatro.sdk.utils.GardaTroUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class GardaTroUserLimit implements Serializable {
    // 用户名限制规则
    private int unameLenMin;
    private int unameLenMax;
    private String unameTip;
    // 密码限制规则
    private int pwdLenMin;
    private int pwdLenMax;
    private String pwdTip;

    {
        unameLenMin = 6;
        unameLenMax = 20;
        pwdLenMin = 6;
        pwdLenMax = 20;
    }

    public int getPwdLenMax() {
        return pwdLenMax;
    }

    public int getPwdLenMin() {
        return pwdLenMin;
    }

    public String getPwdTip() {
        return pwdTip;
    }

    public int getUnameLenMax() {
        return unameLenMax;
    }

    public int getUnameLenMin() {
        return unameLenMin;
    }

    public String getUnameTip() {
        return unameTip;
    }

    /**
     * 设置用户名格式限制
     */
    public void setNameLimit(String nameLimit) {
        // Null or empty input leaves every current value as it is.
        if (!GardaTroUtils.isNullOrEmpty(nameLimit)) {
            JSONObject object = GardaTroJson.parse(nameLimit);
            String length = GardaTroJson.queryAsString(object, "length");
            String msg = GardaTroJson.queryAsString(object, "msg");
            // "length" must hold at least two comma-separated integers; "8,16" gives a min of 8
            // and a max of 16. Fewer parts or non-numeric text throws.
            String[] rules = length.split(",");
            int min = Integer.valueOf(rules[0]);
            int max = Integer.valueOf(rules[1]);
            // Bounds of 0 or less are ignored: "8,0" sets the min to 8 and keeps the max at its
            // current value.
            if (min > 0) {
                setUnameLenMin(min);
            }
            // max is checked against the parsed min, not the stored one.
            if (max > 0 && max >= min) {
                setUnameLenMax(max);
            }
            // The tip is replaced whenever the input is non-empty.
            setUnameTip(msg);
        }
    }

    public void setPwdLenMax(int max) {
        this.pwdLenMax = max;
    }

    public void setPwdLenMin(int min) {
        this.pwdLenMin = min;
    }

    /**
     * 设置密码格式限制
     */
    public void setPwdLimit(String pwdLimit) {
        // Uses the same parsing and acceptance rules as setNameLimit, applied to the password
        // fields.
        if (!GardaTroUtils.isNullOrEmpty(pwdLimit)) {
            JSONObject object = GardaTroJson.parse(pwdLimit);
            String length = GardaTroJson.queryAsString(object, "length");
            String msg = GardaTroJson.queryAsString(object, "msg");
            String[] rules = length.split(",");
            int min = Integer.valueOf(rules[0]);
            int max = Integer.valueOf(rules[1]);
            if (min > 0) {
                setPwdLenMin(min);
            }
            if (max > 0 && max >= min) {
                setPwdLenMax(max);
            }
            setPwdTip(msg);
        }
    }

    public void setPwdTip(String pwdTip) {
        this.pwdTip = pwdTip;
    }

    public void setUnameLenMax(int max) {
        this.unameLenMax = max;
    }

    public void setUnameLenMin(int min) {
        this.unameLenMin = min;
    }

    public void setUnameTip(String unameTip) {
        this.unameTip = unameTip;
    }
}
