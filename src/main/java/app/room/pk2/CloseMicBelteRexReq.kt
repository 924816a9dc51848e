/*
 * Gson-serialised request carrying only the PK game ID under key pkGameId.
 */
package app.room.pk2

import com.google.gson.annotations.SerializedName

data class CloseMicBelteRexReq(
    @SerializedName("pkGameId")
    val pkGameId: String
)
