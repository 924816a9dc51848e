/*
 * Request body that Gson serializes, holding an int list under "types".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BannerConfigReq(@SerializedName("types") val types: List<Int>)
