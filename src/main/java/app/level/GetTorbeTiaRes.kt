/*
 * Gson response holding a list of configs, empty when the field is absent.
 */
package app.level

import app.torbetia.TorbeTia
import com.google.gson.annotations.SerializedName

data class GetTorbeTiaRes(
    @SerializedName("seqid")
    private val seqId: Long = 0,

    @SerializedName("vipConfigs")
    var vipConfigs: List<TorbeTia> = listOf()
)
