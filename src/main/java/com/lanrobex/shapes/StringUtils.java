package com.lanrobex.shapes;

import android.util.Base64;
import android.text.TextUtils;

public final class StringUtils {

    /**
     * 检查字符串是否为null或者空。
     *
     * @param str 字符串
     * @return true if str is empty or null, otherwise false
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 将字符串中的不可见字符替换为空格。
     *
     * @param s 字符串
     * @return 结果
     */
    public static String sanitize(String s) {
        final char[] chars = s.toCharArray();
        final StringBuilder sb = new StringBuilder();
        for (char ch : chars) {
            if (TextUtils.isGraphic(ch) || ch == ' ' || ch == '\n' || ch == '\t') {
                sb.append(ch);
            } else {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Base64编码。
     *
     * @param password 字符串
     * @return 结果
     */
    public static String encode(String password) {
        return Base64.encodeToString(password.getBytes(), 2);
    }
}
