/*
 * Request body holding expiredToken and refreshToken strings under same-named JSON keys.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenReq(
    @SerializedName("expiredToken")
    val expiredToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
)
