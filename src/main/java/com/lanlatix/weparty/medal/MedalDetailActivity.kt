/*
 * Shows one medal's details above a list of medals. The medalData and medalList fields are filled
 * from the intent and passed to MedalDetailViewModel in loadData. The view model answers through
 * three LiveData streams: medalDetail fills the header views and the share button, itemList
 * refills the adapter, and selectedPositionLiveData scrolls the list.
 */
package com.lanlatix.weparty.medal

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.medal.binding.MedalWallBinding
import app.medal.item.MedalSelectionState
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.setDrawableRes
import com.lanlatix.weparty.medal.viewbinder.MedalDetailViewBinder
import com.lanlatix.weparty.medal.viewmodel.MedalDetailViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalType
import kotlin.LazyThreadSafetyMode
import recycler.decoration.SpaceItemDecoration
import medal.MedalView2.MedalViewHelper
import statusbar.StatusBarHelper

class MedalDetailActivity : BaseActivity() {

	companion object {
		const val DEFAULT_POSITION = 0
	}

	// Filled by MedalDetailActivity_IBinder from the intent extras
	@JvmField
	var medalData: MedalData? = null

	/**
	 * Medals for the list. This is null when the extra is missing or has another type.
	 */
	@JvmField
	var medalList: ArrayList<MedalData>? = null

	/**
	 * The binding is inflated on first access. NONE skips locking, so it must only be read on the
	 * main thread.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) { MedalWallBinding.inflate(layoutInflater) }

	/**
	 * The adapter starts with no items until itemList emits.
	 */
	private val adapter = MultiTypeAdapter(null)

	internal val viewModel by viewModels<MedalDetailViewModel>()
	override fun onPreCreate() {
		// loadData forwards whatever this leaves in medalData and medalList, including null.
		Router.inject(this)
	}

	override fun onInitComponents() {
		StatusBarHelper.setTransparentStatusBar(this)
		setContentView(binding.root)
		// Because the status bar is transparent, content draws under it, so the top bar is pushed
		// down by its height.
		binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams>{
			topMargin = StatusBarHelper.getStatusBarHeight(this@MedalDetailActivity)
		}
		//勋章列表
		adapter.register(MedalSelectionState::class.java, MedalDetailViewBinder(this))
		with(binding.recyclerView) {
			adapter = this@MedalDetailActivity.adapter
			layoutManager = CenterLayoutManager(context)
			// The spacing values are given in dp and converted to pixels here.
			addItemDecoration(SpaceItemDecoration(ScreenUtil.dpToPx(16f), ScreenUtil.dpToPx(24f), ScreenUtil.dpToPx(17f), ScreenUtil.dpToPx(17f)))
		}
	}

	override fun observeViewModel() {
		viewModel.medalDetail.observe(this, Observer { detail ->
			val medalData = detail.medalData
			with(binding) {
				MedalViewHelper.setMedalDefault(medalView, medalData.level, medalData.userSubLevel, medalData.url, medalData.dynamicUrl)
				labelFour.text = medalData.name
				labelOne.text = medalData.getDescStr()
				// Both branches set the drawable because this observer runs again for every detail
				// emission and the views keep earlier values.
				if (detail.medalData.type == MedalType.ACTIVITY.type) {
					setDrawableRes(labelThree, R.drawable.ic_medal_expire_time)
				} else {
					setDrawableRes(labelThree, 0)
				}
				labelThree.text = medalData.expStr
				// A medal the user doesn't own dims the button to 30%, disables it and drops its
				// listener. An owned medal opens /medal_share with the medal under the same key
				// this activity reads.
				if (!detail.own) {
					labelTwo.isEnabled = false
					labelTwo.alpha = 0.3f
					labelTwo.setText(R.string.medal_detail_not_achieve)
					labelTwo.setOnClickListener(null)
				} else {
					labelTwo.isEnabled = true
					labelTwo.alpha = 1.0f
					labelTwo.setText(R.string.medal_detail_share)
					labelTwo.setOnClickListener {
						Router.createRequest(this@MedalDetailActivity, "/medal_share").apply { intent.putExtra(
							"extra_medal_data", detail.medalData) }.route()
					}
				}
			}
		})
		viewModel.itemList.observe(this, Observer {
			// The whole list is replaced, and notifyDataSetChanged rebinds every row.
			adapter.items = it
			adapter.notifyDataSetChanged()
		})
		viewModel.selectedPositionLiveData.observe(this) {
			// The scroll is queued 100 ms later on the RecyclerView rather than run inside the
			// observer.
			binding.recyclerView.postDelayed({
				binding.recyclerView.smoothScrollToPosition(it)
			}, 100)
		}
	}

	override fun loadData() {
		viewModel.loadMedalDetail(medalData, medalList)
	}
}
