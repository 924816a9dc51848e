/*
 * Stores cached emotion data in the private pref_emotion SharedPreferences file through
 * TypeDelegationPrefs.
 */
package com.lanlatix.weparty.emotion.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * 表情本地缓存
 */
object EmotionLocalService : TypeDelegationPrefs({
        AppManager.getContext().getSharedPreferences("pref_emotion", Context.MODE_PRIVATE)
    }, {
        // The second lambda gives TypeDelegationPrefs the uid from ProfileModule.getSelfUid as a
        // string.
        ProfileModule.getSelfUid().toString()
    }) {


    var emotionPackagesMap by UserPrefKey("key_emotion_packages_map", "")
}
