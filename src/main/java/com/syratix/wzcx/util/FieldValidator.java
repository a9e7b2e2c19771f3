package com.syratix.wzcx.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

public class FieldValidator {

    /**
     * @return true, after showing the message, when the value is empty
     */
    public static boolean showIfEmpty(Context context, String value, String message) {
        if (TextUtils.isEmpty(value)) {
            ToastUtil.show(context, message);
            return true;
        }
        return false;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
