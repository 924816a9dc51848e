/*
 * Gson-deserialized payload carrying a currency value and an added value.
 */
package app.aladdin.model

import com.google.gson.annotations.SerializedName

data class AladdinBonusNotify(
    @SerializedName("currencyValue") val currencyValue: Long,
    @SerializedName("addValue") val addValue: Long,
)
