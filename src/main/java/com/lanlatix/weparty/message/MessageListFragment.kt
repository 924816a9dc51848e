/*
 * Shows the private-chat session list and builds it from several sources into one RecyclerView
 * list. Each LiveData observer updates fragment state (sessionList, familyNew, or counters on the
 * shared common-message item) and then calls setNewData. setNewData rebuilds the whole list and
 * submits it to the diffing adapter. Binders must be registered in initViews before any list is
 * submitted. loadData starts the message manager and the first refresh, and onResume rechecks
 * notification access and reloads counts.
 */
package com.lanlatix.weparty.message

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.weparty.message.databinding.FragmentMessageListBinding
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessionlist.EmptyErrorViewBinder
import com.lanlatix.weparty.message.sessionlist.FamilyNewItemViewBinder
import com.lanlatix.weparty.message.sessionlist.CommonMessageItemViewBinder
import com.lanlatix.weparty.message.sessionlist.SessionItemViewBinder
import com.lanlatix.weparty.message.sessionlist.SessionListDiffCallback
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import resource.resString
import app.im.session.DiffableItem
import app.im.session.SessionListCommonMessage
import app.im.session.SessionListErrorEmptyData
import app.im.session.SessionListFamilyNew
import app.im.session.SessionListItemData
import app.common.base.lazyNone

/**
 * 私聊
 */
class MessageListFragment : BaseFragment(R.layout.fragment_message_list),
    SessionItemViewBinder.ItemActionListener {

    private val binding by ViewBindingFactory.create<FragmentMessageListBinding>(this, FragmentMessageListBinding::bind)
    private val messageViewModel by viewModels<MessageViewModel> {
        MessageViewModelFactory()
    }
    /**
     * Typed as Any so one adapter can hold four item classes, and SessionListDiffCallback compares
     * each submitted list with the previous one.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<Any>(SessionListDiffCallback())
    }
    /**
     * Holds the IM sessions without the official session, which the session observer removes and
     * folds into the common-message item.
     */
    private var sessionList: MutableList<SessionListItemData> = mutableListOf()
    /**
     * Set only when a non-null family ranking arrives, and a ranking entry takes precedence over
     * the owner/admin placeholder.
     */
    private var familyNew: SessionListFamilyNew? = null
    /**
     * Snapshot of the group-message setting, compared in onResume to detect a change made while
     * the fragment was hidden.
     */
    private var hideFamilyGroup: Boolean = MessageLocalService.closeGroupNewMsg

    // 用户官方系统消息：礼物提醒
    private val commonMessageItemList = listOf(SessionListCommonMessage(CommonMessageType.GiftNotice))

    /**
     * May be null, so every use goes through a safe call, and nothing family-related is observed
     * when it is null.
     */
    private val familyInfoViewModel by lazyNone {
        FamilyModule.observeFamilyMembers(this)
    }

    /**
     * Starts null, so a first family info with a null id matches it and triggers no refresh.
     */
    private var myFamilyId: Long? = null

    override fun initViews() {
        // Every item class that setNewData can add needs a binder registered here, and this
        // fragment is passed as the row action listener.
        listAdapter.register(SessionListItemData::class.java, SessionItemViewBinder(activity, this, this))
        listAdapter.register(SessionListErrorEmptyData::class.java, EmptyErrorViewBinder())
        listAdapter.register(SessionListFamilyNew::class.java, FamilyNewItemViewBinder(requireActivity(), this))
        listAdapter.register(SessionListCommonMessage::class.java, CommonMessageItemViewBinder())
        // With no item animator, each full resubmission redraws rows without change animations.
        binding.rvChatList.itemAnimator = null
        binding.rvChatList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvChatList.adapter = listAdapter
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    override fun loadData() {
        messageManager.initialize()
        // Set by hand because starting a refresh in code does not show the spinner, and refresh
        // clears it on the first result.
        binding.refreshLayout.isRefreshing = true
        refresh()
    }

    /**
     * Runs from onResume, so the banner hides after the user enables notifications in settings and
     * returns.
     */
    private fun checkNotificationOpen() {
        val context = context ?: return
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val isEnable = notificationManagerCompat.areNotificationsEnabled()
        if (isEnable) {
            binding.clNotification.visibility = View.GONE
        } else {
            binding.clNotification.visibility = View.VISIBLE
        }
        binding.btnOpen.setOnClickListener {
            PermissionUtils.openNotificationSettings(activity)
        }
    }

    override fun onDeleteClicked(itemData: SessionListItemData) {
        deleteSession(itemData)
    }

    override fun onHiddenClicked(itemData: SessionListItemData) {
        hideSession(itemData)
    }

    override fun onPinClicked(itemData: SessionListItemData) {
        messageViewModel.changePinSession(itemData)
    }

    // 删除会话
    private fun deleteSession(item: SessionListItemData) {
        // The lambda given here calls deleteSession on the view model, so the session is removed
        // only through the dialog.
        val dialog = CommonDialog.newInstance(
            null, null, R.string.message_delete_tips.resString(), 17, null,
            { messageViewModel.deleteSession(item) }, true, null, null, true, false, null, false, null, true,
            CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        )
        dialog.show(childFragmentManager)
    }

    // 隐藏会话
    private fun hideSession(item: SessionListItemData) {
        // The tips dialog appears only once, because the flag is cleared before showing it. Later
        // hides, even after a dismissed dialog, go straight to the view model.
        if (MessageLocalService::showHideSessionTips.get()) {
            MessageLocalService::showHideSessionTips.set(false)
            val dialog = CommonDialog.newInstance(
                null, null, R.string.message_hidden_tips.resString(), 17, null,
                { messageViewModel.hideSession(item) }, true, null, null, true, false, null, false, null, true,
                CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
            )
            dialog.show(childFragmentManager)
        } else {
            messageViewModel.hideSession(item)
        }
    }

    private fun refresh() {
        // Each call adds an observer tied to the view lifecycle, and its first emission stops the
        // pull-to-refresh spinner.
        messageViewModel.refreshSessionList().observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
        }
        // 更新置顶
        messageViewModel.getPinSessionList()
    }

    // 判断是否展示家族新消息icon
    private fun getSessionListFamilyNew(): SessionListFamilyNew? {
        // Returns the ranking-based entry when one exists. Otherwise an owner or admin gets
        // SessionListFamilyNew(0) and other users get null. For example, an admin with no ranking
        // yet gets a zero entry.
        val isOwner = familyNew ?: let {
            val isOwner = FamilyModule.myFamily?.isOwner() == true || FamilyModule.myFamily?.isAdmin() == true
            if (isOwner) SessionListFamilyNew(0) else null
        } ?: return null
        return isOwner
    }

    private fun setNewData() {
        // Fixed order: common items, optional family entry, sessions, then an empty placeholder.
        // For two sessions and an admin this gives [gift notice, family(0), s1, s2], and for no
        // sessions it gives [gift notice, family?, empty].
        val dataList = mutableListOf<DiffableItem>()
        // 1. 系统消息
        dataList.addAll(commonMessageItemList)
        // 2. 家族
        getSessionListFamilyNew()?.run(dataList::add)
        // 3. IM消息
        dataList.addAll(sessionList)
        // 4. 空会话
        if (sessionList.isEmpty()) {
            dataList.add(SessionListErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        }
        listAdapter.submitList(dataList, true)
    }

    override fun observeViewModel() {
        messageViewModel.sessionListLiveData.observe(viewLifecycleOwner) {
            // Copied so that removing the official session leaves the emitted list untouched.
            sessionList = it.toMutableList()
            // 官方，特殊样式 start
            val officialSession = sessionList.firstOrNull { it.isOfficialSession() }
            if (officialSession != null) {
                commonMessageItemList.first().run {
                    officialCount = officialSession.unreadCount
                    lastOfficialMsgTime = officialSession.latestMessageTime
                }
                sessionList.remove(officialSession)
            }
            // 官方，特殊样式 end
            setNewData()
        }
        // 礼物提醒
        messageViewModel.messageInfoListLiveData.observe(viewLifecycleOwner) { messageList ->
            commonMessageItemList.forEach {
                // Uses the count whose type matches the item and 0 when none matches, so every
                // emission overwrites the earlier counts.
                val num = messageList.firstOrNull { msg -> msg.messageType == it.messageType.type }?.num ?:0
                it.giftCount = num
            }
            setNewData()
        }
        // 家族排名
        familyInfoViewModel?.getFamilyRanking()?.observe(viewLifecycleOwner) { ranking ->
            if (ranking != null) {
                familyNew = SessionListFamilyNew(ranking)
                setNewData()
            }
        }
        // 我的家族
        familyInfoViewModel?.getFamilyInfo()?.observe(viewLifecycleOwner) {
            // Refreshes only when the family id differs from the last one seen, and this refresh
            // leaves the spinner untouched.
            if (it?.id == myFamilyId) return@observe
            myFamilyId = it?.id
            messageViewModel.refreshSessionList()
        }
        // 奖励消息
        messageViewModel.newMessageLiveData.observe(viewLifecycleOwner) { rewardInfo ->
           commonMessageItemList.first().apply {
               // Reward counters go onto the same first common item that also holds the
               // official-session counts.
               officialRewardCount = rewardInfo.unreadCount
               lastOfficialRewardMsgTime = rewardInfo.lastRewardTime
           }
            setNewData()
        }
    }

    override fun onResume() {
        super.onResume()
        checkNotificationOpen()
        messageViewModel.loadMessageInfo()
        messageViewModel.refreshUnreadCount()
        familyInfoViewModel?.clear()
        // 处理设置修改
        if (hideFamilyGroup != MessageLocalService.closeGroupNewMsg) {
            messageViewModel.refreshSessionList()
            hideFamilyGroup = MessageLocalService.closeGroupNewMsg
        }
    }
}
