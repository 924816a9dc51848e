/*
 * Lets the user change their region. onInitComponents inflates the layout, sets up a vertical
 * region list and builds a tip with an inline icon. loadData observes the view model's searchUsers
 * result, then fills the title, the current-region line, closeTimestamp and the list, and posts
 * countdownRunnable. onChangeRegionClick sends the chosen region through queryByKeyword, keeps a
 * loading dialog up until a result arrives, and restarts the app on success. Both observers show a
 * dedicated toast when the server returns the no-permission code.
 */
package com.lanlatix.weparty.setting.region

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2 as Result
import app.common.base.lazyNone as createLazy
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.VerticalImageSpan
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.region.adapter.RegionAdapter
import databinding.ChangeRegionLayout
import recycler.decoration.EdgeSpacingDecoration
import kotlin.LazyThreadSafetyMode
import app.region.change.ChangeRegionItemData
import resource.ResourceUtils as StringResources
import statusbar.StatusBarHelper
import toast.ToastUtils
import com.lanlatix.frame.commonui.R as UiR
import com.lanlatix.weparty.R as AppR

class ChangeRegionActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ChangeRegionLayout.inflate(layoutInflater) }
    private val viewModel by createLazy { ProfileModule.observeUserAlias(this) }
    // Data.
    private val adapter = MultiTypeListAdapter<ChangeRegionItemData>()
    /**
     * Built with this activity and posted on secondText after every successful load;
     * closeTimestamp is set just before each post.
     */
    val countdownRunnable: Runnable = TimeLimitUpdater(this)
    // Status data.
    var closeTimestamp: Long = 0L

    override fun onInitComponents() {
        StatusBarHelper.translucent(this)
        setContentView(binding.rootView)

        val listView = binding.listView
        adapter.register(ChangeRegionItemData::class.java, RegionAdapter(this))
        listView.layoutManager = LinearLayoutManager(binding.rootView.context, RecyclerView.VERTICAL, false)
        listView.adapter = adapter
        val itemSpace = ScreenUtil.dpToPx(8)
        listView.addItemDecoration(EdgeSpacingDecoration(itemSpace))

        val tipText = StringResources.getString(R.string.setting_change_region_tips)
        val tip = SpannableStringBuilder(tipText)
        // Only the first "[tips]" is replaced; its six characters match the index + 6 end below,
        // so for "[tips] Note" the span covers 0 to 6.
        val index = tipText.indexOf("[tips]")
        if (index >= 0) {
            // Replace the "[tips]" placeholder with the alert icon.
            val alertyIcon = StringResources.getDrawable(AppR.drawable.app_alerty_gray_24_ic)!!
            // A 12dp square bounds the icon, since a drawable has no size until setBounds is
            // called.
            alertyIcon.setBounds(0, 0, ScreenUtil.dpToPx(12f), ScreenUtil.dpToPx(12f))
            tip.applySpan(VerticalImageSpan(alertyIcon), index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.thirdText.text = tip
    }

    override fun loadData() {
        (viewModel?.searchUsers(null) as SingleEventLiveData<Result<RegionUserRes?>>?)?.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // A null payload still counts as success: it gives title1, clears firstText
                    // and empties the list.
                    val data = result.data

                    // Update title.
                    val title = if (data == null) {
                        StringResources.getString(R.string.setting_change_region_title1)
                    } else {
                        // Both counts are passed to title2 as strings.
                        StringResources.getString(R.string.setting_change_region_title2,
                            data.changedNum.toString(), data.totalNum.toString())
                    }
                    binding.topBar.setTitle(title)

                    // Update current region.
                    if (data != null) {
                        val curRegionText = StringResources.getString(AppR.string.profile_cur_region, data.region)
                        binding.firstText.text = SpannableStringBuilder(curRegionText).apply {
                            // Skipping an empty region avoids a zero-length span, because
                            // indexOf("") returns 0.
                            if (data.region.isNotEmpty()) {
                                // The first match is colored; for "Current region: US" the index
                                // is 16 and the span is 16 to 18.
                                val index = curRegionText.indexOf(data.region)
                                if (index >= 0) {
                                    applySpan(ForegroundColorSpan(StringResources.getColor(AppR.color.color_222222)),
                                        index, index + data.region.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    } else {
                        binding.firstText.text = null
                    }
                    // With no data or no closeTs this falls back to 0.
                    closeTimestamp = data?.closeTs ?: 0L
                    // Posting to the view runs countdownRunnable on the UI thread after pending
                    // layout, and happens again on every success.
                    binding.secondText.post(countdownRunnable)

                    // Update region items.
                    val items = data?.regionInfos?.map { item -> ChangeRegionItemData(
                        item, data.changedNum, data.totalNum, data.closeTs
                    ) }.orEmpty()
                    // Missing data or regionInfos submits an empty list. Each item carries
                    // changedNum, totalNum and closeTs from the same response.
                    adapter.submitList(items)
                }

                is Result.Failed -> {
                    // Only the no-permission code gets the region-disabled toast; other failures
                    // go to showError.
                    if (result.error.serverCode == ServerCode.NO_PERMISSION.code) {
                        ToastUtils.showToast(AppR.string.profile_change_region_disable_tips, 0)
                    } else {
                        ToastUtils.showError(result)
                    }
                }
            }
        }
    }

    fun onChangeRegionClick(region: String) {
        showLoadingDialog()
        // If viewModel or queryByKeyword is null, the elvis branch dismisses the dialog at once so
        // it is not left on screen.
        viewModel?.queryByKeyword(region)?.observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Result.Success -> {
                    ToastUtils.showToast(UiR.string.common_success, 0)
                    // The app restarts right after the success toast, so this screen is not
                    // refreshed.
                    AppManager.restartApp()
                }
                is Result.Failed -> {
                    if (result.error.serverCode == ServerCode.NO_PERMISSION.code) {
                        ToastUtils.showToast(AppR.string.profile_change_region_disable_tips, 0)
                    } else {
                        ToastUtils.showError(result)
                    }
                }
            }
        } ?: dismissLoadingDialog()
    }
}
