/*
 * Gson-mapped config holding a single integer time field.
 */
package com.lanlatix.weparty.rank

import com.google.gson.annotations.SerializedName

data class RankExtraConfig(
    @SerializedName("time")
    var time: Int
) {
    override fun toString(): String {
        return "ExtraConfig(time=$time)"
    }
}
