/*
 * Builds and shows the dialog where the user picks which invite type to send. A vertical
 * RecyclerView lists Couple and Friend. The AdapterHolder given to the row binder moves the
 * selection on each click. When the invite button is pressed, InviteTypeDialogConfirmAction reads
 * the selection back from the same adapter. The dialog closes after that click.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.adapter.CoupleTypeAdapter
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo
import recycler.decoration.EdgeSpacingDecoration
import resource.ResourceUtils

/**
 * 显示选择邀请类型弹窗
 */
internal fun showChooseInviteTypeDialog(
    manager: CoupleManager,
    inviterUserInfo: UserInfo
) {
    // Returns without showing anything when the top activity is missing or is not a
    // FragmentActivity.
    val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
    val recyclerView = RecyclerView(activity).apply {
        // Inside with, this is the new adapter, while layoutManager and adapter resolve to the
        // RecyclerView from apply.
        with(MultiTypeListAdapter<CoupleTypeData>()) {
            register(
                CoupleTypeData::class.java,
                CoupleTypeAdapter(
                    AdapterHolder(this)
                )
            )
            // Couple starts selected, so confirming without a tap sends a Couple invite.
            submitList(
                listOf(
                    CoupleTypeData(CoupleType.Couple, true),
                    CoupleTypeData(CoupleType.Friend, false)
                )
            )
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this
            addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(8f)))
        }
    }
    // The cast in onPositive gets back the adapter created above.
    CommonDialog.createDialog(
        title = ResourceUtils.getString(com.lanlatix.weparty.couple.R.string.couple_invite_type_tip),
        isShowCloseBtn = true,
        positiveText = ResourceUtils.getString(R.string.common_invite),
        onPositive = InviteTypeDialogConfirmAction(
            adapter = recyclerView.adapter as MultiTypeListAdapter<CoupleTypeData>,
            manager = manager,
            inviterUserInfo = inviterUserInfo
        ),
        dismissAfterClick = true,
        view = recyclerView,
        middleContentTopResId = R.drawable.couple_become_dialog_top_ic,
        positiveTextColor = R.color.color_FFEC395A,
        themeColor = CommonThemeColor.RED.value,
    ).show(activity.supportFragmentManager)
}
