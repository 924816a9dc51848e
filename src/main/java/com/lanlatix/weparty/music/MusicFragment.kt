/*
 * Bottom-sheet dialog that shows two music tabs in a pager, along with a search box and a playback
 * control panel. A search query goes only to the current tab's fragment, and only if that fragment
 * implements MusicSearchCallback. Clearing the text ends the search on every tab. A volume
 * LiveData from the dialog-scoped VolumeViewModel chooses the visible tab. On creation the
 * fragment clears a music-guide flag through the activity-scoped MusicViewModel, and it reports a
 * show event when playback is stopped.
 */
package com.lanlatix.weparty.music

import resource.ResourceUtils
import toast.ToastUtils
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.music.databinding.FragmentMusicBinding
import com.lanlatix.weparty.music.datasource.local.MusicLocalDataSource
import com.lanlatix.weparty.music.manager.musicManager
import com.lanlatix.weparty.music.my.MyMusicFragment
import com.lanlatix.weparty.music.local.LocalMusicFragment
import com.lanlatix.weparty.music.view.MusicControlComp
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import com.lanlatix.weparty.music.viewmodel.VolumeViewModel
import com.google.android.material.tabs.TabLayoutMediator
import keyboard.hideKeyboard as hideSoftInput
import tab.pager.TabItem
import tab.pager.TabPagerAdapter

class MusicFragment : BottomDialogFragment(R.layout.fragment_music) {

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentMusicBinding::bind)

    private val adapter by lazy {
        TabPagerAdapter(
            this, listOf(
                TabItem(R.string.music_my) {
                    MyMusicFragment()
                },
                TabItem(R.string.music_local) {
                    LocalMusicFragment()
                },
            )
        )
    }

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity, not owned by this dialog.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private val musicDialogViewModel by viewModels<VolumeViewModel>()

    /**
     * Only the value 1 has a meaning here: onCreate reports MUSIC_GUIDE for 1, and ROOM_SETTING
     * for null or any other value.
     */
    var source: Int? = null

    override fun getHeight(): Int =
        460f.dp

    /**
     * Hides the cancel button and ends the search on every tab that implements
     * MusicSearchCallback. Tabs that don't implement it are skipped.
     */
    fun finishSearch() {
        binding.searchCancel.visibility = View.GONE

        (0 until adapter.itemCount).forEach { index ->
            getFragment(index, MusicSearchCallback::class.java)?.finishSearch()
        }
    }

    /**
     * Returns null when the fragment at pos is not an instance of clazz, so callers can use a safe
     * call instead of casting.
     */
    private fun <T> getFragment(pos: Int, clazz: Class<T>): T? {
        val fg = adapter.fragments[pos]
        return if (clazz.isInstance(fg)) {
            clazz.cast(fg)
        } else {
            null
        }
    }

    private fun search() {
        val query = binding.searchEditText.text.toString().trim()
        // A whitespace-only query such as "   " trims to empty, so it shows a toast and neither
        // reveals the cancel button nor searches.
        if (query.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }

        binding.searchCancel.visibility = View.VISIBLE

        val fragment = getFragment(binding.viewPager.currentItem, MusicSearchCallback::class.java)
        fragment?.search(query)
    }

    override fun initComponents() {
        super.initComponents()
        MusicControlComp(this, binding.musicControlPanel).registerLifecycle()
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = ResourceUtils.getString(adapter.getTab(position).titleResId)
        }.attach()

        // Handles only the key-up of ENTER, so one press runs one search. Returning true consumes
        // the event, and every other key is left to the default handling.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                v.hideSoftInput()
                search()
                true
            } else {
                false
            }
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // The check trims the text, so whitespace-only input also ends the search.
                if (s.toString().trim().isEmpty()) {
                    finishSearch()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.searchCancel.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, which calls finishSearch.
            // The cancel button has no separate path for ending the search.
            binding.searchEditText.setText("")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        musicDialogViewModel.volume.observe(this) {
            // The volume value is used as a tab index, capped at the last tab. For example, a
            // value of 5 selects index 1 (the local tab), and 0 selects the my-music tab.
            binding.viewPager.currentItem = it.coerceAtMost(MAX_TAB_INDEX)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Router.inject runs before super.onCreate.
        Router.inject(this)
        super.onCreate(savedInstanceState)
        musicViewModel.apply {
            val isShowMusicGuide =
                (musicViewModel.localDataSource.value as MusicLocalDataSource).isShowMusicGuide()
            // When the guide flag is set, statusLiveData receives false and the flag is dismissed
            // through the same local data source.
            if (isShowMusicGuide) {
                statusLiveData.setLiveValue(false, true)
                (musicViewModel.localDataSource.value as MusicLocalDataSource).dismissMusicGuide()
            }
        }
        // The show event is reported only while playback is stopped. MusicStatEvent.sequence is
        // set to the current elapsed-realtime clock before the event is built.
        if (musicManager.getPlayState() == MediaMusicPlayState.STOP) {
            MusicStatEvent.sequence = SystemClock.elapsedRealtime()
            val source = this.source
            MusicStatEvent(CommonEventValue.Action.SHOW).apply {
                sourceKey.set(
                    if (source == null || source != 1) {
                        MusicStatEvent.Source.ROOM_SETTING
                    } else {
                        MusicStatEvent.Source.MUSIC_GUIDE
                    }
                )
            }.report()
        }
    }

    companion object {

        private const val MAX_TAB_INDEX = 1

        private const val TAG = "MusicFragment"

        /**
         * These values match the adapter's tab order: 0 for my music and 1 for local music.
         */
        const val TAG_MY_MUSIC = 0

        const val TAG_LOCAL_MUSIC = 1
    }
}
