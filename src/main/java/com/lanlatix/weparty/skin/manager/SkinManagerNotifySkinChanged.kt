/*
 * Publishes the current skin to the app after a skin change. A SkinStyleEntity built from
 * colorStyle goes to the shared style LiveData first. Then each SkinResourceType's cached resource
 * is wrapped in SkinData, saved as JSON in SkinLocalService and posted to that type's observable
 * holder. Listeners get onSkinChanged only after every value has been stored and posted, so
 * anything they read from SkinLocalService already reflects the new skin.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.isMainThread
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.widget.skin.SkinData
import com.lanlatix.weparty.widget.skin.SkinStyleEntity
import com.lanlatix.weparty.widget.skin.appHomeBgSkin
import com.lanlatix.weparty.widget.skin.appOtherBgSkin
import com.lanlatix.weparty.widget.skin.feedbackIconSkin
import com.lanlatix.weparty.widget.skin.skinStyleObserveData
import com.lanlatix.weparty.widget.skin.homeTabBgSkin
import com.lanlatix.weparty.widget.skin.languageIconSkin
import com.lanlatix.weparty.widget.skin.meTabSkin
import com.lanlatix.weparty.widget.skin.messageTabSkin
import com.lanlatix.weparty.widget.skin.roomTabSkin
import com.lanlatix.weparty.widget.skin.settingIconSkin
import com.lanlatix.weparty.widget.skin.signInIconSkin
import com.lanlatix.weparty.widget.skin.signInTopBgSkin
import com.lanlatix.weparty.widget.skin.squareTabSkin

internal suspend fun SkinManager.notifySkinChanged() {
    val skinStoreList = skinStyleObserveData
    val entity = SkinStyleEntity(colorStyle)
    val entityLiveData = skinStoreList.entityLiveData
    // LiveData allows a direct value assignment only on the main thread. postValue hands the
    // entity to the main thread later, so off-main callers may return before observers see it.
    if (isMainThread()) {
        entityLiveData.value = entity
    } else {
        entityLiveData.postValue(entity)
    }
    for (skinType in SkinResourceType.values()) {
        // If resourceCache is null or has no entry for this type, SkinData carries a null
        // resource. That null is still saved and posted, so the type's earlier skin is replaced
        // rather than kept.
        val skinData = SkinData(skinType, resourceCache?.get(skinType))
        when(skinType) {
            SkinResourceType.AppHomeBg -> {
                // toJson2 may yield null; orEmpty saves an empty string instead, so the stored key
                // is always assigned.
                SkinLocalService.keyAppHomeBgSkin = skinData.toJson2().orEmpty()
                appHomeBgSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppOtherBg -> {
                SkinLocalService.keyAppOtherBgSkin = skinData.toJson2().orEmpty()
                appOtherBgSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppHomeTabBg -> {
                SkinLocalService.keyAppHomeTabBgSkin = skinData.toJson2().orEmpty()
                homeTabBgSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppHomeTabHomeIc -> {
                SkinLocalService.keyHomeTabIcSkin = skinData.toJson2().orEmpty()
                roomTabSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppHomeTabSquareIc -> {
                SkinLocalService.keySquareTabIcSkin = skinData.toJson2().orEmpty()
                squareTabSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppHomeTabMessageIc -> {
                SkinLocalService.keyMessageTabIcSkin = skinData.toJson2().orEmpty()
                messageTabSkin.value.postEntity(skinData)
            }
            SkinResourceType.AppHomeTabMeIc -> {
                SkinLocalService.keyMeTabIcSkin = skinData.toJson2().orEmpty()
                meTabSkin.value.postEntity(skinData)
            }
            SkinResourceType.SettingIc -> {
                SkinLocalService.keySquareTabIcSkin = skinData.toJson2().orEmpty()
                settingIconSkin.value.postEntity(skinData)
            }
            SkinResourceType.FeedBackIc -> {
                SkinLocalService.keyFeedbackIcSkin = skinData.toJson2().orEmpty()
                feedbackIconSkin.value.postEntity(skinData)
            }
            SkinResourceType.LanguageIc -> {
                SkinLocalService.keyLanguageIcSkin = skinData.toJson2().orEmpty()
                languageIconSkin.value.postEntity(skinData)
            }
            SkinResourceType.SignInEntry -> {
                SkinLocalService.keySignInEntrySkin = skinData.toJson2().orEmpty()
                signInIconSkin.value.postEntity(skinData)
            }
            SkinResourceType.SignInTopBg -> {
                SkinLocalService.keySignInTopBgSkin = skinData.toJson2().orEmpty()
                signInTopBgSkin.value.postEntity(skinData)
            }
            else -> { /* ignore */ }
        }
    }
    // This runs after the loop, so onSkinChanged fires once per call, after every listed type has
    // been saved.
    dispatch { it.onSkinChanged() }
}
