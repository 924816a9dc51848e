package com.lanlatix.weparty.userprotect.viewmodel

/**
 * The "ask the officials for help" row of the report sheet: the requests the user has used of the
 * total allowed, and whether the row shows at all.
 */
data class OfficeHelpData(val myHelpNum: Int, val totalHelpNum: Int, val showHelp: Boolean)
