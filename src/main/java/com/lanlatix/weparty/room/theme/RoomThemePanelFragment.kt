/*
 * Shows a bottom-sheet grid where the user picks, previews, deletes and uploads room themes, split
 * into a theme tab and a decoration tab. Data comes from the theme view model: loadData requests
 * all themes, observeViewModel receives the list, and showThemes splits it into the two backing
 * lists that feed the adapter. Uploads start at onAddThemeClick, pass a count check, a level check
 * and a tips dialog, then reach the image picker, whose result goes to addStaticTheme or
 * addDynamicTheme. A server limit error leads to a pay dialog that retries with pay set to true.
 * After a theme is used or deleted, the lists are changed in place and resubmitted to the adapter.
 */
package com.lanlatix.weparty.room.theme

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import applog.Logger
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import app.common.base.lazyNone
import app.theme.callback.ThemeActionListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.safeClick as clickWithTrigger
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.DialogRoomThemeAddTipsBinding
import com.lanlatix.weparty.room.databinding.FragmentRoomThemePanelBinding
import com.lanlatix.weparty.room.databinding.DialogRoomThemePayToAddBinding
import com.lanlatix.weparty.room.theme.stat.ThemeStatEvent
import com.lanlatix.weparty.room.theme.view.AddThemeViewBinder
import com.lanlatix.weparty.room.theme.view.ThemeItemViewBinder
import recycler.decoration.GridSpacingDecoration
import ext.isMp4File
import ext.isSvgaFile
import app.ui.visibility.visible as visibleIf
import itemdiff.ItemDiffCallback
import theme.DiffableItem
import theme.ThemeDiffCallback
import resource.color as res2Color
import resource.res2String
import toast.ToastUtils
import resource.ResourceUtils
import viewmodel.ThemeViewModelApi

/**
 * Acts as the ThemeActionListener for both item binders registered in initViews, so clicks in the
 * grid come back to the on...Click methods below.
 */
class RoomThemePanelFragment : BottomDialogFragment(R.layout.fragment_room_theme_panel), ThemeActionListener {

    /**
     * Keys for currentSelectedPage; they are only compared by equality, so their string values
     * matter nowhere else in this class.
     */
    companion object {
        const val PAGE_DECORATION = "page_decoration"
        const val PAGE_THEME = "page_theme"
    }

    /**
     * Set when a theme switch request starts and cleared when its result arrives, so taps on other
     * unused themes are ignored while one request is pending.
     */
    private var isUpdatingTheme = false
    private val binding: FragmentRoomThemePanelBinding by viewBinding(FragmentRoomThemePanelBinding::bind)
    /**
     * Nullable; every call below goes through ?., so with no view model the load, add, use and
     * delete requests are not made.
     */
    private val themeViewModel: ThemeViewModelApi? by lazyNone { ThemeModule.observeThemeState(requireActivity()) }

    private val listAdapter: MultiTypeListAdapter<DiffableItem> by lazy {
        MultiTypeListAdapter(ItemDiffCallback())
    }

    /**
     * Backing lists for the two tabs. showThemes clears and refills them, onThemeClick and
     * onDeleteThemeClick edit them in place, and the same instances are passed to submitList each
     * time.
     */
    private val themes = ArrayList<DiffableItem>()
    private val decorations = ArrayList<DiffableItem>()
    /**
     * Starts on the theme tab, which matches showThemes submitting the themes list.
     */
    private var currentSelectedPage: String = PAGE_THEME

    /**
     * Picker tied to the activity's result registry under a fixed key; it is added as a lifecycle
     * observer in initViews. A non-empty image path goes to addStaticTheme and a video path to
     * addDynamicTheme. Any other media type, or a null or empty path, is dropped.
     */
    private val selectImageObserver : ImageSelectHelper by lazyNone {
        object : ImageSelectHelper(requireActivity().activityResultRegistry,"SelectThemeImage"){
            override fun onImageSelected(
                source: String,
                path: String?,
                displayName: String?,
                mediaType: MediaType
            ) {
                if(!path.isNullOrEmpty()){
                    when(mediaType){
                        MediaType.IMAGE ->{
                            addStaticTheme(path)
                        }
                        MediaType.VIDEO ->{
                            addDynamicTheme(path)
                        }
                        else ->{

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the explanation shown before a file is picked: one centered row per entry of
     * ThemeModule.getThemeList(), with text formatted from that entry's level and updateNum. Only
     * the first row gets a top margin and every row gets the same bottom margin, so the rows are
     * evenly spaced.
     */
    private fun addThemeTipsDialog() {
        val themeInfos = ThemeModule.getThemeList()
        val container = DialogRoomThemeAddTipsBinding.inflate(LayoutInflater.from(context))
        themeInfos.forEachIndexed { index, themeInfo ->
            val layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            if (index == 0) {
                layoutParams.topMargin = 24
            }
            layoutParams.bottomMargin = 24
            val textView = AppCompatTextView(requireContext())
            textView.gravity = Gravity.CENTER
            val level = "${themeInfo.level}"
            val updateNum = "${themeInfo.updateNum}"
            val text = AppR.string.theme_add_custom_detail.res2String(level, updateNum)
            val ss = SpannableStringBuilder(text)
            // Finds the first occurrence of updateNum from the fixed search offset onward. If it
            // is not found, start is -1 and the row keeps plain text; otherwise the span covers
            // exactly updateNum.length characters.
            val start = text.indexOf(updateNum, 6)
            if (start >= 0) {
                ss.setSpanSafely(
                    ForegroundColorSpan(AppR.color.color_FFEA9311.res2Color()),
                    start,
                    start + updateNum.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = ss
            textView.layoutParams = layoutParams
            container.root.addView(textView)
        }

        // The lambda opens the picker with MediaType.ALL, so both images and videos can come back
        // to onImageSelected.
        val dialog = CommonDialog.newInstance(
            null, null, AppR.string.theme_add_custom_desc.res2String(), Gravity.CENTER, null,
            {
                selectImageObserver.selectImage("1", null, MediaType.ALL)
            },
            true, null, null, true, false, null, false, null, true, CommonThemeColor.WHITE.value, 0,
            container.root, 0, null, 0, 0, false, 0L
        )
        dialog.show(childFragmentManager, "payToAddTheme")
    }

    /**
     * Used when the server reports CUSTOM_THEME_MODIFY_LIMIT. Its lambda retries the same path
     * with pay = true and picks addStaticTheme or addDynamicTheme from the media type of the
     * failed attempt. If the retry fails with the same code, this dialog is shown again.
     */
    private fun payToAddThemeDialog(path: String, mediaType: MediaType) {
        val container = DialogRoomThemePayToAddBinding.inflate(LayoutInflater.from(context))
        container.tvCost.text = "${ThemeModule.getThemeVersion()}"
        val dialog = CommonDialog.newInstance(
            null, null, AppR.string.theme_add_custom_theme_limit.res2String(), Gravity.CENTER, null,
            {
                when (mediaType) {
                    MediaType.IMAGE -> {
                        addStaticTheme(path, true)
                    }
                    MediaType.VIDEO -> {
                        addDynamicTheme(path, true)
                    }
                    else -> {
                    }
                }
            },
            true, null, null, true, false, null, false, null, true, CommonThemeColor.WHITE.value, 0,
            container.root, 0, null, 0, 0, false, 0L
        )
        dialog.show(childFragmentManager, "payToAddTheme")
    }

    /**
     * Registers one binder per item class: ThemeDiffCallback instances render as the add button
     * and ThemeInfo instances as theme cards, and both report clicks to this fragment. The grid
     * has two columns.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(ThemeDiffCallback::class.java, AddThemeViewBinder(this))
        listAdapter.register(ThemeInfo::class.java, ThemeItemViewBinder(this))
        binding.rvThemes.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(GridSpacingDecoration(2, 4f.dpToPx(), 12f.dpToPx(), false, 16f.dpToPx()))
        }
        // Each tab switches only when it is not already selected, so repeated taps on the active
        // tab do not resubmit the list.
        binding.themeTitle.clickWithTrigger(200L) {
            if (currentSelectedPage != PAGE_THEME) {
                currentSelectedPage = PAGE_THEME
                changePageSelected()
            }
        }
        binding.themeDecoration.clickWithTrigger(200L) {
            if (currentSelectedPage != PAGE_DECORATION) {
                currentSelectedPage = PAGE_DECORATION
                changePageSelected()
            }
        }
        lifecycle.addObserver(selectImageObserver)
    }

    /**
     * Recolors the two tab titles, submits the matching list and shows the subscript under the
     * selected tab only. It reads currentSelectedPage, so callers must set that first.
     */
    private fun changePageSelected() {
        if (currentSelectedPage == PAGE_DECORATION) {
            binding.themeTitle.setTextColor(AppR.color.color_AAAAAA.res2Color())
            binding.themeDecoration.setTextColor(AppR.color.color_222222.res2Color())
            listAdapter.submitList(decorations, true)
        } else {
            binding.themeTitle.setTextColor(AppR.color.color_222222.res2Color())
            binding.themeDecoration.setTextColor(AppR.color.color_AAAAAA.res2Color())
            listAdapter.submitList(themes, true)
        }
        binding.themeSubscript.visibleIf(currentSelectedPage == PAGE_THEME)
        binding.decorationSubscript.visibleIf(currentSelectedPage == PAGE_DECORATION)
    }

    override fun loadData() {
        super.loadData()
        // ALL asks for themes and decorations together. The result arrives through the LiveData
        // observed in observeViewModel, not as a return value.
        themeViewModel?.getThemes(ThemePreFetchType.ALL)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so each emission while the view exists rebuilds both lists
        // through showThemes.
        themeViewModel?.getThemeListData()?.observe(viewLifecycleOwner, {
            showThemes(it!!)
        })
    }

    /**
     * Splits entries by isDecoration and puts the add-button entry at the front of the theme list
     * only. Example: [A (decoration), B, C] gives decorations [A] and themes [add, B, C]. It then
     * submits themes, whichever tab is currently selected.
     */
    private fun showThemes(result: List<ThemeInfo>) {
        themes.clear()
        decorations.clear()
        result.forEach {
            if (it.isDecoration) {
                decorations.add(it)
            } else {
                themes.add(it)
            }
        }
        // Leading entry for the add-theme button
        themes.add(0, ThemeDiffCallback())
        listAdapter.submitList(themes, true)
    }

    /**
     * pay is null on the first attempt and true only on a retry from payToAddThemeDialog. The
     * loading state stays until the LiveData emits. On success the reply carries the full updated
     * list, which replaces both tabs through showThemes.
     */
    fun addStaticTheme(url: String, pay : Boolean? = null) {
        showLoading()
        themeViewModel?.addStaticTheme(url, pay)?.observe(viewLifecycleOwner) {
            dismissLoading()
            Logger.log("tag_room_theme", "addStaticTheme", it)
            when (it) {
                is Success -> {
                    showThemes(it.data)
                    ToastUtils.show(AppR.string.theme_add_success, 0)
                }

                is Failed -> {
                    // A modify-limit error offers the paid retry. A balance error opens the wallet
                    // recharge dialog, but only while the fragment has an activity. Any other
                    // failure is shown as an error toast.
                    if (it.error.serverCode == ServerCode.CUSTOM_THEME_MODIFY_LIMIT.code) {
                        payToAddThemeDialog(url, MediaType.IMAGE)
                    } else if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                        activity?.let { activity ->
                            WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                        }
                    } else {
                        ToastUtils.showError(it)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Same flow as addStaticTheme but for a video path; a limit error reopens the pay dialog with
     * MediaType.VIDEO, so the retry stays dynamic.
     */
    fun addDynamicTheme(path : String, pay: Boolean? = null) {
        showLoading()
        themeViewModel?.addDynamicTheme(path,pay)?.observe(viewLifecycleOwner) {
            dismissLoading()
            Logger.log("tag_room_theme", "addDynamicTheme", it)
            when (it) {
                is Success -> {
                    showThemes(it.data)
                    ToastUtils.show(AppR.string.theme_add_success, 0)
                }

                is Failed -> {
                    if (it.error.serverCode == ServerCode.CUSTOM_THEME_MODIFY_LIMIT.code) {
                        payToAddThemeDialog(path, MediaType.VIDEO)
                    } else if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                        activity?.let { activity ->
                            WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                        }
                    } else {
                        ToastUtils.showError(it)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Checks run in order. An existing custom ThemeInfo in the theme list stops with a count-limit
     * toast. A missing self profile returns silently. A level below 15 shows the level-limit
     * dialog. Only after all three does the tips dialog, and from it the picker, open.
     */
    override fun onAddThemeClick() {
        if (themes.find { it is ThemeInfo && it.isCustom } != null) {
            ToastUtils.show(AppR.string.theme_add_count_limit, 0)
            return
        }
        val selfInfo = ProfileModule.getSelfInfo() ?: return
        if (selfInfo.level < 15) {
            val dialog = CommonDialog.newInstance(
                null, null, AppR.string.theme_add_level_limit.res2String(), Gravity.CENTER, null, null,
                true, null, null, false, false, null, false, null, true, CommonThemeColor.WHITE.value, 0,
                null, 0, ResourceUtils.drawableUri(R.drawable.room_theme_add_level_limit_ic), 0, 0, false, 0L
            )
            dialog.show(childFragmentManager, "Level15TipDialog")
            return
        }
        addThemeTipsDialog()
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        // Only themes with NO_IN_USE status react; clicking the active theme, or one with any
        // other status, does nothing.
        if (themeInfo.status == ThemeStatus.NO_IN_USE.status){
            // Drops taps while an earlier update is still waiting for its result.
            if (isUpdatingTheme) return
            isUpdatingTheme = true
            themeViewModel?.updateTheme(themeInfo)?.observe(viewLifecycleOwner) {
                isUpdatingTheme = false
                ToastUtils.showResult(it)
                if (it is Success) {
                    // Both lists are updated even though the clicked item sits in only one of
                    // them. Switching to a theme therefore also resets an IN_USE decoration, and
                    // the reverse.
                    themes.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                // Only one entry in the theme list is left IN_USE; any other
                                // entry that was IN_USE is reset to NO_IN_USE, and other statuses
                                // are kept, so the list mirrors the single active theme.
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                if (item.status == ThemeStatus.IN_USE.status) item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }

                    decorations.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                // Decorations are handled the same way as themes: an entry's
                                // status is only reset if it was IN_USE, so any other status a
                                // decoration holds is kept.
                                if (item.status == ThemeStatus.IN_USE.status) item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }

                    // Resubmits only the list of the tab the clicked item belongs to. The statuses
                    // in the other list were changed in place and show up the next time that tab
                    // is selected.
                    if (themeInfo.isDecoration) {
                        listAdapter.submitList(decorations,true)
                    } else {
                        listAdapter.submitList(themes,true)
                    }
                    // Both outcomes report the same button-click event for USE and differ only in
                    // the result value.
                    val event = ThemeStatEvent(CommonEventValue.Action.BTN_CLICK)
                    event.idParam.set(themeInfo.id)
                    event.resultParam.set(CommonEventValue.Result.SUCCESS)
                    event.btnParam.set(ThemeStatEvent.Btn.USE)
                    event.report()
                } else {
                    val event = ThemeStatEvent(CommonEventValue.Action.BTN_CLICK)
                    event.idParam.set(themeInfo.id)
                    event.resultParam.set(CommonEventValue.Result.FAILED)
                    event.btnParam.set(ThemeStatEvent.Btn.USE)
                    event.report()
                }
            }
        }
    }

    /**
     * The preview dialog is looked up through the router by path and shown only if the service
     * exists and the fragment has an activity. The sixth constructor argument falls back to
     * themeImage when previewUrl is an SVGA file. The seventh carries previewUrl only for SVGA or
     * MP4 files and is an empty string otherwise.
     */
    override fun onThemePreviewClick(themeInfo: ThemeInfo) {
        activity?.let {
            val themePreviewDialog = Router.getService("/theme_review") as BaseDialogFragment?
            if (themePreviewDialog != null) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "extra_good_info", StoreGoodsInfo(
                        0L,
                        StoreGoodType.THEME.type,
                        0L,
                        0,
                        themeInfo.themeImage,
                        if (themeInfo.previewUrl.isSvgaFile()) themeInfo.themeImage else themeInfo.previewUrl,
                        if (themeInfo.previewUrl.isSvgaFile() || themeInfo.previewUrl.isMp4File()) themeInfo.previewUrl else "",
                        null,
                        0,
                        -1L,
                        1.0f,
                        0,
                        0,
                        0L,
                        null,
                        null
                    )
                )
                themePreviewDialog.arguments = bundle
                themePreviewDialog.show(it.supportFragmentManager)
            }
        }
    }

    /**
     * On success the same ThemeInfo instance is removed from the theme list and the list is
     * resubmitted. On failure an error toast is shown and both lists stay as they were.
     */
    override fun onDeleteThemeClick(themeInfo: ThemeInfo) {
        themeViewModel?.deleteTheme(themeInfo.id)?.observe(viewLifecycleOwner) {
            if (it is Success) {
                themes.remove(themeInfo)
                listAdapter.submitList(themes)
            } else if (it is Failed) {
                ToastUtils.showError(it)
            }
        }
    }
}
