/*
 * Keeps track of objects whose crash was shielded: while enabled, reportCrash marks the object for
 * isShielded, and the crash is reported only from the main process.
 */
package fensatix

import com.facebook.internal.instrument.InstrumentData
import com.lanlatix.frame.crash.report.CrashReporter
import java.util.Collections
import java.util.WeakHashMap
import sdk.ProcessUtils

@JvmField
var enabled = false

/**
 * Weak keys let marked objects be garbage collected, and the synchronized wrapper guards calls
 * from several threads.
 */
@JvmField
val shieldedObjects: MutableSet<Any> =
    Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))


fun isShielded(o: Any): Boolean {
    return shieldedObjects.contains(o)
}


fun reportCrash(o: Any, throwable: Throwable?) {
    if (!enabled) return
    shieldedObjects.add(o)
    if (ProcessUtils.isMainProcess()) {
        CrashReporter.report(throwable)
        InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
    }
}
