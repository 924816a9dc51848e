package app.bitmap;

import android.graphics.Bitmap;

import java.lang.reflect.Method;

/**
 * Shared bitmap pixel format and a cached reflective method reference.
 */
public abstract class ImageDefaults {

    /**
     * Default pixel format for bitmaps.
     */
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    /**
     * Cached reflective method reference.
     */
    public static Method bitmapMethod;
}
