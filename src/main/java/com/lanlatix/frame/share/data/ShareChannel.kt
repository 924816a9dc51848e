/*
 * Lists share targets with their app package and the request code that matches an activity result
 * back to a channel.
 */
package com.lanlatix.frame.share.data

/**
 * 分享渠道
 *
 * @param channelName 渠道名字
 * @param packageName 包名
 * @param requestCode 跳转requestCode
 */
enum class ShareChannel(
  val channelName: String,
  val packageName : String,
  val requestCode : Int
) {
  FB("facebook", "com.facebook.katana", 0),
  WHATSAPP("whatsapp", "com.whatsapp", 3001),
  VK("vkontakte", "com.vkontakte.android", 3002),
  SYSTEM("system", "", 3003),
  MOMENT("moment", "", 3004);

  companion object {
    /**
     * Returns the first channel whose code matches, or null; e.g. 3002 gives VK and 9 gives null.
     */
    fun getChannelByRequestCode(requestCode: Int): ShareChannel? {
      return entries.firstOrNull { it.requestCode == requestCode }
    }
  }
}
