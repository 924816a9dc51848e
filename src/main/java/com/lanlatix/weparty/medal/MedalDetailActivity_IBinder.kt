/*
 * Copies the medal and medal-list extras from a MedalDetailActivity's intent into its fields. With
 * no intent, the fields keep their values. An extra that is missing or of another type becomes
 * null through the safe casts.
 */
package com.lanlatix.weparty.medal

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.medal.data.MedalData

class MedalDetailActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Throws ClassCastException for any other target.
        val medalDetailActivity = target as MedalDetailActivity
        medalDetailActivity.medalData = if (medalDetailActivity.intent == null) {
            medalDetailActivity.medalData
        } else {
            medalDetailActivity.intent.getParcelableExtra<Parcelable>("extra_medal_data") as? MedalData
        }
        medalDetailActivity.medalList = if (medalDetailActivity.intent == null) {
            medalDetailActivity.medalList
        } else {
            medalDetailActivity.intent.getSerializableExtra("extra_medal_list") as? ArrayList<MedalData>
        }
    }
}
