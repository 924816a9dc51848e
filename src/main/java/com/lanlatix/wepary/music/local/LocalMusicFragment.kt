/*
 * Shows a list of local music tracks from a MusicViewModel shared with the host activity, and lets
 * the user rescan, search, and add or remove tracks in a "my music" list. Every list, whether
 * local tracks or search results, goes through updateList, which fills the adapter and switches
 * between the RecyclerView and the empty view. The scan button spins an icon until the rescan
 * result arrives. Search mode replaces the list with results for the latest keyword, and
 * finishSearch clears it and reloads the local tracks.
 */
package com.lanlatix.wepary.music.local

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.music.list.MusicItemBinder
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MusicAdapter
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.wepary.music.manager.MusicEventListener
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import common.RoomJoinResult
import app.common.base.lazyNone as createLazy
import databinding.FragmentLocalMusicBinding
import listener.MusicItemListener
import app.music.model.MusicItem
import util.showResult

class LocalMusicFragment : BaseFragment(R.layout.fragment_local_music), MusicEventListener, MusicItemListener {

    private val binding: FragmentLocalMusicBinding by viewBinding(FragmentLocalMusicBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this view model and
     * its LiveData.
     */
    private val musicViewModel: MusicViewModel by viewModels({ requireActivity() })

    private val adapter by createLazy {
        MusicAdapter()
    }

    //假如在搜索状态为true
    var searchMode = false

    companion object {
        fun newInstance() = LocalMusicFragment()
    }

    private fun clearAdapter() {
        updateList(arrayListOf())
    }

    private fun showContent() {
        binding.recyclerView.isVisible = true
        binding.emptyView.isVisible = false
    }

    private fun showEmpty() {
        binding.recyclerView.isVisible = false
        binding.emptyView.isVisible = true
        binding.emptyView.showEmpty(
            com.lanlatix.weparty.R.drawable.common_list_empty_ic,
            R.string.music_empty
        )
    }

    private var scanAnim: ValueAnimator? = null
    private var searchResult: LiveData<*>? = null
    private fun startScanAnim() {
        if (!isActive()) return
        // The animator is built once per scan icon view and reused. Later taps only restart it.
        if (scanAnim == null || (scanAnim as? ObjectAnimator)?.target !== binding.scanIcon) {
            // Ends an animator tied to an older scan icon view before it is replaced.
            scanAnim?.end()
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f)
            scanAnim?.duration = 200
            scanAnim?.repeatMode = ValueAnimator.RESTART
            // -1 is ValueAnimator.INFINITE, so the icon turns once every 200 ms until stopScanAnim
            // ends it.
            scanAnim?.repeatCount = -1
            scanAnim?.interpolator = LinearInterpolator()
        }
        scanAnim?.start()
    }

    fun stopScanAnim() {
        // end() jumps to the final 360° rotation, which looks the same as 0°, so the icon stops
        // upright.
        scanAnim?.end()
    }

    private fun updateList(musicList: List<MusicItem>) {
        if (musicList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        // The whole list is replaced and redrawn; item animations are off, so there is no per-item
        // diffing.
        adapter.setItems(musicList)
        adapter.notifyDataSetChanged()
    }

    override fun finishSearch() {
        if (!searchMode) return
        searchMode = false
        // searchMode is already false even if the view is gone, so the next search starts by
        // clearing the list.
        if (!isViewCreated()) return
        clearAdapter()
        musicViewModel.getLocalMusic(false)
    }

    override fun initViews() {
        super.initViews()
        binding.scanButton.setOnClickListener {
            startScanAnim()
            //扫描结果返回后停止旋转动画
            musicViewModel.getLocalMusic(true).observe(this) {
                stopScanAnim()
            }
        }

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(
                this@LocalMusicFragment.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        adapter.register(MusicItem::class.java, MusicItemBinder(this))
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getLocalMusic(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.getLocalMusicList().observe(this) { action ->
            updateList(action)
        }
        musicViewModel.getMyMusicList().observe(this) { action ->
            val myMusicList = action
            //计算出在adapter中的item
            val indexChangeIndexList = arrayListOf<Int>()
            // Checks every adapter row against every my-music entry by id. Example: rows [A,B,C]
            // and my music [C,A] refresh rows 0 and 2. A duplicated id refreshes its row twice.
            adapter.items.forEachIndexed { index, o ->
                (o as? MusicItem)?.let { music ->
                    myMusicList.forEach {
                        if (music.id == it.id) {
                            indexChangeIndexList.add(index)
                        }
                    }
                }
            }
            //遍历其内容，刷新adapter中对应的项
            indexChangeIndexList.forEach { adapter.notifyItemChanged(it) }
        }
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
        // The add result, success or failure, is shown to the user by showResult.
        musicViewModel.addToMyMusic(item).observe(this) { result ->
            result.showResult()
        }
    }

    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        // No result is observed here, so the user sees no feedback on removal.
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        // The list is cleared only when search mode starts; later keywords keep the current
        // results on screen until new ones arrive.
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
            // finishSearch does not remove this observer, so this check drops results that arrive
            // after search mode ends.
            if (!searchMode) return@observe
            // Only a Success result changes the list; any other result leaves the list as it is.
            when (it) {
                is RoomJoinResult.Success -> {
                    updateList(it.data)
                }
                else -> {
                }
            }
        }
    }
}
