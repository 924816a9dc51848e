/*
 * Lists MusicItem rows from a MusicViewModel shared with the host activity, switching between the
 * list and an empty state. loadData requests local music with false, while the scan button
 * requests it with true and spins an icon until the returned LiveData emits. DEFAULT_FLAG
 * emissions replace all rows. search enters a mode where only search results fill the list, and
 * finishSearch leaves it, clears the rows and requests local music again. headlineQueue emissions
 * redraw only matching rows, and LocalMusicAdapter row callbacks add or remove items through the
 * view model.
 */
package com.lanlatix.weparty.music.local

import listener.IntSource
import toast.toastResult
import databinding.FragmentLocalMusicBinding
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import app.music.adapter.LocalMusicAdapter
import app.music.model.MusicItem
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.music.MusicSearchCallback
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.viewmodel.MusicViewModel

class LocalMusicFragment : BaseFragment(R.layout.fragment_local_music), MusicSearchCallback, IntSource {

    companion object {
    }

    private val binding by viewBinding(FragmentLocalMusicBinding::bind)
    private val adapter: BaseListAdapter by lazyNone { BaseListAdapter() }
    /**
     * Scoped to the activity, so every fragment of that activity using the same owner gets this
     * instance.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private var scanAnim: ValueAnimator? = null

    /**
     * Kept so the previous search's observers can be removed before a new keyword is observed.
     */
    private var searchResult: LiveData<*>? = null

    /**
     * True from the first search call until finishSearch. While it is set, only search results are
     * meant to fill the list.
     */
    var searchMode = false

    private fun clearAdapter() {
        updateList(ArrayList())
    }

    private fun showContent() {
        binding.musicList.isVisible = true
        binding.emptyView.isVisible = false
    }

    private fun showEmpty() {
        binding.musicList.isVisible = false
        binding.emptyView.isVisible = true
        binding.emptyView.showState(
            imageResId = com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
            titleResId = R.string.music_empty
        )
    }

    private fun startScanAnim() {
        if (!isViewBindingValid()) {
            return
        }
        // The animator is built once per scan icon view and reused. Each 200 ms run turns the icon
        // a full 360°, repeating until stopScanAnim ends it.
        if (scanAnim == null || (scanAnim as? ObjectAnimator)?.target !== binding.scanIcon) {
            scanAnim?.end()
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f).apply {
                duration = 200
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        scanAnim?.start()
    }

    fun stopScanAnim() {
        scanAnim?.end()
    }

    /**
     * Visibility is switched before the rows are replaced, so an empty list shows emptyView and
     * hides musicList.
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

    override fun finishSearch() {
        // Without an active search there is nothing to restore, so the current list is kept.
        if (!searchMode) {
            return
        }
        searchMode = false
        // The flag is cleared first, so the mode ends even when the view is gone and there is
        // nothing to redraw.
        if (!isViewCreated()) {
            return
        }
        clearAdapter()
        musicViewModel.getLocalMusic(false)
    }

    override fun initViews() {
        super.initViews()
        binding.scanBtn.setOnClickListener {
            startScanAnim()
            // Each click adds a new observer, and any value the LiveData emits ends the spin.
            musicViewModel.getLocalMusic(true).observe(this) {
                stopScanAnim()
            }
        }
        // With no item animator, the full and per-row refreshes redraw without change animations.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(MusicItem::class.java, LocalMusicAdapter(this))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getLocalMusic(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.DEFAULT_FLAG.observe(this) { list ->
            updateList(list)
        }
        // Refresh only the rows whose audio matches one of the updated items
        musicViewModel.headlineQueue.observe(this) {
            // For example, rows with audioIds [5, 7, 5] and one update with audioId 5 give indexes
            // [0, 2]. An audioId repeated in the update list adds the same index more than once.
            val indexList = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, any ->
                val item = any as? MusicItem
                if (item != null) {
                    it.forEach {
                        if (item.audioId == it.audioId) {
                            indexList.add(index)
                        }
                    }
                }
                if (indexList.size >= it.size) {
                    return@forEachIndexed
                }
            }
            indexList.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun onAddClick(item: MusicItem) {
        // The add result is shown as a toast. Removal below observes no result.
        musicViewModel.addToMyMusic(item).observe(this) {
            it.toastResult()
        }
    }

    override fun onPlayClick(item: MusicItem) {

    }

    fun onPauseClick(item: MusicItem) {

    }

    override fun onRemoveClick(item: MusicItem) {
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) {
            return
        }
        // Clearing only on entry keeps the non-search rows from showing while the first results
        // load.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        // Only the latest keyword's result is observed, so an older search finishing later is
        // not shown.
        searchResult?.removeObservers(this)
        val result = musicViewModel.searchLocalMusic(keyword)
        searchResult = result
        result.observe(this) {
            // Drops results that arrive after finishSearch has ended the mode.
            if (!searchMode) {
                return@observe
            }
            // Results that are not Success leave the current rows unchanged.
            if (it is Result2.Success) {
                updateList(it.data)
            }
        }
    }
}
