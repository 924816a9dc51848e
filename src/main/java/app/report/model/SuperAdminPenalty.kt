/*
 * Gson model with three integer fields, normalNum, severeNum and adminRole, each read from the
 * JSON key of the same name.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

data class SuperAdminPenalty(
    @SerializedName("normalNum")
    val normalNum: Int,
    @SerializedName("severeNum")
    val severeNum: Int,
    @SerializedName("adminRole")
    val adminRole: Int,
)
