/*
 * Passes each result from the welcome-text editor unchanged to the owning
 * WelcomeMsgSettingLauncher's onResult; the launcher registers it.
 */
package com.lanlatix.weparty.room.attr.data

import androidx.activity.result.ActivityResultCallback

class WelcomeMsgResultForwarder(
  val owner: WelcomeMsgSettingLauncher
) : ActivityResultCallback<WelcomeMsgSettingResult> {
  override fun onActivityResult(result: WelcomeMsgSettingResult) {
    owner.onResult(result)
  }
}
