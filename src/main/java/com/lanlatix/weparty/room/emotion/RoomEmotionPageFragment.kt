/*
 * Shows one page of emotions as a five-column grid and sends the tapped one through the emotion
 * view model. The emotion list and the send scene are read from the fragment arguments in
 * onCreate, so they are set before initViews fills the adapter. Each send result is observed. On
 * success, the parent package fragment is told and a send event is reported with the room, the
 * owner and the result value. Other results go to handleError.
 */
package com.lanlatix.weparty.room.emotion

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.SendEmotionScene
import com.lanlatix.weparty.room.databinding.FragmentEmotionPageBinding
import com.lanlatix.weparty.room.stat.RoomEmotionStatEvent
import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import diff.DefaultDiffCallback
import viewmodel.EmotionViewModel
import binder.EmotionItemBinder
import handler.handleError

class RoomEmotionPageFragment: BaseFragment(R.layout.fragment_emotion_page), EmotionItemBinder.OnEmotionClickListener {

    companion object {
        private const val KEY_EMOTION_LIST = "key_emotion_list"
    }

    private val listAdapter: BaseListAdapter<EmotionInfo> by fastLazy { BaseListAdapter<EmotionInfo>(DefaultDiffCallback()) }
    /**
     * Null until onCreate reads the arguments, and stays null if no list was passed, which leaves
     * the grid empty.
     */
    private var emotionsList: ArrayList<EmotionInfo>? = null
    private val binding by viewBinding(FragmentEmotionPageBinding::bind)

    /**
     * May be null; then taps send nothing and no results are observed.
     */
    private val emotionViewModel: EmotionViewModel? by fastLazy {
        EmotionModule.getEmotionViewModel(this)
    }

    /**
     * Overwritten in onCreate; starts at MIC's value 0.
     */
    private var scene = SendEmotionScene.MIC.scene


    override fun initViews() {
        super.initViews()
        // The binder gets this fragment, so taps come back to onEmotionClick.
        listAdapter.addItemType(EmotionInfo::class.java, EmotionItemBinder(this))
        binding.rvEmotions.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        }
        // Depends on onCreate having run first to fill emotionsList.
        emotionsList?.let { listAdapter.updateData(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        emotionViewModel?.sendResultLiveData()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    (parentFragment as? RoomEmotionPackageFragment)?.onEmotionSendSuccess()
                    // stat
                    RoomEmotionStatEvent(RoomEmotionStatEvent.Action.SEND_EMOTION).apply {
                        roomId.set(RoomModule.roomId())
                        ownerUid.set(RoomModule.roomInfo()?.ownerUid)
                        // The id reported is the success value, not the tapped item.
                        emotionId.set(result.value)
                    }.report()
                }
                else -> {
                    result.handleError()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionsList = arguments?.getParcelableArrayList(KEY_EMOTION_LIST)
        // With no arguments, or no such key, this gives 0, the MIC scene.
        scene = arguments?.getInt("extra_scene") ?: 0
    }

    override fun onEmotionClick(emotionInfo: EmotionInfo) {
        // The outcome arrives later through the LiveData observed in observeViewModel.
        emotionViewModel?.sendEmotion(emotionInfo.id, scene)
    }
}
