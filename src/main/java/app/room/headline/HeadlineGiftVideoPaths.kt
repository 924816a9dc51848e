/*
 * Builds the two headline gift video URLs once, on first use of the object, by appending file
 * names to the storage URL of the headline folder.
 */
package app.room.headline

import com.lanlatix.weparty.App

/**
 * 头条送礼视频资源地址，位于 /big_img/headline/ 目录下。
 */
object HeadlineGiftVideoPaths {
    private const val GLOBAL_NEW_FOLDER = "/big_img/headline/"

    val GLOBAL_NEW_VIDEO_URL: String =
        App.instance.ossService.getUrl(GLOBAL_NEW_FOLDER) + "headline_send_gift_global_new.tcmp4"

    val SVIP_VIDEO_URL: String =
        App.instance.ossService.getUrl(GLOBAL_NEW_FOLDER) + "headline_send_gift_global_svip.tcmp4"
}
