/*
 * Shows a reminder dialog when intimacy is not yet unlocked, presenting the inviting user. It
 * finds the top activity and fetches the inviter's basic profile. It then picks a tip text from
 * the block type and builds and shows the dialog on the UI dispatcher. No dialog appears if the
 * top activity is not a FragmentActivity or if the profile fetch does not succeed.
 */
package com.lanlatix.weparty.couple.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import binding.UserInfoDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import kotlinx.coroutines.withContext
import resource.ResourceUtils

/**
 * 亲密度未解锁时的弹窗
 */
suspend fun CoupleManager.showNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType) {
    // Returns before any network call if there is no FragmentActivity to host the dialog, because
    // its supportFragmentManager is needed to show it.
    val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
    val rlt = ProfileModule.fetchUserInfo(inviteUid, true, setOf(UserAttr.Basic))
    // Only SendExclusiveGift has a tip text; every other block type passes an empty string as the
    // message.
    val tipMessage = when (blockType) {
        IntimacyBlockType.SendExclusiveGift -> ResourceUtils.getString(R.string.couple_no_intimacy_invite_tip)
        else -> ""
    }
    // A failed fetch ends here silently, with no dialog and no error shown.
    if (rlt is Result2.Success) {
        val inviterUserInfo = rlt.data
        // Inflating views and showing the dialog must run on the main thread, so the code switches
        // there after the fetch.
        withContext(Dispatcher.getUiDispatcher()) {
            val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(activity))
            binding.avatar.setImageUrl(inviterUserInfo.url)
            binding.idText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, inviterUserInfo.shortId)
            binding.nameText.text = inviterUserInfo.name
            // The invite button label is paired with a NoIntimacyRemindAction that receives this
            // manager and the fetched inviter, and the inflated user card is passed in as
            // binding.root.
            CommonDialog.createDialog(
                null,
                ResourceUtils.getString(com.lanlatix.weparty.R.string.common_remind),
                tipMessage,
                17,
                ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite),
                NoIntimacyRemindAction(this@showNoIntimacyRemindDialog, inviterUserInfo),
                true,
                null,
                null,
                true,
                false,
                null,
                true,
                null,
                true,
                CommonThemeColor.RED.value,
                com.lanlatix.weparty.R.color.color_FFEC395A,
                binding.root,
                com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic,
                null,
                0,
                0,
                false,
                0L
            ).show(activity.supportFragmentManager)
        }
    }
}
