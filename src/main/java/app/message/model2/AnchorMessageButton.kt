/*
 * Describes one button attached to a message, with each property bound to its JSON key by
 * @SerializedName.
 */
package app.message.model2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class AnchorMessageButton(
    @SerializedName("buttonType")
    val buttonType: Int,
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("actionType")
    val actionType: Int,
    @SerializedName("buttonActionUrl")
    val buttonActionUrl: String,
    @SerializedName("buttonActionBody")
    @GsonNullable
    val buttonActionBody: String?,
    @SerializedName("backgroundUrl")
    @GsonNullable
    val backgroundUrl: String?,
    @SerializedName("textGradient")
    @GsonNullable
    val textGradient: String?,
    @SerializedName("backgroundGradient")
    @GsonNullable
    val backgroundGradient: String?,
)
