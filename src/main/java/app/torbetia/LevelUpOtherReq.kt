/*
 * Gson writes the two private Long values, uid and id, under keys of the same names.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class LevelUpOtherReq(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("id")
    private val id: Long
)
