/*
 * Guard success notice: box id read from JSON "id" and its list of settlement ids.
 */
package game

import com.google.gson.annotations.SerializedName

data class GuardSuccessNotify(
        @SerializedName("id")
        var boxId: Long,
        @SerializedName("rewardIds")
        var rewardIds: List<Long> // 守护成功的结算id
)
