/*
 * Opens WelcomeMsgSettingActivity with the current text under "extra_welcome_msg", and reads the
 * edited text back from that same key.
 */
package com.lanlatix.weparty.room.attr.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.weparty.room.attr.setting.WelcomeMsgSettingActivity

class WelcomeMsgSettingContract : ActivityResultContract<String?, WelcomeMsgSettingResult>() {
  override fun createIntent(context: Context, input: String?): Intent {
    return Intent(context, WelcomeMsgSettingActivity::class.java).apply {
      putExtra("extra_welcome_msg", input)
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): WelcomeMsgSettingResult {
    // Only RESULT_OK with an Intent can carry text, and even then the extra may be missing and
    // give null; a cancel keeps its code with no text, e.g. RESULT_CANCELED (0) gives (0, null).
    return if (resultCode == Activity.RESULT_OK && intent != null) {
      WelcomeMsgSettingResult(resultCode, intent.getStringExtra("extra_welcome_msg"))
    } else {
      WelcomeMsgSettingResult(resultCode, null)
    }
  }
}
