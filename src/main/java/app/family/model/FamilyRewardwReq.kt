/*
 * Request body whose only field, requestType, defaults to 2 when no value is passed.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

data class FamilyRewardwReq(
    @SerializedName("requestType")
    private val requestType: Int? = 2) {
}
