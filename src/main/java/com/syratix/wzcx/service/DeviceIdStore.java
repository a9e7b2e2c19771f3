package com.syratix.wzcx.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id that lets a device own cars without a login, sent as app_user_id. Made on first use and
 * kept until {@link #clear}.
 */
public class DeviceIdStore {
    private static final String KEY = "device_id";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("wzcx", Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        String id = preferences(context).getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences(context).edit().putString(KEY, id).apply();
        }
        return id;
    }

    public static void clear(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }
}
