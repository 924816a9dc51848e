/*
 * Gson wrapper that holds only a list of reward ids.
 */
package game

import com.google.gson.annotations.SerializedName

data class OpenBoxData(
    @SerializedName("rewardIds")
    val rewardIds: List<Long>,
)
