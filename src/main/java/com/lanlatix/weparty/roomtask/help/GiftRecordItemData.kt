/*
 * Gift list item wrapping an untyped record payload, null by default.
 */
package com.lanlatix.weparty.roomtask.help

data class GiftRecordItemData(val data: Any? = null) : GiftItemData2()
