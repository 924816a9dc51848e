package com.lanlatix.weparty.message.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.sessionlist.OfficialRewardViewBinder
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import databinding.ActivityMessageRewardInfoBinding
import app.common.base.lazyNone
import app.im.session.ActivityRewardInfo
import statusbar.StatusBarHelper

class MessageRewardActivity: BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * NONE is used since the binding is touched only on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMessageRewardInfoBinding.inflate(layoutInflater, null, false)
    }

    private lateinit var linearLayoutManager: LinearLayoutManager


    private val messageViewModel by viewModels<MessageViewModel> {
        MessageViewModelFactory()
    }
    /**
     * The adapter is created by lazyNone, without locking, so it is first read on the main thread.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<ActivityRewardInfo>()
    }

    override fun onInitComponents() {
        StatusBarHelper.setupStatusBar(this)
        setContentView(binding.root)
        linearLayoutManager = LinearLayoutManager(this)
        binding.rewardListRv.layoutManager = linearLayoutManager
        listAdapter.register(ActivityRewardInfo::class.java, OfficialRewardViewBinder(this))
        binding.rewardListRv.adapter = listAdapter
    }

    override fun onObserveViewModel() {
        messageViewModel.activityRewardList.observe(this) { list ->
            if (!list.isNullOrEmpty()){
                // A copy is submitted so that later changes to the observed list cannot change the
                // adapter's list during diffing.
                // The scroll runs once the diff is committed so that itemCount includes the new items;
                // offset 0 aligns the last item with the top.
                listAdapter.submitList(list.toList()) {
                    val lastIndex = listAdapter.itemCount - 1
                    linearLayoutManager.scrollToPositionWithOffset(lastIndex, 0)
                }
            }
        }
    }
}
