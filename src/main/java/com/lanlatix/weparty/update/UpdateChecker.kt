/*
 * Contract for starting an update check tied to a FragmentActivity.
 */
package com.lanlatix.weparty.update

import androidx.fragment.app.FragmentActivity

interface UpdateChecker {
    fun checkUpdate(activity: FragmentActivity)
}
