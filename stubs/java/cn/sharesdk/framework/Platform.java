// Stand-in for ShareSDK (sign-in, not rebuilt): showUser answers the platform user that the setting
// "wzcx.sharesdk.<NAME>" gives, a JSON object with "userId" and the profile; unset, the sign-in is cancelled.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public int getId() {
        return name.hashCode() & 0xff;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is ignored in this stub, whereas ShareSDK's SSOSetting(true) turns off sign-in
     * through the platform's own app.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        final String setting = System.getProperty("wzcx.sharesdk." + name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (setting == null) {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                try {
                    JSONObject user = new JSONObject(setting);
                    HashMap<String, Object> res = new HashMap<>();
                    for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        res.put(key, user.get(key));
                    }
                    db.userId = user.getString("userId");
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                } catch (JSONException e) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, e);
                }
            }
        });
    }
}
