package com.lanlatix.frame.webview.jsbridge.manager

import com.google.android.play.core.splitinstall.internal.S55s_2
import com.google.android.play.core.splitinstall.internal.Ss5ssSS_2
import com.google.android.play.core.splitinstall.internal.ss5ss5s_2
import com.google.android.play.core.splitinstall.internal.zzan
import java.io.File

/**
 * CyneNex 的类加载器处理，委托给 Play Core 的内部实现。
 */
class CyneNexClassLoaderHook : zzan {

    /**
     * Forwards straight to the Play Core split-install internals; the ss5ss5s_2 instance is
     * created fresh on every call.
     */
    override fun zza(classLoader: ClassLoader, files: Set<*>) {
        S55s_2.sss55SSsS5(classLoader, files, ss5ss5s_2())
    }

    /**
     * The result is whatever Ss5ssSS_2 returns; nothing here checks the directories.
     */
    override fun zzb(
        classLoader: ClassLoader,
        dexDir: File,
        target: File,
        isNeedClassLoader: Boolean
    ): Boolean {
        return Ss5ssSS_2.sss55SSsS5(classLoader, dexDir, target, isNeedClassLoader)
    }
}
