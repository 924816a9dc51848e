/*
 * Shows a bottom sheet that pages between the "my" and "local" music lists, with a search box and
 * a playback control panel. Pressing enter sends the trimmed query to the current page only, if
 * that page is a SearchableFragment. When the box becomes blank, every page is told to finish
 * searching. Which page is shown comes from MusicDialogViewModel.
 */
package com.lanlatix.wepary.music

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.FragmentViewBindingFactory
import com.lanlatix.frame.res.util.asString
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentMusicBinding
import com.lanlatix.wepary.music.local.LocalMusicFragment
import com.lanlatix.wepary.music.my.MyMusicFragment
import com.lanlatix.wepary.music.view.MusicControlComp
import com.lanlatix.wepary.music.viewmodel.MusicDialogViewModel
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import com.google.android.material.tabs.TabLayoutMediator
import keyboard.EditTextLimiter
import pager.MusicPagerAdapter
import pager.MusicTab
import toast.ToastUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class MusicFragment : BottomDialogFragment(R.layout.fragment_music) {

    /**
     * Source reported with the show event; 1 marks the music guide.
     */
    var source: Int? = null

    companion object {
        const val TAG_MY_MUSIC = 0
        const val TAG_LOCAL_MUSIC = 1
        private const val TAG = "MusicFragment"
        /**
         * Highest valid pager index. Observed page indices above it are clamped, so an index of 3
         * selects tab 1.
         */
        private const val MAX_TAB_INDEX = 1

        /**
         * The getter builds a fresh list on each access, but the adapter reads it only once
         * through lazy. List order sets the page indices: 0 is my music and 1 is local, matching
         * TAG_MY_MUSIC and TAG_LOCAL_MUSIC.
         */
        private val tabs: List<MusicTab>
            get() {
                return mutableListOf<MusicTab>().apply {
                    add(MusicTab(R.string.music_my) { MyMusicFragment.newInstance() })
                    add(MusicTab(R.string.music_local) { LocalMusicFragment.newInstance() })
                }
            }
    }

    override val fgTag: String
        get() = TAG
    override val height: Int
        get() = DisplayUtil.dpToPx(460f)

    private val binding: FragmentMusicBinding by FragmentViewBindingFactory.viewBinding(this, FragmentMusicBinding::bind)
    private val adapter by lazy { MusicPagerAdapter(this, tabs) }
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity.
     * MusicDialogViewModel below is scoped to this fragment alone.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })
    private val musicDialogViewModel by viewModels<MusicDialogViewModel>()

    /**
     * Only afterTextChanged has an effect.
     */
    class SearchTextWatcher(private val fragment: MusicFragment) : TextWatcher {

        // Callbacks not handled here go to a no-op proxy
        private val delegate = Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java), NoOpProxyHandler) as TextWatcher

        override fun afterTextChanged(s: Editable) {
            // Whitespace-only text such as "  " trims to empty and counts as cleared. The clear
            // button's setText("") also ends up here.
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        private object NoOpProxyHandler : InvocationHandler {
            override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?) {}
        }
    }

    /**
     * Hides the clear button and asks each page, from 0 to itemCount - 1, to end its search.
     * Indices for which getFragment returns null are skipped.
     */
    fun finishSearch() {
        binding.clearButton.visibility = View.GONE
        for (i in 0 until adapter.itemCount) {
            getFragment(i, SearchableFragment::class.java)?.finishSearch()
        }
    }

    /**
     * Returns the page at index i cast to c, or null when it is not an instance of c. isInstance
     * is false for null, so a missing page also gives null.
     */
    private fun <T> getFragment(i: Int, c: Class<T>): T? {
        val fragment = adapter.fragmentAt(i, Fragment::class.java)
        return if (c.isInstance(fragment)) {
            c.cast(fragment)
        } else null
    }

    /**
     * An empty query only shows a toast and leaves the clear button as it is. A non-empty query
     * shows the clear button and reaches only the visible page.
     */
    private fun search() {
        val key = binding.searchInput.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtils.show(com.lanlatix.weparty.R.string.common_input_empty.asString())
        } else {
            binding.clearButton.visibility = View.VISIBLE
            getFragment(binding.viewPager.currentItem, SearchableFragment::class.java)?.run {
                search(key)
            }
        }
    }

    override fun initComponents() {
        super.initComponents()

        MusicControlComp(this, binding.musicControlPanel).start()
    }

    override fun initViews() {
        super.initViews()

        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTab(position).titleRes.asString()
        }.attach()

        // Only the key-up of enter is handled and consumed by returning true. Enter key-down and
        // all other keys return false, so the edit text still handles them.
        binding.searchInput.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                EditTextLimiter.hideKeyboard(view)
                // 搜索
                search()
                true
            } else {
                false
            }
        }

        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))

        // 清除按钮
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed with this fragment as the lifecycle owner.
        musicDialogViewModel.pageIndex().observe(this) { index ->
            binding.viewPager.currentItem = index.coerceAtMost(MAX_TAB_INDEX)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.injector.inject(this)
        super.onCreate(savedInstanceState)

        // Shuffle is switched off on every creation, whatever the playback state.
        musicViewModel.toggleShuffle(false)

        // 播放状态是否为停止
        val isMediaMusicStop = musicViewModel.getMediaPlayState() == MediaMusicPlayState.STOP
        // The show event is recorded only when playback is stopped. Its source is MUSIC_GUIDE when
        // source is 1, and ROOM_SETTING for any other value, including null.
        if (isMediaMusicStop) {
            MusicStatEvent.recordStart(SystemClock.elapsedRealtime())
            val event = MusicStatEvent(CommonEventValue.Action.SHOW)
            event.source.set(if (source == 1) MusicStatEvent.Source.MUSIC_GUIDE else MusicStatEvent.Source.ROOM_SETTING)
            event.reportAsync()
        }
    }
}
