/*
 * Shows a bottom dialog where the user picks chat messages to report, then opens
 * SelectReportReasonFragment with the picks. loadData chooses group or private mode from familyId
 * and fetches recent messages. The filter methods keep only reportable messages on a thread-pool
 * dispatcher, then hand the result to setReportMsgList on the UI dispatcher, which fills rvChoice.
 * Each selection change rewrites choiceChatMsgIdList and, in group mode, messageMap. The report
 * button sends one of these two structures, depending on the mode.
 */
package com.lanlatix.weparty.userprotect.report

import android.os.Bundle
import android.view.View
import app.chat.choice.ChatChoiceModel
import app.im.session.MessageContent
import app.common.base.Result2 as LoadResult
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.databinding.FragmentSelectReportChatBinding
import com.lanlatix.weparty.userprotect.widget.ChoiceCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectReportChatFragment : BottomDialogFragment(R.layout.fragment_select_report_chat) {
    /**
     * Both are read in loadData, so they must be set before the dialog loads its data; a non-zero
     * familyId switches every branch to group mode, and uid names the peer whose messages are
     * listed in private mode.
     */
    var familyId: Long = 0L
    var uid: Long = 0L
    /**
     * Calls on this are null-safe, so if it is null nothing loads and the report button stays
     * hidden.
     */
    private val msgViewModel by lazy { MessageModule.createMessageView(this) }
    private val binding: FragmentSelectReportChatBinding by viewBinding(FragmentSelectReportChatBinding::bind)
    private var chatList = arrayListOf<ChatChoiceModel>()
    private var choiceChatMsgIdList : ArrayList<String> = arrayListOf()
    // sender uid -> (message id -> message body) of the selected group messages
    private val messageMap = hashMapOf<Long, HashMap<Long, String>>()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // The callback receives the whole current selection, not a delta, so both collections are
        // rebuilt from scratch each time.
        binding.rvChoice.onCheckChangeListener = (object : ChoiceCallback {
            override fun onItemsSelected(chosenModelList: ArrayList<ChatChoiceModel>) {
                // Reporting is possible only while at least one message is selected.
                binding.btnReport.isEnabled = chosenModelList.isNotEmpty()
                var msgIdList = arrayListOf<String>()
                chosenModelList.forEach {
                    msgIdList.add(it.content.messageId.toString())
                }
                handleMessageMap(chosenModelList)
                // This replaces the previous id list with the current selection, as
                // handleMessageMap does for messageMap.
                choiceChatMsgIdList = msgIdList
            }
        })
        // Kept hidden until setReportMsgList has shown a list, so the button can't be pressed
        // before any messages are loaded.
        binding.btnReport.visibility = View.GONE
        binding.btnReport.setOnClickListener {
            if (isGroupChat()) {
                val fragmentManager = parentFragmentManager
                val bundle = Bundle()
                bundle.putSerializable("extra_report_from", ReportFrom.SESSION_DETAIL)
                bundle.putSerializable("extra_report_type", ReportType.IM_GROUP_CHAT)
                // The nested HashMap goes in as a Serializable; in private mode only the id
                // strings and uid are sent instead.
                bundle.putSerializable("extra_report_group_items", messageMap)
                // Reflective creation needs a public no-argument constructor on the reason
                // fragment.
                val fragment = SelectReportReasonFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = bundle
                fragment.show(fragmentManager)
                dismiss()
            } else {
                val fragmentManager = parentFragmentManager
                val bundle = Bundle()
                bundle.putLong("extra_uid", uid)
                bundle.putSerializable("extra_report_from", ReportFrom.SESSION_DETAIL)
                bundle.putSerializable("extra_report_type", ReportType.IM_CHAT)
                bundle.putStringArrayList("extra_report_items", choiceChatMsgIdList)
                val fragment = SelectReportReasonFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = bundle
                fragment.show(fragmentManager)
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        if (isGroupChat()) {
            // Group mode loads up to 100 messages for familyId; private mode loads 30 for the pair
            // of self uid and uid.
            msgViewModel?.loadGroupMessages(100, familyId)?.observe(viewLifecycleOwner) {
                // Any non-success result is ignored, leaving the list empty and the button hidden.
                when (it) {
                    is LoadResult.Success -> {
                        filterGroupReportMsgList(it.data.messages)
                    }

                    else -> {}
                }
            }
        } else {
            msgViewModel?.loadPrivateMessages(30, listOf(ProfileModule.getSelfUid(), uid))?.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadResult.Success -> {
                        filterReportMsgList(it.data.messages)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun filterReportMsgList(list: List<MessageContent>) {
        // This scope is not tied to the view lifecycle, so setReportMsgList must recheck that the
        // binding is still valid.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val chatModels = arrayListOf<ChatChoiceModel>()
            withContext(Dispatcher.threadPoolDispatcher) {
                list.forEachIndexed { index, messageContent ->
                    if (isMsgCanBeReport(messageContent.parsedBody?.getType()) && messageContent.sender == uid) {
                        // A missing user profile yields an empty avatar URL rather than skipping
                        // the message.
                        chatModels.add(ChatChoiceModel(index, messageContent, ProfileModule.getUserInfo(uid)?.url ?: ""))
                    }
                }
            }
            setReportMsgList(chatModels)
        }
    }

    private fun filterGroupReportMsgList(list: List<MessageContent>) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val chatModels = arrayListOf<ChatChoiceModel>()
            withContext(Dispatcher.threadPoolDispatcher) {
                list.forEachIndexed { index, messageContent ->
                    if (isMsgCanBeReport(messageContent.parsedBody?.getType())) {
                        chatModels.add(ChatChoiceModel(index, messageContent, ProfileModule.getUserInfo(messageContent.sender)?.url ?: ""))
                    }
                }
            }
            setReportMsgList(chatModels)
        }
    }

    /**
     * In private mode messageMap is never filled and stays empty.
     */
    private fun handleMessageMap(list: List<ChatChoiceModel>) {
        if (isGroupChat()) {
            messageMap.clear()
            list.forEach {
                val messageContent = it.content
                // The map is rebuilt from the current selection, so a deselected message is not
                // sent with the group report.
                if (messageMap.containsKey(messageContent.sender)) {
                    // Selections are grouped by sender: picking ids 10 and 11 from sender 5 gives
                    // {5: {10: body, 11: body}}; a null body is stored as an empty string.
                    messageMap[messageContent.sender]?.set(messageContent.messageId, messageContent.messageBody.orEmpty())
                } else {
                    val messageBodyMap = HashMap<Long, String>()
                    messageBodyMap[messageContent.messageId] = messageContent.messageBody.orEmpty()
                    messageMap[messageContent.sender] = messageBodyMap
                }
            }
        }
    }

    private fun isGroupChat(): Boolean {
        // Zero marks a private chat.
        return familyId != 0L
    }

    fun isMsgCanBeReport(type: Int?): Boolean {
        // A null type, meaning no parsed body, is never reportable, and neither are types 2, 1, -1
        // and -2.
        return type != null && type != 2 && type != 1 && type != -1 && type != -2
    }

    private fun setReportMsgList(list: List<ChatChoiceModel>) {
        // Skips the update if the view was destroyed before the background filtering finished.
        if (!isViewBindingValid()) {
            return
        }
        chatList.clear()
        chatList.addAll(list)
        binding.btnReport.visibility = View.VISIBLE
        // The same chatList instance is assigned each time, refilled in place above.
        binding.rvChoice.choiceModelList = chatList
    }
}
