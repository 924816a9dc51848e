/*
 * Gson-mapped web settings: clearCacheVersion from clear_cache_version, also annotated Must, and
 * an integer loaderType from loader_type.
 */
package app.bridge.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WebConfig(
        @Must
        @SerializedName("clear_cache_version")
        val clearCacheVersion:String,
        @SerializedName("loader_type")
        val loaderType:Int
)
