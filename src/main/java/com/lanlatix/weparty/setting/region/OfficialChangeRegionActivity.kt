/*
 * Shows the list of region codes as rows, marks the current region with an icon, and restarts the
 * app once a region change succeeds. Loading runs in a chain: loadData requests the code list, the
 * codes observer stores them and then requests the current region, and the current-region observer
 * builds the list from the stored codes. Clicking a row goes to RegionClickListener, which reads
 * the public currentRegion and viewModel to decide whether to confirm and request a change. The
 * changeRegionResult observer then restarts the app or shows a toast.
 */
package com.lanlatix.weparty.setting.region

import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingViewModelFactory
import com.lanlatix.weparty.setting.region.viewmodel.OfficialChangeRegionViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import kotlin.LazyThreadSafetyMode
import resource.ResourceUtils
import statusbar.StatusBarHelper
import toast.ToastUtils
import app.ui.binding7.GroupListPageBinding

class OfficialChangeRegionActivity : BaseActivity() {
    /**
     * Inflated on first access, which is in onInitComponents. NONE skips locking, so it must only
     * be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GroupListPageBinding.bind(layoutInflater.inflate(R.layout.activity_official_change_region, null, false))
    }

    /**
     * Stays null until the current-region observer fires. RegionClickListener compares against it
     * to ignore clicks on the region already in use.
     */
    var currentRegion: String? = null
    val viewModel by viewModels<OfficialChangeRegionViewModel> { SettingViewModelFactory() }

    /**
     * Views of the rows created for the current list, kept in the same order as regions.
     */
    private val listItems = ArrayList<QMUICommonListItemView>()
    private val regions = ArrayList<String>()

    override fun onInitComponents() {
        StatusBarHelper.initStatusBar(this)
        setContentView(binding.rootView)
        // Shown with an empty region argument until the current region is known.
        binding.titleText.text = ResourceUtils.getString(R.string.setting_current_region, "")
    }

    override fun loadData() {
        viewModel.getRegionCodeList()
    }

    override fun observeViewModel() {
        // Requesting the current region only after the codes arrive means regions is already
        // filled when the rows are built. A null list is stored as empty, which yields a section
        // with no rows.
        viewModel.regionCodes.observe(this) { regionCodes ->
            regions.clear()
            regions.addAll(regionCodes ?: emptyList())
            viewModel.getCurrentRegion()
        }
        viewModel.currentRegion.observe(this) { region ->
            currentRegion = region
            // On a null region, only the toast is shown: no rows are built and the title keeps its
            // empty placeholder.
            if (region == null) {
                ToastUtils.showToast(R.string.toast_get_current_region_fail, 0)
            } else {
                binding.titleText.text = ResourceUtils.getString(R.string.setting_current_region, region)
                // Every row gets a fixed 64dp height.
                val height = ScreenUtil.dpToPx(64f)
                val section = QMUIGroupListView.newSection(this@OfficialChangeRegionActivity)
                // Section layout: two 24dp dimensions and two display flags
                with (section) {
                    val inset = ScreenUtil.dpToPx(24f)
                    setLeftIconSize(ScreenUtil.dpToPx(24f), inset)
                    setUseTitleViewForSectionSpace(false)
                    setUseDefaultTitleIfNone(true)
                }
                // Only the row equal to currentRegion gets the icon. For example, with regions [A,
                // B] and current B, A has no icon and B has one.
                regions.forEach { region ->
                    val itemView = binding.groupList.createItemView(if (currentRegion == region) {
                        ResourceUtils.getDrawable(com.lanlatix.weparty.R.drawable.profile_region_ic)
                    } else { null }, region, "", 1, height)
                    val cl = RegionClickListener(this, region)
                    section.addItemView(itemView, cl)
                    listItems.add(itemView)
                }
                section.addTo(binding.groupList)
            }
        }
        viewModel.changeRegionResult.observe(this) { success ->
            if (success) {
                // A successful change restarts the whole app rather than refreshing this screen.
                AppManager.restartApp()
            } else {
                ToastUtils.showToast(R.string.toast_change_region_fail, 0)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
