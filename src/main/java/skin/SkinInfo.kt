/*
 * Gson-mapped skin description with preview and resource URLs, a time window, a version and
 * optional raw extra configuration.
 */
package skin

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SkinInfo(
    @SerializedName("id") val skinId: Long,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("resourceUrl") val resourceUrl: String,
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("endTime") val endTime: Long,
    @SerializedName("version") val version: Long,
    @GsonNullable @SerializedName("extraConfigInfo") val extraConfigInfo: String?
) {
    /**
     * 皮肤是否已过期（结束时间有效且已到达）
     */
    fun isWithinValidPeriod(): Boolean {
        // Returns true only when endTime is positive and the current time has reached it, so an
        // endTime of 0 gives false.
        return !(endTime <= 0 || System.currentTimeMillis() < endTime)
    }
}
