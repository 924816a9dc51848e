/*
 * Serves two roles: as MMKV's library loader it passes each native library name to
 * SoLibraryLoader.load, and as an event callback it only casts the event to ReflectionTarget.
 */
package com.lanlatix.frame;

import com.lanlatix.frame.util.SoLibraryLoader;
import com.tencent.mmkv.MMKV;

import util.crash.ReflectionTarget;

import stats.StatListener;

public final class NativeLibLoader implements MMKV.LibLoader, StatListener.EventCallback {
    @Override
    public void invoke(Object event) {
        ((ReflectionTarget) event).getClass();
    }

    @Override
    public void loadLibrary(String libName) {
        SoLibraryLoader.load(libName);
    }
}
