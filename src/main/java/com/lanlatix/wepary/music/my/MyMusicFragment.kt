/*
 * Shows the user's saved songs in a list and also serves as a search view over them. Data comes
 * from the activity-scoped MusicViewModel: searchLocalList fills the list while not searching, and
 * search switches on searchMode and observes a per-keyword LiveData instead. finishSearch turns
 * searchMode off, clears the list and reloads it. Every full replacement goes through updateList,
 * which switches between the recycler and the empty view. Play, pause and remove clicks from rows
 * go to the view model, and play is refused unless the room mic is on.
 */
package com.lanlatix.wepary.music.my

import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import app.music.list.MusicItemBinder
import toast.ToastUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.RoomSessionManager
import com.lanlatix.wepary.music.MusicSearchListener
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentMyMusicBinding
import com.lanlatix.wepary.music.viewmodel.MusicDialogViewModel
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import app.music.model.MusicItem
import listener.MusicItemListener

class MyMusicFragment : BaseFragment(R.layout.fragment_my_music), MusicSearchListener, MusicItemListener {
    companion object {
        fun newInstance(): MyMusicFragment {
            return MyMusicFragment()
        }
    }

    /**
     * While true, searchLocalList updates are ignored and only search results fill the list.
     */
    var searchMode = false

    /**
     * Keeps the current search's LiveData so the next search can detach its observer before
     * attaching a new one.
     */
    private var searchResult: LiveData<*>? = null

    private val binding by viewBinding(FragmentMyMusicBinding::bind)

    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside another fragment.
     */
    private val musicDialogViewModel by viewModels<MusicDialogViewModel>({ requireParentFragment() })

    private val adapter by fastLazy {
        MultiTypeAdapter()
    }

    private fun clearAdapter() {
        updateList(ArrayList())
    }

    private fun showContent() {
        binding.emptyView.isVisible = false
        binding.recyclerView.isVisible = true
    }

    private fun showEmpty() {
        binding.emptyView.isVisible = true
        binding.recyclerView.isVisible = false
        // The empty-state button asks the parent's view model to select tab 1.
        binding.emptyView.showEmptyState(
            com.lanlatix.weparty.R.drawable.common_list_empty_ic,
            R.string.music_empty,
            buttonStringRes = R.string.music_add_songs,
            buttonClickListener = {
                musicDialogViewModel.selectTab(1)
            }
        )
    }

    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }

        // Replaces every item and rebinds all rows, so the empty or content state is always set
        // first.
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    override fun finishSearch() {
        if (!searchMode) return
        // The flag is cleared before the view check, so late search results are dropped even when
        // there is no view to refresh.
        searchMode = false
        if (!isViewCreated) return
        clearAdapter()
        musicViewModel.loadMyMusic()
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This fragment is passed as the listener, so row clicks arrive in the on*Click overrides
        // below.
        adapter.register(MusicItem::class.java, MusicItemBinder(true, this))
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.loadMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.searchLocalList.observe(viewLifecycleOwner) {
            if (searchMode) return@observe
            updateList(it)
        }
        // Only redraws rows and never replaces the list. For example, with adapter items [A, B, C]
        // and an update [C], changed becomes [2]. An id repeated in the update adds that index
        // more than once.
        musicViewModel.searchMyList.observe(viewLifecycleOwner) { list ->
            // Collect adapter positions whose music id appears in the updated list
            val changed = ArrayList<Int>()
            adapter.items.forEachIndexed { index, item ->
                (item as? MusicItem)?.let { music ->
                    for (updated in list) {
                        if (music.id == updated.id) {
                            changed.add(index)
                        }
                    }
                }
            }
            changed.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
        musicViewModel.pausePlayback()
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        // Playback needs the mic on in the room; otherwise a toast is shown and nothing is played.
        if (!RoomSessionManager.isMicOn()) {
            ToastUtils.showToast(R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated) return
        // The list is cleared only when entering search mode, so later keywords keep the previous
        // results visible until new ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        // Each call replaces the previous search's observer with a new one bound to the view
        // lifecycle; the searchMode check inside drops results that arrive after finishSearch has
        // switched back to the full list.
        searchResult?.removeObservers(viewLifecycleOwner)
        val result = musicViewModel.searchMyMusic(keyword)
        searchResult = result
        result.observe(viewLifecycleOwner) {
            if (!searchMode) return@observe
            // Results that are not Success leave the current list unchanged.
            if (it is Result.Success) {
                updateList(it.data)
            }
        }
    }
}
