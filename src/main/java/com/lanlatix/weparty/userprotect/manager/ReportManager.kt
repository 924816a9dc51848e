/*
 * Builds the action sheets for reporting a user, a chat, a room or an IM session, and runs the
 * blacklist and special-follow requests those sheets lead to. Most public entries first gather
 * state, such as blacklist status and the user's own level, in a coroutine. They then switch to
 * the UI dispatcher and assemble a CommonTextActionDialog on the top FragmentActivity. Boolean
 * flags decide which items appear, and each item is keyed by an R.id. Each of the four relation
 * methods uses one lazily created UserRelationApi and ends with a result toast shown on the UI
 * dispatcher.
 */
package com.lanlatix.weparty.userprotect.manager

import androidx.fragment.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import app.common.base.Result2
import resource.ResourceUtils as ResUtil
import app.ui.visibility.setVisible
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.VIPLevel
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import databinding.ItemCommonTextActionLevelLimitBinding
import databinding.ItemCommonTextActionSpecailBinding
import databinding.ItemSpecialFollowActionBinding
import ui.item.TextActionItem
import reportapi.IReportManager
import svip.SvipLevelBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import toast.ToastUtils
import user.relation.api.UserRelationApi

class ReportManager : BaseFrame<FrameState>(), IReportManager {
    /**
     * Created on first use from the app's network service, so constructing a ReportManager does
     * not touch networking; the four relation methods below share this one instance.
     */
    private val relationApi by lazy { App.instance.networkService.getService(UserRelationApi::class.java) }

    /** Puts [uid] on the user's blacklist on the server (the sheet's confirmed blacklist action). */
    fun addToBlackList(uid: Long) {
        // Launched in this frame's own coroutine scope; the server result, success or failure, is
        // passed to ToastUtils.showResult only after switching to the UI dispatcher.
        launch {
            val result = relationApi.addBlacklist(uid)
            withContext(Dispatcher.uiDispatcher) { ToastUtils.showResult(result) }
        }
    }

    /** Takes [uid] off the user's blacklist on the server. */
    fun deleteBlackList(uid: Long) {
        launch {
            val result = relationApi.delBlacklist(uid)
            withContext(Dispatcher.uiDispatcher) { ToastUtils.showResult(result) }
        }
    }

    /** Follows [uid] specially (relationship type 3) on the server. */
    fun addSpecialFollow(uid: Long) {
        launch {
            val result = relationApi.buildRelationShip(UserRelationShipReq(SPECIAL_FOLLOW, null, uid))
            withContext(Dispatcher.uiDispatcher) { ToastUtils.showResult(result) }
        }
    }

    /** Ends the special follow of [uid] on the server. */
    fun cancelSpecialFollow(uid: Long) {
        launch {
            // Uses the same request shape as addSpecialFollow, so adding and cancelling differ
            // only in the API call.
            val result = relationApi.removeRelationShip(UserRelationShipReq(SPECIAL_FOLLOW, null, uid))
            withContext(Dispatcher.uiDispatcher) { ToastUtils.showResult(result) }
        }
    }

    /**
     * Assembles and shows the user action sheet, so it must run on the UI thread because it
     * inflates views and shows a fragment. Items appear in this order: special follow, note
     * nickname, report, blacklist. Example: showSpecialFollowAction=true, isSpecialFollowed=false,
     * specialFollowEnabled=false, showBlacklistAction=true, isInBlackList=true gives a locked
     * special-follow row, then report, then remove-from-blacklist.
     */
    internal fun showReportUserActionDialog(
        currentRoomId: Long? = null,
        reportedUid: Long? = null,
        reportType: ReportType,
        reportFrom: ReportFrom,
        imageUrls: List<String>? = null,
        showBlacklistAction: Boolean,
        isInBlackList: Boolean = false,
        showNoteNicknameAction: Boolean = false,
        noteNicknameEnabled: Boolean = false,
        nickname: String? = null,
        noteNickname: String? = null,
        showSpecialFollowAction: Boolean = false,
        specialFollowEnabled: Boolean = false,
        isSpecialFollowed: Boolean = false,
    ) {
        // Without a FragmentActivity on top there is no FragmentManager to host the sheet, so the
        // call silently does nothing.
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        val builder = CommonTextActionDialog.Builder()
        if (showSpecialFollowAction) {
            // An existing special follow replaces the custom row with a plain cancel action, which
            // has no lock or level label.
            if (!isSpecialFollowed) {
                val specialFollowBinding = ItemSpecialFollowActionBinding.inflate(LayoutInflater.from(activity))
                // The lock is visible exactly when the action is disabled, and the same flag is
                // passed to addCustomView as the row's enabled state.
                specialFollowBinding.ivLock.setVisible(!specialFollowEnabled)
                specialFollowBinding.tvAction.text = ResUtil.getString(R.string.user_protect_special_follow)
                // The label shows level 48, the same threshold showReportUserDialog uses for
                // specialFollowEnabled.
                specialFollowBinding.tvLevelLimit.text = ResUtil.getString(
                    com.lanlatix.weparty.R.string.level_user_level_2, 48
                )
                specialFollowBinding.tvActionDesc.text = ResUtil.getString(
                    R.string.user_protect_special_follow_action_desc, "10"
                )
                builder.addCustomView(R.id.key_user_protect_special_follow, specialFollowBinding.root, specialFollowEnabled)
            } else {
                builder.addTextAction(R.id.key_user_protect_special_follow_unsubscribe, R.string.user_protect_special_follow_cancel)
            }
        }
        if (showNoteNicknameAction) {
            val noteNicknameBinding = ItemCommonTextActionLevelLimitBinding.inflate(LayoutInflater.from(activity))
            noteNicknameBinding.ivLock.setVisible(!noteNicknameEnabled)
            // The label shows level 33, matching the note-nickname threshold in
            // showReportUserDialog; changing one without the other makes the label disagree with
            // the lock.
            noteNicknameBinding.tvLevelLimit.text = ResUtil.getString(
                com.lanlatix.weparty.R.string.level_user_level_2,
                33
            )
            noteNicknameBinding.tvAction.text = ResUtil.getString(R.string.user_protect_note_nickname)
            builder.addCustomView(R.id.key_user_protect_note_nickname, noteNicknameBinding.root, noteNicknameEnabled)
        }

        // Report is the one item this sheet always contains, whatever the flags.
        builder.addTextAction(R.id.key_user_protect_report, R.string.user_protect_report)
        if (showBlacklistAction) {
            if (isInBlackList) {
                builder.addTextAction(R.id.key_user_protect_remove_blacklist, R.string.user_protect_remove_black_list)
            } else {
                builder.addTextAction(R.id.key_user_protect_add_blacklist, R.string.user_protect_add_to_black_list)
            }
        }

        // Note the argument order: noteNickname is passed before nickname.
        val listener = ReportActionListener(
            reportFrom, manager, reportedUid, currentRoomId, reportType, imageUrls, this, noteNickname, nickname
        )
        builder.listener = listener
        builder.build().show(manager, "ProfileMoreActionDialog")
    }

    /**
     * Returns the boolean carried by a Success from FollowModule.setFollowState; any other result
     * counts as not blacklisted, so the sheet then offers add-to-blacklist.
     */
    private suspend fun isInBlackList(uid: Long): Boolean {
        val set = FollowModule.setFollowState(uid, follow = true)
        return if (set is Result2.Success) {
            set.data
        } else {
            false
        }
    }

    override fun showReportRoomDialog(currentRoomId: Long, reportFrom: ReportFrom) {
        // Runs in a new scope on the UI dispatcher rather than the frame's own scope.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            showReportRoomDialog1(reportFrom, this@ReportManager, currentRoomId)
        }
    }

    override fun showReportUserChatDialog(
        reportedUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        contents: List<String>,
    ) {
        // The blacklist lookup runs in the frame scope, and the sheet is then shown from a child
        // coroutine on the UI dispatcher. Chat reports pass the chat contents as imageUrls and
        // show no note-nickname or special-follow items.
        launch {
            val isInBlackList = isInBlackList(reportedUid)
            launch(Dispatcher.uiDispatcher) {
                showReportUserActionDialog(
                    reportedUid = reportedUid,
                    reportType = reportType,
                    reportFrom = reportFrom,
                    imageUrls = contents,
                    showBlacklistAction = true,
                    isInBlackList = isInBlackList
                )
            }
        }
    }

    override fun showReportUserDialog(
        reportedUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        showNoteNicknameAction: Boolean,
        name: String?,
        noteName: String?,
        showSpecialFollowAction: Boolean,
        isSpecialFollowed: Boolean,
    ) {
        launch {
            val isInBlackList = isInBlackList(reportedUid)
            // The own user level unlocks the note nickname (33) and special follow (48) actions
            val noteNicknameEnabled = (ProfileModule.getSelfInfo()?.level
                ?: 0) >= 33
            // Missing self info counts as level 0, so both actions stay locked. Example: level 40
            // unlocks note nickname (40 >= 33) but not special follow (40 < 48).
            val specialFollowEnabled = (ProfileModule.getSelfInfo()?.level
                ?: 0) >= 48
            withContext(Dispatcher.uiDispatcher) {
                showReportUserActionDialog(
                    reportedUid = reportedUid,
                    reportType = reportType,
                    reportFrom = reportFrom,
                    showBlacklistAction = true,
                    isInBlackList = isInBlackList,
                    showNoteNicknameAction = showNoteNicknameAction,
                    noteNicknameEnabled = noteNicknameEnabled,
                    nickname = name,
                    noteNickname = noteName,
                    showSpecialFollowAction = showSpecialFollowAction,
                    specialFollowEnabled = specialFollowEnabled,
                    isSpecialFollowed = isSpecialFollowed
                )
            }
        }
    }

    override fun showReportImSessionDialog(
        showImLimit: Boolean,
        reportedUid: Long,
        showReportAction: Boolean,
        showSVipThemeAction: Boolean,
        sVipThemeActionCallback: (() -> Unit)?,
    ) {
        // Runs entirely on the UI dispatcher, so the blacklist lookup suspends there before
        // anything is built. The top activity is read only after that lookup, and the sheet is
        // dropped if it is not a FragmentActivity.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val beforeIsInBlackList = isInBlackList(reportedUid)
            val activity = AppManager.getTopActivity() as? FragmentActivity ?: return@launch

            val manager = activity.supportFragmentManager

            val builder = CommonTextActionDialog.Builder()
            if (showSVipThemeAction) {
                val binding = ItemCommonTextActionSpecailBinding.inflate(LayoutInflater.from(activity))
                // When level info or its theme value is missing, the badge falls back to
                // VIPLevel.THREE.
                val svipLevel = LevelModule.getLevelInfo()?.privateChatTheme
                    ?: VIPLevel.THREE.level
                SvipLevelBinder.bind(svipLevel, binding.vSvipLevel)
                // The SVIP theme row is always added as enabled.
                builder.addCustomView(R.id.key_im_svip_theme, binding.root, true)
            }
            if (showImLimit) {
                val link = ResUtil.getString(R.string.user_protect_im_limit)
                val target = ResUtil.getString(R.string.user_protect_im_limit_tips)
                // The tip follows the link text after one space. Example: a link of length 5 puts
                // the tip at index 6, so the span covers 6 up to 6 plus the tip length.
                val content = "$link $target"
                val spannableString = SpannableStringBuilder(content)
                val targetIndex = content.indexOf(target)
                // indexOf returns -1 when the tip is not found in the content, and the colour span
                // is then skipped.
                if (targetIndex >= 0) {
                    spannableString.setSpanSafely(
                        ForegroundColorSpan(ResUtil.getColor(com.lanlatix.weparty.R.color.color_8A8F99)),
                        targetIndex,
                        targetIndex + target.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // addTextAction as used here takes a string resource id, so the styled text is
                // added directly as an enabled TextActionItem.
                builder.items.add(
                    TextActionItem(R.id.key_user_protect_im_limit, spannableString, true)
                )
            }
            if (showReportAction) {
                builder.addTextAction(R.id.key_user_protect_report, R.string.user_protect_report)
            }
            // Unlike the user sheet, this one always offers a blacklist action, chosen by the
            // status read before the sheet was built.
            if (beforeIsInBlackList) {
                builder.addTextAction(R.id.key_user_protect_remove_blacklist, R.string.user_protect_remove_black_list)
            } else {
                builder.addTextAction(R.id.key_user_protect_add_blacklist, R.string.user_protect_add_to_black_list)
            }
            // The optional SVIP theme callback goes to the listener together with the activity and
            // this manager.
            val listener = ReportImSessionActionListener(
                activity,
                manager,
                this@ReportManager,
                reportedUid,
                sVipThemeActionCallback
            )
            builder.listener = listener
            builder.build().show(manager, "IMSessionMoreDialog")
        }
    }

    private companion object {
        /** The relationship type of a special follow (the app's RelationshipType.SPECIAL_FOLLOW). */
        const val SPECIAL_FOLLOW = 3
    }
}
