/*
 * Keeps one process-wide list of attached effect objects that other code walks to apply effects.
 * getInstance builds the singleton lazily with double-checked locking. Every list operation first
 * checks that the XmagicApi class can be loaded. When it cannot, attach and detach do nothing, and
 * the getter returns a fresh empty list instead of the shared one.
 */
package com.tencent.tcmediax.tceffectplayer.effect;

import com.tencent.tcmediax.tceffectplayer.xmagic.XmagicHelper;
import com.tencent.tcmediax.utils.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class TCEffectManager {
    private static final String TAG = "TCEffectManager";

    /**
     * Copy-on-write so callers can iterate the returned list while other threads attach or detach.
     * Duplicates are allowed, and remove drops only the first equal entry.
     */
    private CopyOnWriteArrayList<Object> xMagicObjList = new CopyOnWriteArrayList<>();

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile TCEffectManager instance = null;
    private TCEffectManager() {
        // hide constructor
    }

    public static TCEffectManager getInstance() {
        if (instance == null) {
            synchronized (TCEffectManager.class) {
                if (instance == null) {
                    instance = new TCEffectManager();
                }
            }
        }
        return instance;
    }

    public void attachXmagicObject(Object obj) {
        if (!XmagicHelper.isXmagicSdkExist()) {
            return;
        }
        Log.d(TAG, "attachXmagicObject: " + obj);
        xMagicObjList.add(obj);
    }

    public void detachXmagicObject(Object obj) {
        if (!XmagicHelper.isXmagicSdkExist()) {
            return;
        }
        Log.d(TAG, "detachXmagicObject: " + obj);
        xMagicObjList.remove(obj);
    }

    public CopyOnWriteArrayList<Object> getXmagicObjectList() {
        if (!XmagicHelper.isXmagicSdkExist()) {
            return new CopyOnWriteArrayList<>();
        }
        return xMagicObjList;
    }
}
