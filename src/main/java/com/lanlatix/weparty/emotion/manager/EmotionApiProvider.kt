/*
 * Lazily fetches the EmotionApi service from the app component on first access.
 */
package com.lanlatix.weparty.emotion.manager

import app.emotion.api.EmotionApi
import com.lanlatix.weparty.App

private val emotionHttpService by lazy {
    App.instance.appComponent[EmotionApi::class.java]
}
