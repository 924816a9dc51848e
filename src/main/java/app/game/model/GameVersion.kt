/*
 * Holds one version record whose four fields Gson maps from the JSON keys versionCode, version,
 * resourceUrl and changeList.
 */
package app.game.model

import com.google.gson.annotations.SerializedName

data class GameVersion(
    @SerializedName("versionCode")
    var versionCode: Int,
    @SerializedName("version")
    var version: String,
    @SerializedName("resourceUrl")
    var resourceUrl: String,
    @SerializedName("changeList")
    var changeList: String
) {
    /**
     * Lists all four fields in the same form a data class toString would produce.
     */
    override fun toString(): String {
        return "GameVersion(versionCode=$versionCode, version=$version, resourceUrl=$resourceUrl, changeList=$changeList)"
    }
}
