/*
 * Shows the user's medals in a two-column grid under a top bar and a header row. Loading starts in
 * onObserveViewModel. Once the view model reports medals loaded, the activity asks it for the
 * OTHER type list, and each selection it emits replaces the adapter's items as a whole. Rows are
 * built by view binder factories keyed on layout id, and the header's behaviour sits in a separate
 * component registered with this activity's lifecycle.
 */
package com.lanlatix.weparty.medal

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.userhelp.adapter.HelpListAdapter
import app.medal.binding.TabListBinding
import app.medal.binding.TopBarListBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.medal.viewbinder.EmptyMedalViewBinder
import com.lanlatix.weparty.medal.viewbinder.MedalViewHolder
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalType
import app.ui.decoration.GridSpacingItemDecoration
import app.medal.item.MedalListEmptyItemData
import app.common.base.lazyNone as fastLazy
import statusbar.StatusBarHelper
import toast.ToastUtils
import kotlin.LazyThreadSafetyMode

class MedalActivity : BaseActivity() {

  companion object {
    private val MEDAL_LIST_EMPTY_VIEW_HEIGHT = ScreenUtil.dpToPx(100)
    private const val DEFAULT_INDEX = 0
    /**
     * Number of grid columns. Full-width rows return this as their span size, so a medal row takes
     * one of two slots.
     */
    private const val SPAN_COUNT = 2
  }

  private val medalListAdapter: HelpListAdapter by fastLazy { HelpListAdapter(this) }

  private val viewModel by viewModels<MedalViewModel>()

  /**
   * NONE skips synchronization, so the binding must only be reached from the main thread; it is
   * first inflated when setContentView asks for its root.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    TopBarListBinding.inflate(layoutInflater)
  }

  override fun onPreCreate() {
    Router.inject(this)
  }

  override fun onPreInit() {
    val medalListHeaderItemBinding = TabListBinding.inflate(LayoutInflater.from(this))
    // The header takes adapter position 0, and the insert at 0 tells the adapter about it.
    medalListAdapter.headerLayout = medalListHeaderItemBinding.root
    medalListAdapter.notifyItemInserted(0)
    MedalListHeaderComp(this, medalListHeaderItemBinding).registerLifecycle()
  }

  override fun observeViewModel() {
    viewModel.medalsLoaded.observe(this) {
      viewModel.selectMedalListByType(MedalType.OTHER)
    }

    viewModel.selectedMedalList.observe(this) {
      // A full clear and refill followed by notifyDataSetChanged rebinds every row, the header
      // included.
      medalListAdapter.items.clear()
      medalListAdapter.items.addAll(it)
      medalListAdapter.notifyDataSetChanged()
    }

    viewModel.medalCount.observe(this) {
      // A count of zero shows the equip-too-many-medals toast.
      if (it == 0) {
        ToastUtils.showShort(R.string.toast_equip_too_many_medal, 0)
      }
    }

    viewModel.maxCount.observe(this) { }
  }

  override fun onObserveViewModel() {
    viewModel.loadMedalInfo()
  }

  override fun onInitComponents() {
    StatusBarHelper.setTransparent(this)
    setContentView(binding.root)
    // The status bar is transparent, so the top bar is padded down by its height to keep it clear
    // of the bar.
    binding.topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

    medalListAdapter.apply {
      // The adapter's view types are layout ids, and each id maps to the factory that builds its
      // holder.
      factories.put(R.layout.layout_medal_list_is_empty, EmptyMedalViewBinder.FACTORY)
      factories.put(R.layout.layout_medal_list_item, MedalViewHolder.FACTORY)
    }

    binding.recyclerView.let {
      it.adapter = medalListAdapter
      val gridsLayoutManager = GridLayoutManager(it.context, SPAN_COUNT)
      // Grid cells default to one of SPAN_COUNT columns; rows that must span the screen return
      // SPAN_COUNT here.
      gridsLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
        // The header (view type 0) and the empty placeholder take the full row width
        override fun getSpanSize(position: Int): Int {
          // With a header and three medals, the spans are 2, 1, 1, 1, so the grid shows the header
          // row, then two medals, then one.
          return when (medalListAdapter.getItemViewType(position)) {
            MedalListEmptyItemData.LAYOUT -> SPAN_COUNT
            0 -> SPAN_COUNT
            else -> 1
          }
        }
      }
      it.layoutManager = gridsLayoutManager

      it.addItemDecoration(
        GridSpacingItemDecoration(
          ScreenUtil.dpToPx(4f),
          ScreenUtil.dpToPx(8f),
          ScreenUtil.dpToPx(40f),
          ScreenUtil.dpToPx(12f),
          ScreenUtil.dpToPx(12f)
        )
      )
    }
  }
}
