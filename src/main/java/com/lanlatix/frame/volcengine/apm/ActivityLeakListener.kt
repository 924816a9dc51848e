package com.lanlatix.frame.volcengine.apm

import android.app.Activity
import applog.Logger
import com.bytedance.apm.insight.IActivityLeakListener
import com.google.android.play.core.splitinstall.internal.S55s_2
import com.google.android.play.core.splitinstall.internal.S55ss5ssS_2
import com.google.android.play.core.splitinstall.internal.SS5s_2
import com.google.android.play.core.splitinstall.internal.SssssSsSss_2
import com.google.android.play.core.splitinstall.internal.sSSSSSs_2
import com.google.android.play.core.splitinstall.internal.zzan
import java.io.File

/**
 * Serves two roles: the APM activity-leak callback and the zzan hooks, which only forward their
 * arguments to helper calls.
 */
internal class ActivityLeakListener : IActivityLeakListener, zzan {
    override fun onActivityLeaked(activity: Activity?) {
        // Logs only the leaked activity's local class name; a null activity logs a null message.
        Logger.logError("tag_volcengine", activity?.localClassName, null)
    }

    override fun zza(prefs: ClassLoader?, sha1: Set<String>?) {
        S55s_2.sss55SSsS5(prefs, sha1, SssssSsSss_2())
    }

    /**
     * Forwards every argument unchanged, adding the fixed "zip" value, and returns the helper's
     * result.
     */
    override fun zzb(prefs: ClassLoader?, optApk: File?, dex: File?, txtFrag: Boolean): Boolean {
        return S55ss5ssS_2.S5sSss5Ss5(prefs, optApk, dex, txtFrag, SS5s_2(), "zip", sSSSSSs_2())
    }
}
