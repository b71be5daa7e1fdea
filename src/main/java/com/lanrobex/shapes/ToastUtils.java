package com.lanrobex.shapes;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private static float scale = 1.0f;

    /**
     * 显示一条Toast消息。
     *
     * @param context  Context.
     * @param msg      要显示的字符串。为空时改用资源ID resId。
     * @param resId    msg为空时显示的字符串资源ID。
     * @param duration true为短时显示，false为长时显示。
     */
    public static void show(Context context, String msg, int resId, boolean duration) {
        int len = duration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        if (StringUtils.isEmpty(msg)) {
            Toast.makeText(context, resId, len).show();
        } else {
            Toast.makeText(context, msg, len).show();
        }
    }

}
