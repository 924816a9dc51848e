/*
 * Callback-style contract that turns an emotion's type, random value and id into a Result2 of path
 * strings.
 */
package app.emotion.repo

import app.common.base.Result2

interface EmotionResultLoader {
    fun getAndDownloadEmotionResultPath(
        emotionType: Int,
        randomValue: Int,
        emotionId: Int,
        callback: (Result2<List<String>>) -> Unit
    )
}
