package com.lanlatix.frame.webview.jsbridge.manager

import com.google.android.play.core.splitinstall.internal.zzan
import com.google.android.play.core.splitinstall.internal.zzay
import com.google.android.play.core.splitinstall.internal.zzbb
import com.google.android.play.core.splitinstall.internal.zzbd
import java.io.File

/**
 * SplitCompat 的类加载器处理，委托给 Play Core 的内部实现。
 */
class SplitCompatClassLoaderHook : zzan {

    /**
     * Forwards straight to the Play Core split-install internals; the zzbb instance is
     * created fresh on every call.
     */
    override fun zza(classLoader: ClassLoader, files: Set<*>) {
        zzay.zzc(classLoader, files, zzbb())
    }

    /**
     * The result is whatever zzbd returns; nothing here checks the directories.
     */
    override fun zzb(
        classLoader: ClassLoader,
        dexDir: File,
        target: File,
        isNeedClassLoader: Boolean
    ): Boolean {
        return zzbd.zzd(classLoader, dexDir, target, isNeedClassLoader)
    }
}
