/*
 * Menu entries for seat operations, each subclass fixing a default title resource; the title stays
 * mutable so callers can flip it, such as lock to unlock.
 */
package com.lanlatix.weparty.room.micseat.operate

import com.lanlatix.weparty.R

abstract class OperateItem(@JvmField var titleRes: Int) {
    class InviteItem : OperateItem(R.string.common_invite)

    class LockItem : OperateItem(R.string.common_lock)

    class MuteItem : OperateItem(R.string.common_mute)

    class CustomItem(titleRes: Int) : OperateItem(titleRes)
}
