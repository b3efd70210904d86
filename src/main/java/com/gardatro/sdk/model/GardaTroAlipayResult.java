package com.gardatro.sdk.model;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;

/**
 * Result string of the wallet pay SDK, such as "resultStatus={9000};memo={...};result={...}".
 */
public class GardaTroAlipayResult {
    private String resultStatus;
    private String memo;

    public GardaTroAlipayResult(String rawResult) {
        this.resultStatus = getValue(rawResult, "resultStatus");
        this.memo = getValue(rawResult, "memo");
    }

    /**
     * The text between "key={" and the next "};" (or the last "}"), "" when the key is absent.
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        return end < start ? "" : content.substring(start, end);
    }

    /**
     * Status 9000 reports 4, anything else -4, each with the memo.
     */
    public void parseResult(IGardaTroCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if ("9000".equals(resultStatus)) {
            callBack.callBack(4, memo);
        } else {
            callBack.callBack(-4, memo);
        }
    }
}
