/*
 * Builds the settings screen for a family group chat. It shows the family header, a horizontal
 * member strip and three switches: message remind style, closing new-message alerts and a group
 * mute. Each switch starts a request only on a user change, then confirms or reverts itself from
 * the result and mirrors the accepted value into MessageLocalService. initViews wires the views
 * and listeners. onResume refreshes the header, the role-based visibility and the server-side
 * switch states each time the screen returns. The member strip is filled by observeViewModel.
 */
package com.lanlatix.weparty.message.familysetting

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.module.message.data.GroupMemberRole
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType
import com.lanlatix.weparty.module.profile.decorate.data.FamilyGroupChatDecor
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import app.ui.binding12.SettingsBinding
import recycler.decoration.HorizontalSpacingDecoration
import kotlin.LazyThreadSafetyMode
import applog.Logger
import app.family.model.EmptyFamilyState
import app.family.model.ErrorFamilyState
import app.family.model.FamilyMemberItem
import model.FamilyGroupChatItem
import resource.ResourceUtils as StringResources
import statusbar.StatusBarHelper
import app.ui.visibility.hide
import app.ui.visibility.show

class FamilySettingActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Used as the target id in every request on this screen and in the administrator route; it is
     * 0 until assigned.
     */
    var familyId = 0L

    /**
     * Inflated on first access. Every access comes from UI callbacks on the main thread, so the
     * lazy needs no locking.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SettingsBinding.inflate(layoutInflater)
    }

    /**
     * The FamilyModule calls may return null, so every use goes through ?. and that feature then
     * does nothing. It is internal so that LeaveFamilyAction can reach it.
     */
    internal val familyManageViewModel by createLazy {
        FamilyModule.observeFamilyState(this)
    }

    private val familyInfoViewModel by createLazy {
        FamilyModule.observeFamilyMembers(this)
    }

    private val familyMemberListViewModel by createLazy {
        FamilyModule.observeFamilyEvents(this)
    }

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    /**
     * Its item binders are registered in adapterInit, and its whole item list is replaced in
     * observeViewModel.
     */
    private val memberAdapter = MultiTypeAdapter()

    /**
     * Recomputed on every onResume from the cached family. For example, 30 members with a limit of
     * 30 gives false.
     */
    internal var hasMemberSpace = true

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        familyMemberListViewModel?.getRoomStatus()?.observe(this) { list ->
            memberAdapter.items = list as? List<Any> ?: emptyList()
            memberAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        StatusBarHelper.applyEdgeToEdge(this)
        setContentView(viewBinding.rootLayout)
        // 初始化布局管理器
        adapterInit()

        // 设置接收消息开关监听
        receiveMsgSwitchInit()

        // 关闭群组新消息监听
        closeGroupNewMgSwitchInit()

        // 设置家族管理员
        viewBinding.setGroupManagerLayout.setThrottledClickListener(200L) {
            // Passes the family id to the administrator page as the "family_id" extra.
            Router.createRequest(this, "/family/family_administrator").apply {
                intent.putExtra("family_id", familyId)
            }.route()
        }

        // 聊天禁言开关监听
        prohibitionSwitchBtnInit()
    }


    private fun receiveMsgSwitchInit() {
        viewBinding.muteSwitch.setCheckChangedListener(object : SwitchButton.OnCheckChangedListener {
            override fun onChecked(isChecked: Boolean, fromUser: Boolean) {
                // Only user toggles send a request. The result handlers below set isChecked
                // themselves to confirm or revert the switch.
                if (!fromUser) return
                // On maps to RED_DOT and off maps to NUMBER, and that type code is sent with the
                // family id.
                familyInfoViewModel?.getMembers(
                    (if (isChecked) GroupMsgRemindType.RED_DOT else GroupMsgRemindType.NUMBER).type,
                    familyId
                )?.observe(this@FamilySettingActivity) {
                    // A result that arrives after the activity is destroyed must not touch the
                    // views.
                    if (isDestroyed) return@observe
                    when (it) {
                        is Result2.Success<*> -> {
                            // On success the switch keeps the new state and the local cache stores
                            // the matching type code. On failure the switch goes back. Other
                            // result states leave it alone.
                            viewBinding.muteSwitch.isChecked = isChecked
                            MessageLocalService.groupMsgRemindType =
                                (if (isChecked) GroupMsgRemindType.RED_DOT else GroupMsgRemindType.NUMBER).type
                        }

                        is Result2.Failed -> {
                            viewBinding.muteSwitch.isChecked = !isChecked
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    //关闭群组新消息提示
    private fun closeGroupNewMgSwitchInit() {
        // Starts from the locally stored flag; this setting is never fetched from the server.
        viewBinding.notifySwitch.isChecked = MessageLocalService.closeGroupNewMsg
        viewBinding.notifySwitch.setCheckChangedListener(object : SwitchButton.OnCheckChangedListener {
            override fun onChecked(isChecked: Boolean, fromUser: Boolean) {
                if (!fromUser) return
                // Turning alerts off needs a confirmation dialog, while turning them back on
                // applies at once with no request.
                if (isChecked) {
                    val message = StringResources.getString(R.string.family_close_group_confirm)
                    val fragmentManager: FragmentManager? = supportFragmentManager
                    if (fragmentManager != null) {
                        // The confirm callback stores the flag and keeps the switch on. The cancel
                        // callback turns the switch back off, so nothing is stored.
                        CommonDialog.newInstance(
                            null, null, message, 17, null,
                            {
                                MessageLocalService.closeGroupNewMsg = isChecked
                                viewBinding.notifySwitch.isChecked = true
                            },
                            true, null,
                            {
                                viewBinding.notifySwitch.isChecked = false
                            },
                            true, false, null, false, null, true, CommonThemeColor.WHITE.value,
                            0, null, 0, null, 0, 0, false, 0L
                        ).show(fragmentManager)
                    } else {
                        Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                    }
                } else {
                    MessageLocalService.closeGroupNewMsg = isChecked
                    viewBinding.notifySwitch.isChecked = false
                }
            }
        })
    }

    private fun adapterInit() {
        // The member strip scrolls horizontally with 6dp gaps between items.
        viewBinding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
            false
        )
        viewBinding.list.addItemDecoration(
            HorizontalSpacingDecoration(
                ScreenUtil.dpToPx(6f).toFloat(),
                0f,
                0f
            )
        )
        viewBinding.list.adapter = memberAdapter
        memberAdapter.register(FamilyMemberItem::class.java, FamilyMemberAdapter())
        // Empty and error states share one binder, so both render the same placeholder item.
        memberAdapter.register(EmptyFamilyState::class.java, EmptyFamilyItemBinder())
        memberAdapter.register(ErrorFamilyState::class.java, EmptyFamilyItemBinder())
        memberAdapter.register(FamilyGroupChatItem::class.java, FamilySquareItemBinder())
        viewBinding.hintText.setOnClickListener(FamilyMemberListClickListener(this))
        viewBinding.subtitleText.setOnClickListener {
        }
        viewBinding.arrowIcon.setOnClickListener(FamilyMemberListShortcutListener(this))
        viewBinding.headerRow.setOnClickListener {
        }
        viewBinding.badge.setOnClickListener(FamilyInviteClickListener(this))
        viewBinding.bottomRow.setOnClickListener(FamilyReportClickListener(this))
        // The leave button is looked up by id from the root view instead of through the binding.
        viewBinding.rootLayout.findViewById<View>(R.id.tv_family_setting_leave).setOnClickListener(LeaveFamilyClickListener(this))
    }


    private fun prohibitionSwitchBtnInit() {
        // Starts from the cached value. For owners and admins, onResume later overwrites it with
        // the server's mute status.
        viewBinding.privacySwitch.isChecked = MessageLocalService.groupChatProhibition
        viewBinding.privacySwitch.setCheckChangedListener(object : SwitchButton.OnCheckChangedListener {
            override fun onChecked(isChecked: Boolean, fromUser: Boolean) {
                if (!fromUser) return
                Logger.info(
                    "tag_message_family_setting",
                    "prohibitionSwitchBtn isChecked:$isChecked",
                    null
                )
                if (isChecked) {
                    muteGroup(true)
                } else {
                    muteGroup(false)
                }
            }
        })
    }

    private fun muteGroup(isChecked:Boolean) {
        // Always uses MUTE_EXCEPT_OWNER_AND_ADMIN, so only the operation changes with the switch.
        // Success stores the state and failure flips the switch back.
        messageViewModel.muteGroupMute(
            familyId,
            MuteType.MUTE_EXCEPT_OWNER_AND_ADMIN,
            if (isChecked) MuteOperationType.MUTE else MuteOperationType.UNMUTE
        ).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    MessageLocalService.groupChatProhibition = isChecked
                    viewBinding.privacySwitch.isChecked = isChecked
                }

                is Result2.Failed -> {
                    viewBinding.privacySwitch.isChecked = !isChecked
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no cached family, the header, the role-based visibility and hasMemberSpace keep
        // their previous values.
        FamilyModule.myFamily?.let { familyOverview ->
            viewBinding.ivFamilyCover.setImageUrl(familyOverview.coverUrl)
            viewBinding.valueText.text = familyOverview.name
            // A null announcement or an empty text both show the no_announcement placeholder.
            if (familyOverview.announcement?.text.isNullOrEmpty()) {
                viewBinding.titleText.setText(R.string.no_announcement)
            } else {
                viewBinding.titleText.text = familyOverview.announcement?.text
            }
            viewBinding.titleText.setOnClickListener(AnnouncementClickListener(this, familyOverview))
            // For the owner, extraGroup is hidden and the badge is shown. For an admin, both are
            // shown. For anyone else, extraGroup is shown and the badge is hidden.
            when {
                familyOverview.isOwner() -> {
                    viewBinding.extraGroup.isVisible = false
                    viewBinding.badge.isVisible = true
                }

                familyOverview.isAdmin() -> {
                    viewBinding.extraGroup.isVisible = true
                    viewBinding.badge.isVisible = true
                }

                else -> {
                    viewBinding.extraGroup.isVisible = true
                    viewBinding.badge.isVisible = false
                }
            }
            hasMemberSpace = familyOverview.memberNum < familyOverview.memberNumLimit
        }
        familyManageViewModel?.getAnnouncements()?.observe(this) { result ->
            when (result) {
                is Result2.Success<*> -> {
                    // Data of any other type is ignored. A value of open equal to the RED_DOT code
                    // turns the switch on, and any other value is stored as NUMBER.
                    result.data.takeIf { it is FamilyGroupChatDecor }?.let {
                        val name = it as FamilyGroupChatDecor
                        viewBinding.muteSwitch.isChecked = it.open == GroupMsgRemindType.RED_DOT.type
                        MessageLocalService.groupMsgRemindType = if (name.open == GroupMsgRemindType.RED_DOT.type) {
                            GroupMsgRemindType.RED_DOT.type
                        } else {
                            GroupMsgRemindType.NUMBER.type
                        }
                    }
                }

                is Result2.Failed -> {
                }

                else -> {}
            }
        }
        // Hands the family id to the same object whose getRoomStatus() feeds memberAdapter.
        familyMemberListViewModel?.setRoomId(familyId)
        messageViewModel.getMuteGroupMuteStatus(familyId).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // Owners and admins see the mute section, and the server's isAllMuted replaces
                    // the local cache. Only the owner sees the administrator row. A failed result
                    // leaves both sections as they were.
                    val role = GroupMemberRole.findByRole(result.data.role)
                    val hasPermission =
                        role == GroupMemberRole.OWNER || role == GroupMemberRole.ADMIN
                    if (hasPermission) {
                        viewBinding.groupProhibition.show()
                        MessageLocalService.groupChatProhibition = result.data.isAllMuted
                        viewBinding.privacySwitch.isChecked = MessageLocalService.groupChatProhibition
                    } else {
                        viewBinding.groupProhibition.hide()
                    }
                    if (role == GroupMemberRole.OWNER) {
                        viewBinding.setGroupManagerLayout.show()
                    } else {
                        viewBinding.setGroupManagerLayout.hide()
                    }
                }

                is Result2.Failed -> {
                }

                else -> {}
            }
        }
    }

}
