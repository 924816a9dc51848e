/*
 * Shows the user's saved music in a list and swaps it for keyword search results while search mode
 * is on. initViews sets up the list and adapter, loadData asks the activity-scoped MusicViewModel
 * for the saved list, and observeViewModel redraws it when headlineShowing emits, unless a search
 * is running. search and finishSearch switch searchMode and clear the adapter at each switch, so
 * rows from one source are dropped before the other loads. Play, pause and remove clicks from rows
 * go to musicManager or the view model.
 */
package com.lanlatix.weparty.music.my

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as send
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.music.MusicSearchCallback
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import com.lanlatix.weparty.music.viewmodel.VolumeViewModel
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import databinding.FragmentMyMusicBinding
import listener.IntSource
import app.music.model.MusicItem
import app.music.list.MusicItemBinder
import toast.ToastUtils.toast
import com.lanlatix.weparty.music.manager.musicManager

class MyMusicFragment : BaseFragment(R.layout.fragment_my_music), MusicSearchCallback, IntSource {

    companion object

    private val binding: FragmentMyMusicBinding by viewBinding(FragmentMyMusicBinding::bind)
    private val musicViewModel: MusicViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Scoped to the parent fragment, so values sent here reach the parent and any other child
     * sharing it, not just this fragment.
     */
    private val musicDialogViewModel: VolumeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter: BaseListAdapter by fastLazy {
        BaseListAdapter()
    }

    /**
     * Set by search and cleared by finishSearch; while true, saved-list updates from
     * headlineShowing are ignored and only search results reach the list.
     */
    var searchMode = false

    /**
     * Kept so the next search can detach the old result's observers before observing a new one.
     */
    private var searchResult: LiveData<*>? = null

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun showContent() {
        binding.emptyView.visibility = View.GONE
        binding.musicList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        binding.emptyView.showState(
            imageResId = com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
            titleResId = R.string.music_empty,
            buttonResId = R.string.music_add_songs,
            // Switches the music dialog to its second page
            action = { musicDialogViewModel.volume.send(1, true) }
        )
    }

    /**
     * Chooses the empty or content view from the list size, then replaces every item and redraws
     * all rows.
     */
    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        // With no item animator, the single-row refreshes from roomCoinsListener redraw in place
        // without change animations.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicItemBinder(this))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 监听数据变化, 重新后去ui状态
        musicViewModel.headlineShowing.observe(viewLifecycleOwner) {
            if (searchMode) return@observe
            updateList(it)
        }
        // For each updated item, finds every adapter position holding a MusicItem with the same
        // audioId and refreshes only those rows; if rows 0 and 3 match, exactly rows 0 and 3 are
        // redrawn. Rows that are not MusicItem are skipped.
        musicViewModel.roomCoinsListener.observe(viewLifecycleOwner) { list ->
            val adapter = adapter
            val change = ArrayList<Int>()
            adapter.items.forEachIndexed { idx, item ->
                val source = item as? MusicItem
                if (source != null) {
                    for (updated in list) {
                        if (source.audioId == updated.audioId) {
                            change.add(idx)
                        }
                    }
                }
            }
            change.forEach { idx ->
                adapter.notifyItemChanged(idx)
            }
        }
    }

    override fun onAddClick(item: MusicItem) {}

    override fun onPlayClick(item: MusicItem) {
        // Playback needs the user's mic open; otherwise a toast explains this and nothing is
        // played or reported.
        if (!RoomModule.isMicOpen()) {
            toast(R.string.music_play_need_mic_on, 0)
            return
        }
        musicManager.playMusic(item)
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply { nameKey.value = item.title }.report()
    }

    fun onPauseClick(item: MusicItem) {
        musicManager.pause()
    }

    override fun onRemoveClick(item: MusicItem) {
        musicViewModel.removeFromMyMusic(item)
    }

    override fun finishSearch() {
        // Returns early when not searching, so a repeated call does not clear and reload.
        // searchMode is reset even without a view, so saved-list updates are accepted again.
        if (!searchMode) return
        searchMode = false
        if (!isViewCreated()) return
        clearAdapter()
        musicViewModel.getMyMusic()
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        // Only the first search after browsing clears the saved list; later keywords keep the
        // previous results shown until new ones arrive.
        if (!searchMode) clearAdapter()
        searchMode = true
        // Only the latest keyword's result is observed, so an older search finishing later is
        // not shown.
        searchResult?.removeObservers(viewLifecycleOwner)
        val data = musicViewModel.searchMyMusic(keyword)
        searchResult = data
        data.observe(viewLifecycleOwner) {
            if (!searchMode) return@observe
            // Any result that is not a Result2.Success is ignored, leaving the current rows
            // unchanged.
            val success = it as? Result2.Success<List<MusicItem>> ?: return@observe
            updateList(success.data)
        }
    }
}
