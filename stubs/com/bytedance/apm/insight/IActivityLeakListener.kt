// Stand-in for ByteDance APMPlus's IActivityLeakListener (not served by any registry).
package com.bytedance.apm.insight

import android.app.Activity

interface IActivityLeakListener {
    fun onActivityLeaked(activity: Activity?)
}
