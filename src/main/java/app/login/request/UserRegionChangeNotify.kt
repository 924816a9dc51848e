/*
 * Carries a uid with region and country strings from JSON; only uid is marked Must.
 */
package app.login.request

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserRegionChangeNotify(
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("region")
    val region: String,
    @SerializedName("country")
    val country: String,
)
