/*
 * Supplies the private "pref_test" SharedPreferences as a function object, which asks the
 * application context for them on each call.
 */
package com.lanlatix.weparty.storage

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

internal object TestPrefProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        AppManager.appContext.getSharedPreferences("pref_test", Context.MODE_PRIVATE)

}
