/*
 * Holds two constant lists: three background names, with "default" first, and four integer ids.
 */
package app.torbetia

object SvipChatBackgrounds {
    val svipChatBackgrounds = arrayOf("default", "svip_chat_default_bg_1", "svip_chat_default_bg_2")

    val ids = listOf(44, 20, 48, 25)
}
