/*
 * Gson maps one level's localized name and image URLs; a file and a status-to-URL lookup are
 * attached to each level.
 */
package game

import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import com.google.gson.annotations.SerializedName

data class BrileLioLevelConfig(
    @SerializedName("level")
    var level: Int,
    @SerializedName("name")
    var name: MultiLanguageString,
    @SerializedName("closeUrl")
    var closeUrl: String,
    @SerializedName("openUrl")
    var openUrl: String,
    @SerializedName("dynamicUrl")
    var dynamicUrl: String,
) {

    /**
     * Not set by the constructor, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var file: WeFile

    /**
     * Delegates the language lookup to MultiLanguageString.
     */
    fun getName(languageCode: String): String {
        return name.getString(languageCode)
    }

    /**
     * Only GUARD_SUCCESS returns openUrl; all other statuses return closeUrl, and dynamicUrl is
     * never chosen here.
     */
    fun getUrlByStatus(status: BrileLioStatus): String {
        return when (status) {
            BrileLioStatus.GUARD_FAIL -> closeUrl //守护失败
            BrileLioStatus.UN_START -> closeUrl
            BrileLioStatus.GUARDING -> closeUrl //守护中
            BrileLioStatus.GUARD_SUCCESS -> openUrl //守护成功
            BrileLioStatus.ROB -> closeUrl
            BrileLioStatus.ROB_SUCCESS -> closeUrl
        }
    }



}
