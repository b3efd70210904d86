/*
 * Static helpers for SDK requests and views: version tags for a Bundle, dp to px, touch-area
 * growth, cached package name and version, TextView height, string checks, MD5 hex and a seconds
 * timestamp. Package name and version are kept in static fields after the first successful read.
 */
package com.gardatro.sdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Locale;

public class GardaTroUtils {

    private static String gamePkgNameCache;
    private static String gameVersionCache;
    public static Comparator alphabeticalOrder;

    public static void addVerisonInfo(Bundle data) {
        data.putString("sdkVersion", "1.1.7");
        data.putString("sdk_platform", "Android");
    }

    /**
     * Rounds to the nearest pixel: with density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, cast to 21.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Posting to the parent runs the expansion after its pending layout, when the target's hit
     * rect is known; the parent is cast to View.
     */
    public static void expandViewTouchDelegate(View target, int topExpand, int bottomExpand,
                                               int leftExpand, int rightExpand) {
        ((View) target.getParent()).post(new TouchDelegateExpander(target, topExpand, bottomExpand,
                leftExpand, rightExpand));
    }

    public static String getGamePkgName(Context context) {
        if (GardaTroUtils.isNullOrEmpty(GardaTroUtils.gamePkgNameCache)) {
            try {
                GardaTroUtils.gamePkgNameCache = context.getPackageName();
            } catch (Exception e) {
            }
        }
        return GardaTroUtils.gamePkgNameCache;
    }

    /**
     * If the lookup throws or yields an empty name, the cache stays empty and the next call asks
     * again, as getGamePkgName does too.
     */
    public static String getGameVersion(Context context) {
        if (GardaTroUtils.isNullOrEmpty(GardaTroUtils.gameVersionCache)) {
            try {
                GardaTroUtils.gameVersionCache = context.getPackageManager().getPackageInfo(context
                        .getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
        }
        return GardaTroUtils.gameVersionCache;
    }

    /**
     * Needs a laid-out TextView because getLayout is used; the top of the line after the last one
     * is the full text height.
     */
    public static int getRealTextViewHeight(TextView textView) {
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    public static boolean isNullOrEmpty(String source) {
        return source == null || source.equalsIgnoreCase("");
    }

    public static String md5(String string) {
        return GardaTroUtils.md5(string, true);
    }

    /**
     * OR-ing with 256 forces three hex digits so substring(1, 3) keeps a leading zero: byte 0x0A
     * gives 0x10A, "10a", then "0a". Sixteen digest bytes give 32 characters; any exception,
     * including a null input, returns null.
     */
    public static String md5(String string, boolean upperCase) {
        int i;
        StringBuffer buf = new StringBuffer(32);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Byte = md5.digest(string.getBytes("utf-8"));

            for (i = 0; i < md5Byte.length; ++i) {
                if (upperCase) {
                    buf.append(Integer.toHexString(md5Byte[i] & 255 | 256).toUpperCase(Locale.ENGLISH)
                            .substring(1, 3));
                } else {
                    buf.append(Integer.toHexString(md5Byte[i] & 255 | 256).toLowerCase(Locale.ENGLISH)
                            .substring(1, 3));
                }
            }
            return buf.toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Whole seconds since the epoch, as decimal text.
     */
    public static String timestamp() {
        long time = System.currentTimeMillis() / 1000;
        return String.valueOf(time);
    }

    static {
        GardaTroUtils.gamePkgNameCache = "";
        GardaTroUtils.gameVersionCache = "";
        GardaTroUtils.alphabeticalOrder = new AlphabeticalComparator();
    }

}
