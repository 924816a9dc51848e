/*
 * Handles clicks on a text-action dialog for a reported user and picks the branch by the action's
 * resource id. Depending on the id, it opens the IM-limit route, or shows a report dialog from the
 * router with the reported uid, or confirms before a blacklist call, or removes from the blacklist
 * at once, or forwards to the optional theme callback. Each network call runs in a new coroutine
 * scope on the UI dispatcher and ends with a result toast. Both blacklist branches also report a
 * button-click statistics event.
 */
package com.lanlatix.weparty.userprotect.manager

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.stat.ProfileMenuStatEvent
import com.lanlatix.weparty.userprotect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.asResourceString

/**
 * 举报Dialog的操作监听
 */
internal class ReportImSessionActionListener(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val reportManager: ReportManager,
    private val reportedUid: Long,
    private val onThemeClick: (() -> Unit)?
) : CommonTextActionDialog.ActionListener {
    /**
     * An id that matches no branch is ignored.
     */
    override fun onActionClick(actionResId: Int) {
        when (actionResId) {
            R.id.key_user_protect_im_limit -> {
                Router.createRequest(activity, "/im_limit").route()
            }

            R.id.key_user_protect_report -> {
                // The router may return null, and then the safe calls below skip both the
                // arguments and show, so no dialog appears.
                val dialog =
                    Router.getService("/im_report") as BaseDialogFragment?
                val reportParam = Bundle()
                reportParam.putLong("extra_uid", reportedUid)
                // The arguments are set before show, so the dialog gets the uid under the key
                // extra_uid when it is created.
                dialog?.arguments = reportParam
                dialog?.show(fragmentManager)
            }

            R.id.key_user_protect_add_blacklist -> {

                // 添加黑名单
                val addBlackList = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.value = ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST
                }
                // The click event is reported before the confirmation appears, so it is counted
                // even if the user cancels.
                addBlackList.report()
                // Only the positive button starts the follow-module call, and the negative
                // callback does nothing. The coroutine scope is made fresh for each confirmation
                // and is not bound to the activity's lifecycle.
                CommonDialog.createDialog(
                    themeColor = CommonThemeColor.WHITE.value,
                    title = R.string.user_protect_add_black_confirm_title.asResourceString(),
                    messageGravity = Gravity.CENTER,
                    message = R.string.user_protect_add_black_confirm.asResourceString(),
                    onPositive = {
                        CoroutineScope(Dispatcher.uiDispatcher).launch {
                            // 加入黑名单
                            val res = FollowModule.fetchFollowStatus(reportedUid)
                            toast.ToastUtils.showResult(res)
                        }
                    },
                    onNegative = {}
                ).show(fragmentManager, "AddBlackListConfirm")
            }

            // Unlike adding, this branch asks for no confirmation and starts the call right away.
            R.id.key_user_protect_remove_blacklist -> {
                // 移除至关注列表黑名单
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    // 移除至关注列表黑名单表
                    val res = FollowModule.fetchFollowerCount(reportedUid)
                    toast.ToastUtils.showResult(res)
                }
                // The event is reported right after launching, without waiting for the call to
                // finish.
                val removeBlacklist = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.value = ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST
                }
                removeBlacklist.report()
            }
            R.id.key_im_svip_theme -> {
                // When no callback was given, this action does nothing.
                onThemeClick?.invoke()
            }
        }
    }
}
