/*
 * Turns a click in the user-protection action sheet into an action on one target user, chosen by
 * the clicked view id. Reporting opens a report dialog fetched from the router, picking the route
 * and the bundle keys from reportFrom. Adding to the blacklist and following or unfollowing
 * specially each show a confirmation dialog, and only its positive callback calls ReportManager.
 * Removing from the blacklist calls the manager at once. Report, add-to-blacklist and
 * remove-from-blacklist clicks also send a ProfileMenuStatEvent.
 */
package com.lanlatix.weparty.userprotect.manager

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.profile.stat.ProfileMenuStatEvent
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.dialog.NoteNicknameDialog
import resource.ResourceUtils

/**
 * Holds everything one action sheet needs about the target user. A null uid makes every manager
 * call a no-op, but the dialog bundles still receive it as 0. A null contents means no report
 * items are passed on.
 */
class ReportActionListener(
    private val reportFrom: ReportFrom,
    private val fragmentManager: FragmentManager,
    private val uid: Long?,
    private val roomId: Long?,
    private val reportType: ReportType,
    private val contents: List<String>?,
    private val manager: ReportManager,
    private val noteName: String?,
    private val name: String?,
) : CommonTextActionDialog.ActionListener {

    /**
     * An id that matches none of the branches is ignored without error.
     */
    override fun onActionClick(id: Int) {
        when (id) {
            R.id.key_user_protect_report -> {
                // The route depends on where the report started: session detail, one of six
                // content sources, or any other source.
                when (reportFrom) {
                    ReportFrom.SESSION_DETAIL -> {
                        // If the router returns null, the safe-call chain skips both the arguments
                        // and show(), so no dialog appears.
                        val dialogFragment =
                            Router.getService("/im_report") as BaseDialogFragment?
                        dialogFragment?.apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", uid ?: 0)
                            }
                        }?.show(fragmentManager)
                    }
                    // Only these sources send extra_room_id, which the other two routes never set.
                    ReportFrom.USER_PROFILE,
                    ReportFrom.ROOM_DETAIL,
                    ReportFrom.ROOM_MEMBER,
                    ReportFrom.CHAT_MESSAGE,
                    ReportFrom.IMAGE_PREVIEW,
                    ReportFrom.VIDEO_PREVIEW -> {
                        val dialogFragment =
                            Router.getService("/new_common_report") as BaseDialogFragment?
                        dialogFragment?.apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", uid ?: 0)
                                // A null roomId is sent as 0, for example when reporting from a
                                // profile that has no room.
                                putLong("extra_room_id", roomId ?: 0)
                                putSerializable("extra_report_from", reportFrom)
                                putSerializable("extra_report_type", reportType)
                                // The list is copied into an ArrayList because putStringArrayList
                                // requires that type. When contents is null the key is left out
                                // entirely.
                                contents?.let { putStringArrayList("extra_report_items", ArrayList(it)) }
                            }
                        }?.show(fragmentManager)
                    }
                    else -> {
                        val dialogFragment =
                            Router.getService("/common_report") as BaseDialogFragment?
                        dialogFragment?.apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", uid ?: 0)
                                putSerializable("extra_report_from", reportFrom)
                                putSerializable("extra_report_type", reportType)
                                contents?.let { putStringArrayList("extra_report_items", ArrayList(it)) }
                            }
                        }?.show(fragmentManager)
                    }
                }
                // The report click is recorded even when the router returned no dialog.
                val event = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.btnParam.setValue(ProfileMenuStatEvent.Btn.REPORT)
                event.report()
            }
            // The click is recorded before the confirmation appears, so it is counted even if the
            // user then cancels.
            R.id.key_user_protect_add_blacklist -> {
                val event = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.btnParam.setValue(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                event.report()

                val colorTheme = CommonThemeColor.WHITE.value
                // Confirm dialog: the positive action puts the user on the blacklist
                CommonDialog.Companion.createDialog(
                    null,
                    ResourceUtils.getString(R.string.user_protect_add_black_confirm_title),
                    ResourceUtils.getString(R.string.user_protect_add_black_confirm),
                    Gravity.CENTER,
                    null,
                    {
                        // This runs only when the dialog's positive action is chosen. The negative
                        // callback {} just dismisses.
                        uid?.let {
                            manager.addToBlackList(it)
                        }
                    },
                    true,
                    null,
                    {},
                    true,
                    false,
                    null,
                    false,
                    null,
                    true,
                    colorTheme,
                    0,
                    null,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0L,
                ).show(fragmentManager, "AddBlackListConfirm")
            }
            // Unlike adding, removal has no confirmation step. The stat is sent after the manager
            // call, even when uid is null and nothing was removed.
            R.id.key_user_protect_remove_blacklist -> {
                uid?.let {
                    manager.deleteBlackList(it)
                }
                val event = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.btnParam.setValue(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                event.report()
            }
            R.id.key_user_protect_note_nickname -> {
                // The nickname dialog takes its inputs only through these bundle keys. A null
                // noteName or name is stored as null, and a null uid as 0.
                val dialog = NoteNicknameDialog()
                val bundle = Bundle().apply {
                    putString("KEY_NOTE_NAME", noteName)
                    putString("KEY_NAME", name)
                    putLong("KEY_UID", uid ?: 0)
                }
                dialog.arguments = bundle
                dialog.show(fragmentManager)
            }
            R.id.key_user_protect_special_follow -> {
                // The special-follow flow sends no stat event. Its negative callback is null
                // rather than the {} passed by the other two dialogs.
                val colorTheme = CommonThemeColor.WHITE.value
                CommonDialog.Companion.createDialog(
                    null,
                    ResourceUtils.getString(R.string.user_protect_special_follow),
                    ResourceUtils.getString(R.string.user_protect_special_follow_dialog_desc, "10"),
                    Gravity.CENTER,
                    null,
                    {
                        // The special follow is added only after confirmation, and only when uid
                        // is known.
                        uid?.let {
                            manager.addSpecialFollow(it)
                        }
                    },
                    true,
                    null,
                    null,
                    true,
                    false,
                    null,
                    false,
                    null,
                    true,
                    colorTheme,
                    0,
                    null,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0L,
                ).show(fragmentManager, "AddBlackListConfirm")
            }
            // This mirrors the follow branch, but it uses the cancel strings, passes a {} negative
            // callback, and calls cancelSpecialFollow on confirm.
            R.id.key_user_protect_special_follow_unsubscribe -> {
                val colorTheme = CommonThemeColor.WHITE.value
                CommonDialog.Companion.createDialog(
                    null,
                    ResourceUtils.getString(R.string.user_protect_special_follow_cancel),
                    ResourceUtils.getString(R.string.user_protect_special_follow_cancel_dialog_desc),
                    Gravity.CENTER,
                    null,
                    {
                        uid?.let {
                            manager.cancelSpecialFollow(it)
                        }
                    },
                    true,
                    null,
                    {},
                    true,
                    false,
                    null,
                    false,
                    null,
                    true,
                    colorTheme,
                    0,
                    null,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0L,
                ).show(fragmentManager, "AddBlackListConfirm")
            }
        }
    }
}
