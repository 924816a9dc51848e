/*
 * Reads the stored JSON map from language code to package lists, replaces emotionPackageGroups
 * with it, and picks the list for the current language. That list's packages are registered only
 * while emotionPackages is still empty. Success returns emotionPackages itself rather than the
 * stored list.
 */
package com.lanlatix.weparty.emotion.manager

import applog.ConsoleLogger
import applog.AppLog as LogSettings
import app.common.base.Result2
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.App
import com.lanlatix.weparty.emotion.datasource.local.EmotionLocalService
import com.lanlatix.weparty.module.emotion.data.EmotionLocalEmotionsEmptyError
import com.lanlatix.weparty.module.emotion.data.EmotionPackage

/**
 * 加载本地保存的当前语言的表情包信息。
 * @return Result2<ArrayList<EmotionPackage>> 返回表情包列表
 */
internal fun EmotionManager.loadLocalEmotionPackages(): Result2<ArrayList<EmotionPackage>> {
    val pref = EmotionLocalService.emotionPackagesMap
    // A parse error is logged and, like a null result from Gson, becomes an empty map.
    val groups: HashMap<String, ArrayList<EmotionPackage>> = try {
        gson.fromJson(pref, LocalEmotionPackagesTypeToken().type)
    } catch (e: Exception) {
        (if (LogSettings.consoleConfig != null) ConsoleLogger() else LogSettings.defaultLogger)
            .i("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    } ?: HashMap()
    emotionPackageGroups = groups
    val tempPackages = emotionPackageGroups[App.instance.languageManager.languageCode]
    // A missing or empty list for the current language yields EmotionLocalEmotionsEmptyError,
    // although emotionPackageGroups has already been replaced above.
    if (!tempPackages.isNullOrEmpty()) {
        if (emotionPackages.isEmpty()) {
            tempPackages.forEach(::registerPackage)
        }
        return Result2.Success(emotionPackages)
    }
    return Result2.Failed(EmotionLocalEmotionsEmptyError())
}
