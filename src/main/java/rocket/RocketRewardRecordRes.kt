package rocket

import app.rocket.RocketRewardRecord
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One page of the user's rocket reward records.
 */
data class RocketRewardRecordRes(
    @GsonNullable
    @SerializedName("records") val records: List<RocketRewardRecord>? = null
)
