/*
 * Gift list item carrying a day value that defaults to zero.
 */
package com.lanlatix.weparty.roomtask.help

data class GiftTimeItemData(val day: Long = 0) : GiftItemData2()
