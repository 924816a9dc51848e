/*
 * Checks the recipients of a backpack item and then takes one of two paths. Ordinary items are
 * sent through BackpackModule, and the result is posted to the live data. Custom-id items must
 * have exactly one recipient and enough stock. The recipient's profile is fetched, and a send
 * dialog opens on the top activity. On that path a successful fetch posts nothing, so the dialog
 * handles the rest. The caller's set is changed in place, because the sender's own uid is removed
 * from it.
 */
package com.lanlatix.weparty.gift.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.GiftBackpackItemInsufficientInventory
import com.lanlatix.weparty.module.gift.data.GiftSendCustomIdUserLimitedError
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNoSelectMicOnMemberError

internal suspend fun GiftViewModel.sendBackpackItem(
    toUidSet: MutableSet<Long>,
    liveData: MutableLiveData<Result2<Any?>>,
    userPackageInfo: UserPackageInfo,
    count: Int,
    fromScene: Int
) {
    // With no recipients, the call fails at once with a no-mic-member error.
    if (toUidSet.isEmpty()) {
        liveData.bindLiveValue(Result2.Failed(RoomNoSelectMicOnMemberError()))
        return
    }
    val appUid = ProfileModule.getSelfUid()
    // 判断是否可以给自己发送礼物
    if (toUidSet.contains(appUid)) {
        // Sending only to yourself is rejected. If other recipients are present, your own uid is
        // silently dropped instead.
        if (toUidSet.size == 1) {
            liveData.bindLiveValue(Result2.Failed(GiftSendOnlySelfError()))
            return
        }
        toUidSet.remove(appUid)
    }
    if (!userPackageInfo.isCustomId()) {
        val result = BackpackModule.sendPackageItem(
            ProfileModule.getSelfUid(),
            userPackageInfo,
            count,
            toUidSet.toList(),
            null,
            RoomModule.getOwnerId(),
            fromScene
        )
        liveData.bindLiveValue(result)
    } else {
        // Custom-id items go to exactly one person, so any set larger than one fails.
        if (toUidSet.size > 1) {
            liveData.bindLiveValue(Result2.Failed(GiftSendCustomIdUserLimitedError()))
            return
        }
        // The set holds one uid here, so the check is num < count; for example, num 2 and count 3
        // fails.
        if (userPackageInfo.num < toUidSet.size*count) {
            liveData.bindLiveValue(Result2.Failed(GiftBackpackItemInsufficientInventory()))
            return
        }
        val uid = toUidSet.first()
        // 获取接收者资料
        val fetchResult = ProfileModule.fetchUserInfo(uid, true)
        if (fetchResult is Result2.Success) {
            // If the router returns null, no dialog is created, and the live data gets no value.
            val dialog = (Router.getService("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_package_info", userPackageInfo)
                    putParcelable("extra_give_to_user_info", fetchResult.data)
                    putInt("extra_op_type", PackageItemOpType.Send.type)
                    putInt("extra_give_to_count", count)
                    // When there is no owner id, the room id falls back to 0.
                    putLong("extra_room_id", RoomModule.getOwnerId() ?: 0)
                }
            }
            // 自定义赠送弹窗
            (AppManager.getTopActivity() as? FragmentActivity?)?.supportFragmentManager?.let {
                dialog?.show(it)
            }
        } else if (fetchResult is Result2.Failed) {
            // A failed profile fetch is posted as it is, and the dialog is not shown.
            liveData.bindLiveValue(fetchResult)
        }
    }
}
