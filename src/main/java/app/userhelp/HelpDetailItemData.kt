/*
 * Wraps one UserForHelpInfo so it can be an entry of HelpItemBase type.
 */
package app.userhelp

import com.lanlatix.weparty.module.userprotect.data.UserForHelpInfo

data class HelpDetailItemData(
    val data: UserForHelpInfo
): HelpItemBase()
