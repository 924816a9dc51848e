/*
 * Callbacks for the send and use actions on a selected backpack item.
 */
package backpack.listener

import com.lanlatix.weparty.module.backpack.UserPackageInfo

interface BackpackActionListener {
    fun onSendClick(selectedItem: UserPackageInfo)
    fun onUseClick(selectedItem: UserPackageInfo)
}
