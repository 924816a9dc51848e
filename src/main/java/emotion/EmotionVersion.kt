/*
 * Pairs a resource id, serialized under the key resourceId, with its version number.
 */
package emotion

import com.google.gson.annotations.SerializedName

data class EmotionVersion(
    @SerializedName("resourceId") val id: Int,
    @SerializedName("version") val version: Int,
)
