/*
 * Scales a bitmap to exactly width by height pixels with filtering, ignoring its aspect ratio.
 */
package com.syratix.wzcx.util;

import android.graphics.Bitmap;

public class ImageUtil {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
