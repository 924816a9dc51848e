// Stand-in for the APMPlus crash SDK's VLog (its local log; not served by any registry): records
// the size it was given and writes nothing.
package com.ralnevan.insight.log

import android.content.Context

object VLog {
    @Volatile
    var maxSizeMb: Int = 0
        private set

    @JvmStatic
    fun init(context: Context, maxSizeMb: Int) {
        this.maxSizeMb = maxSizeMb
    }
}
