/*
 * A Gson-mapped config entry with a numeric type, a string value and an expiry time.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Each field's JSON key matches its Kotlin name.
 */
data class CommonConfigInfo(@SerializedName("configType") val configType: Int,
                            @SerializedName("configValue") val configValue: String,
                            @SerializedName("configExpireTime") val configExpireTime: Long)
