/*
 * Copies the "extra_medal_data" parcelable from the activity's intent into medalData, and keeps
 * the existing value when there is no intent.
 */
package com.lanlatix.weparty.medal

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.medal.data.MedalData

public class MedalShareActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val activity = target as MedalShareActivity
    var mineParameterValue: MedalData? = null
    if (activity.intent == null) {
      mineParameterValue = activity.medalData
    } else {
      // The as? cast yields null when the extra is missing or not a MedalData.
      mineParameterValue = activity.intent.getParcelableExtra<Parcelable>("extra_medal_data") as? MedalData
    }

    activity.medalData = mineParameterValue
  }
}
