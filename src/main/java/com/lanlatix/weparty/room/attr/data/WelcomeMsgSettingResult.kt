/*
 * The editor's result code and returned text; the text is null unless the code is RESULT_OK.
 */
package com.lanlatix.weparty.room.attr.data

data class WelcomeMsgSettingResult(val resultCode: Int, val msg: String?)
