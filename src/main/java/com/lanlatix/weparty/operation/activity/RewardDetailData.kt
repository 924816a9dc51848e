/*
 * Holds one reward entry, filled in by Gson from its serialized field names, and turns it into
 * display text: a carve-up amount, a number of days or a count, plus a type name and a name in the
 * current language. The class implements Parcelable by hand. It writes and reads all ten
 * constructor fields in the same fixed order.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import resource.ResourceUtils.getString
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.util.TimeUtil
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import kotlin.math.max

public open class RewardDetailData(
    @SerializedName("rewardResourceType")
    public val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId")
    public val rewardResourceId: Long = 0L,
    @SerializedName("rewardResourceName")
    public val rewardResourceName: String = "",
    @SerializedName("rewardResourceUrl")
    public val rewardResourceUrl: String = "",
    @SerializedName("rewardNum")
    public val rewardNum: Int = 0,
    @SerializedName("rewardEffectTime")
    public val rewardEffectTime: Long = 0L,
    @SerializedName("rewardDuration")
    public val rewardDuration: Long = 0L,
    @SerializedName("num")
    public val num: Long = 0,
    @SerializedName("issueToPackage")
    public val issueToPackage: Int = 0,
    /**
     * 实际被瓜分的数量
     */
    @SerializedName("carveUpNum")
    public val carveUpNum: Long = 0L,
) : Parcelable {

    /**
     * 显示具体的数量
     */
    public fun getCountDesc(defaultNumber: Boolean = false): String {
        // The carve-up case is checked first: with issueToPackage -1 and carveUpNum 5, the
        // carve-up string shows 5, and duration and counts are ignored.
        if (issueToPackage == -1 && carveUpNum > 0L) {
            return getString(R.string.commonui_carveUp_num, carveUpNum.toString())
        }
        return if (isExpiredReward()) {
            // rewardDuration is in seconds
            val days = TimeUtil.msToDays(rewardDuration * 1000L) * max(num, 1L)
            getString(R.string.commonui_x_days, days.toString())
        } else {
            // For example, rewardNum 2 with num 0 gives 2 × 1 = 2, and with num 3 it gives 6.
            // Multiplying Int by Long gives a Long.
            val count = rewardNum * max(1L, num)
            getString(R.string.commonui_count, count.toString())
        }
    }

    public fun isExpiredReward(): Boolean {
        // Any positive duration marks the reward as time-limited, which makes getCountDesc use the
        // days form instead of the count.
        return rewardDuration > 0
    }

    /**
     * Returns null when rewardResourceType matches no ProductTypeConstant code.
     */
    public fun getResourceTypeName(): String? = ProductTypeConstant.getNameBy(rewardResourceType)

    public fun getRewardName(language: String = languageManager().currentLanguage()): String {
        return try {
            // rewardResourceName holds a JSON object keyed by language. optString returns an empty
            // string for a missing key, and if the name is not valid JSON the exception is caught
            // and an empty string is returned too.
            JSONObject(rewardResourceName).optString(language)
        } catch (e: Exception) {
            ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel values are read back by position, so this write order must match the read order
        // in createFromParcel exactly.
        with(parcel) {
            writeInt(rewardResourceType)
            writeLong(rewardResourceId)
            writeString(rewardResourceName)
            writeString(rewardResourceUrl)
            writeInt(rewardNum)
            writeLong(rewardEffectTime)
            writeLong(rewardDuration)
            writeLong(num)
            writeInt(issueToPackage)
            writeLong(carveUpNum)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RewardDetailData> = object : Parcelable.Creator<RewardDetailData> {
            override fun newArray(size: Int): Array<RewardDetailData?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): RewardDetailData {
                return with(parcel) {
                    RewardDetailData(
                        readInt(),
                        readLong(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readLong(),
                        readLong(),
                        readLong(),
                        readInt(),
                        readLong(),
                    )
                }
            }
        }
    }
}
