/*
 * Shows a bottom-sheet grid of chat themes and an add-theme entry, and forwards taps to view
 * models. loadData asks the theme view model to load themes, and observeViewModel feeds each
 * emitted list through showThemes into the adapter. Tapping the add entry asks the session detail
 * view model to select an image, and tapping a theme sends its path to updateTheme. Both view
 * models are scoped to the hosting activity, so the same instances serve the activity and any
 * other fragment there that requests them the same way.
 */
package com.lanlatix.weparty.message.theme

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.databinding.FragmentMessageSessionThemePanelBinding
import com.lanlatix.weparty.message.datasource.ThemeInfo
import com.lanlatix.weparty.message.datasource.TypeSameItem
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import recycler.decoration.GridSpacingDecoration
import app.diff.DiffItem
import app.diff.ItemDiffCallback

/**
 * 私聊主题面板
 */
class SessionDetailThemePanelFragment : BottomDialogFragment(R.layout.fragment_message_session_theme_panel), ThemeClickListener {

    companion object {
        const val TAG = "SessionDetailThemePanelFragment"

        private const val SELECT_IMAGE_KEY = "SelectImage.$TAG"
    }

    private val binding by viewBinding(FragmentMessageSessionThemePanelBinding::bind)

    private val listAdapter: MultiTypeListAdapter<DiffItem> by lazy {
        MultiTypeListAdapter(ItemDiffCallback())
    }

    /**
     * Holds the latest emitted list, replaced whole on each emission, including entries of any
     * type.
     */
    private val themes = arrayListOf<Any>()

    private val themeViewModel: SessionDetailThemeViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { MessageViewModelFactory() }
    )

    private val sessionDetailViewModel: SessionDetailViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { MessageViewModelFactory() }
    )

    private fun showThemes(list: List<Any>) {
        themes.clear()
        themes.addAll(list)
        // Only DiffItem entries reach the adapter; anything else in the list stays in themes but
        // is never shown.
        listAdapter.submitList(themes.filterIsInstance<DiffItem>(), true)
    }


    override fun initViews() {
        super.initViews()
        // Each data class is bound to its own cell binder, and this fragment is the click listener
        // for both.
        listAdapter.register(TypeSameItem::class.java, AddThemeItemViewBinder(this))
        listAdapter.register(ThemeInfo::class.java, ThemeItemViewBinder(this))
        binding.rvThemes.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            // The first argument, 2, matches the layout manager's span count.
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    ScreenUtil.dpToPx(4f),
                    ScreenUtil.dpToPx(12f),
                    false,
                    ScreenUtil.dpToPx(16f)
                )
            )
        }
    }

    override fun loadData() {
        super.loadData()
        themeViewModel.loadThemes()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to the view lifecycle, so no updates arrive after the view is destroyed.
        themeViewModel.themesLD.observe(viewLifecycleOwner) { showThemes(it) }
    }

    override fun onAddThemeClick() {
        sessionDetailViewModel.selectImage("source_edit_session_detail_bg")
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        themeViewModel.updateTheme(themeInfo.themePath)
    }
}
