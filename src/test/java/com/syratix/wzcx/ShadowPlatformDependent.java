package com.syratix.wzcx;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks up android.os.Build through the system class loader, which finds the
 * un-instrumented classes; answering "not Android" keeps observeOn working under Robolectric.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
