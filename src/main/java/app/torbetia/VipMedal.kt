/*
 * Gson maps the JSON keys icon and effect onto two readable String properties.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class VipMedal(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("effect")
    val effect: String
)
