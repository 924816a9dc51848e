/*
 * Describes one reward slot in a round, with a winning flag and a display value. After Gson builds
 * the object, parseValueName must run to turn rewardResourceName into LocalizedText. Until then,
 * or if parsing fails, getValue shows rewardNum instead.
 */
package com.lanlatix.weparty.brilelio.data

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import i18n.LocalizedText
import kotlinx.coroutines.withContext
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class BrileLioRewardData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    var status: Int
) : RewardDetailData() {

    /**
     * Only status 1 counts as winning. Any other value, including unknown codes, reads as not
     * winning.
     */
    fun isWinning(): Boolean {
        return status == IS_WINNING
    }

    @IgnoredOnParcel
    var valueName: LocalizedText? = null

    /**
     * Uses the current app language by default, and falls back to rewardNum whenever valueName is
     * null or getText returns null for that code.
     */
    fun getValue(languageCode: String = getLanguageManager().getLanguageCode()): String {
        return valueName?.getText(languageCode) ?: rewardNum.toString()
    }

    suspend fun parseValueName() {
        withContext(Dispatcher.io) {
            // Runs on the IO dispatcher. Any parse error is logged and leaves valueName null
            // instead of propagating, so getValue then shows the number.
            valueName = try {
                getGson().fromJson(
                    /* json = */ rewardResourceName,
                    /* typeOfT = */ object : TypeToken<LocalizedText>() {}.type
                )
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:${e}")
                null
            }
        }
    }

    companion object {
        // 0 没中奖，1 中奖
        const val IS_WINNING = 1
        const val NOT_WINNING = 0
    }
}
