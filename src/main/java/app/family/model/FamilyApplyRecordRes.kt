package app.family.model

import com.google.gson.annotations.SerializedName

/**
 *
 * 家族申请记录
 * */
data class FamilyApplyRecordRes(
    @SerializedName("records") val records: List<FamilyApplyRecord>
)
