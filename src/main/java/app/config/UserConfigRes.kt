/*
 * The single-user config response, a map from config id to string value plus a timestamp.
 */
package app.config

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserConfigRes(@Must @SerializedName("configs") val configs: Map<Int, String>,
                         @SerializedName("ts") val timestamp: Long) {
    /**
     * Prints the timestamp under its JSON key ts, not under the property name.
     */
    override fun toString(): String {
        return "UserConfigRes(configs=$configs, ts=$timestamp)"
    }
}
