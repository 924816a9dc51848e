/*
 * Holds an optional start and end color; both default to null, so ButtonGradientColor() has
 * neither set.
 */
package app.message.model2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ButtonGradientColor(
    @GsonNullable
    @SerializedName("startColor")
    val startColor: String? = null,

    @GsonNullable
    @SerializedName("endColor")
    val endColor: String? = null
)
