/*
 * Holds static lifecycle flags that LifecycleTracker writes and ActivityTask reads and clears,
 * plus a lazily created shared instance whose recycle casts its argument to Bitmap and recycles
 * it.
 */
package app.lifecycle;

import memory.Recycler;

import android.graphics.Bitmap;

public final class EffectRange implements Recycler {
    public static EffectRange instance;
    public static boolean hasSavedState;
    public static String lastActivityName;
    public static boolean pendingCheck = true;
    public static boolean savedStateChanged;
    public static String currentActivityName = "";


    public static EffectRange getInstance() {
        if (instance == null) {
            instance = new EffectRange();
        }
        return instance;
    }

    @Override
    public void recycle(Object object) {
        Bitmap bitmap = (Bitmap) object;
        bitmap.recycle();
    }
}
