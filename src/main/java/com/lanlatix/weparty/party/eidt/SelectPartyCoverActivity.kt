/*
 * Lets the user pick a party cover from a two-column grid of official covers or from an uploaded
 * image, optionally set a banner and toggle fan notification, then submits the party as an edit or
 * a new creation. Image picks and banner replacements arriving through onNewIntent store a local
 * path as pending and show the local URI in activityInfo straight away. onFinishClick uploads any
 * pending paths, swaps the returned remote URLs into activityInfo, then calls doEditOrCreate. The
 * list, the preview and activityInfo's cover are kept in step by updateSelectedCover, which works
 * on indices into displayItems.
 */
package com.lanlatix.weparty.party.eidt

import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setDrawableRes
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.data.PartyCoverItem
import com.lanlatix.weparty.party.data.PartyFooterItem
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import party.cover.ui.AddCoverAdapter
import party.cover.ui.CoverAdapter
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import databinding.ActivitySelectPartyCoverBinding
import recycler.decoration.GridSpacingDecoration
import resource.dimension as res2Dimension
import resource.res2String
import statusbar.StatusBarHelper
import toast.ToastUtils

class SelectPartyCoverActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectPartyCoverBinding.inflate(layoutInflater)
    }

    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * A single adapter shows both PartyCoverItem and PartyFooterItem rows; each type's view
     * adapter is registered in initViews before the list is attached.
     */
    internal val coverListAdapter = fastLazy {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }

    /**
     * Official cover URLs, filled either from loadData's response or from partyActivityManager's
     * cached official config.
     */
    private val coverUrls = ArrayList<String>()
    val coverClipParam = lazy {
        ClipParamData(0, 2.3, true)
    }
    private val bannerClipParam = lazy {
        ClipParamData(0, 3.0, true)
    }

    /**
     * A non-empty pending path means a locally picked image still needs uploading; onFinishClick
     * clears it only after the upload returns a URL for that exact path.
     */
    internal var pendingCoverPath: String? = null
    private var pendingBannerPath: String? = null

    internal var activityInfo: PartyActivityStatusInfo? = null

    /**
     * Compared with the Edit and Create types in doEditOrCreate; any other value makes finishing
     * do nothing. Neither this field nor activityInfo is assigned in this class.
     */
    internal var editType: Int? = null

    /**
     * Index space used by updateSelectedCover: footer or user-picked covers first, then the
     * official covers. loadCovers replaces the whole list.
     */
    internal var displayItems = ArrayList<PartyListItem>()


    /**
     * Collects every accepted image path; onDestroy empties it on a background thread.
     */
    private val selectedImagePath = lazy {
        mutableListOf<String>()
    }

    val selectImageObserver = lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(source: String, imagePath: String?, imageUri: String?, mediaType: MediaType) {
                // Both the path (for upload) and the URI (for preview) are needed, so a pick
                // missing either is dropped.
                if (imagePath.isNullOrEmpty() || imageUri.isNullOrEmpty()) {
                    return
                }
                selectedImagePath.value.add(imagePath)
                if (source == "source_cover") {
                    pendingCoverPath = imagePath
                    // The local URI stands in as the cover until onFinishClick swaps in the
                    // uploaded URL, which also lets refreshConfirmButton enable the finish button.
                    activityInfo?.configInfo?.activityCover = imageUri

                    // 移除footer
                    val footerIndex = displayItems.indexOfFirst { it is PartyFooterItem }
                    // With [footer, a, b] the footer goes, then the picked image is inserted at 0,
                    // giving [picked, a, b]. Later picks find no footer and just push in front
                    // again.
                    if (footerIndex != -1) {
                        displayItems.removeAt(footerIndex)
                    }

                    val coverItem1 = PartyCoverItem(imageUri, false) // 第一项是用户自己上传的
                    displayItems.add(0, coverItem1)
                    // updateSelectedCover returns early for an item that is already selected. The
                    // new item is created with isSelected false, so this call changes the
                    // preview and the other items' flags.
                    updateSelectedCover(0)
                    refreshConfirmButton()
                } else if (source == "source_banner") {
                    pendingBannerPath = imagePath
                    activityInfo?.configInfo?.banner = imageUri
                    refreshBannerText()
                }
            }
        }
    }

    private fun refreshBannerText() {
        val url = activityInfo?.configInfo?.banner
        // Shows the "go upload" text when no banner is set and the "uploaded" text otherwise, then
        // rechecks the finish button.
        binding.tvBannerUploadStatus.text = if (url.isNullOrEmpty()) R.string.party_banner_go_upload.res2String() else R.string.party_banner_uploaded.res2String()
        refreshConfirmButton()
    }

    override fun initViews() {
        StatusBarHelper.applyTo(this)

        setContentView(binding.root)

        binding.partyView.bound = false

        coverListAdapter.value.register(PartyCoverItem::class.java, CoverAdapter(this))
        coverListAdapter.value.register(PartyFooterItem::class.java, AddCoverAdapter(this))

        binding.rvCover.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding.rvCover.adapter = coverListAdapter.value
        binding.rvCover.addItemDecoration(GridSpacingDecoration(
            2,
            R.dimen.party_cover_list_item_space.res2Dimension().toInt(),
            R.dimen.party_cover_list_item_space.res2Dimension().toInt(),
            true
        ))

        binding.btnFinish.setOnClickListener {
            onFinishClick()
        }

        binding.clSelectBanner.setOnClickListener {
            selectImageObserver.value.selectImage("source_banner", bannerClipParam.value)
        }

        binding.btnNotifyFans.setOnClickListener {
            val currentInfo = activityInfo
            if (currentInfo == null) {
                return@setOnClickListener
            }
            // A missing flag counts as false, so the first tap turns notification on. Without
            // configInfo nothing changes.
            currentInfo.configInfo?.notifyFans = !(currentInfo.configInfo?.notifyFans ?: false)
            refreshNotifyFans()
        }

        lifecycle.addObserver(selectImageObserver.value)

        activityInfo?.also {
            binding.partyView.bindStatusInfo(it)
        }

        // Builds the grid from whatever URLs are known now; loadData rebuilds it once its request
        // succeeds.
        loadCovers()

        refreshBannerText()

        refreshNotifyFans()

        refreshConfirmButton()
    }

    /**
     * Uploads only what was picked in this screen; covers chosen from the official list are
     * already remote URLs and go straight to submission.
     */
    private fun onFinishClick() {
        // 如果用户新导入了图片则先上传
        val toUploadList = mutableListOf<String>()
        val toUploadCover = pendingCoverPath
        val toUploadBanner = pendingBannerPath
        if (!toUploadCover.isNullOrEmpty()) {
            toUploadList.add(toUploadCover)
        }
        if (!toUploadBanner.isNullOrEmpty()) {
            toUploadList.add(toUploadBanner)
        }

        if (toUploadList.isNotEmpty()) {
            showLoadingDialog()
            // The loading dialog shown here is dismissed either on a partial upload failure below
            // or inside doEditOrCreate's result observer.
            partyViewModel.uploadPartyImage(toUploadCover, toUploadBanner).observe(this) { outUrlList ->
                if (outUrlList.size != toUploadList.size) {
                    // Pending paths stay set on a count mismatch, so tapping finish again retries
                    // the whole upload. Example: cover and banner pending gives two paths, and a
                    // one-entry result aborts.
                    dismissLoadingDialog()
                    ToastUtils.showToast(com.lanlatix.weparty.R.string.common_file_partly_upload_fail.res2String())
                    return@observe
                }

                // Each returned pair is matched by its first element against the path that was
                // sent, so cover and banner URLs land in the right fields whatever their order.
                for ((uri, url) in outUrlList) {
                    if (uri == toUploadCover) {
                        activityInfo?.configInfo?.activityCover = url
                        pendingCoverPath = null
                    }
                    if (uri == toUploadBanner) {
                        activityInfo?.configInfo?.banner = url
                        pendingBannerPath = null
                    }
                }

                doEditOrCreate()
            }
        } else {
            doEditOrCreate()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A banner replacement arrives as a path and URI pair; it is ignored unless both are
        // non-empty.
        val path = intent.getStringExtra("extra_replace_banner_path")
        val uri = intent.getStringExtra("extra_replace_banner_uri")
        if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
            pendingBannerPath = path
            activityInfo?.configInfo?.banner = uri
            refreshBannerText()
        }
    }

    override fun loadData() {
        // Only a successful result replaces coverUrls and rebuilds the grid; any other result
        // leaves the current list.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            when (it) {
                is Result2.Success -> {
                    coverUrls.clear()
                    coverUrls.addAll(it.data.officialActivityCovers)
                    loadCovers()
                }
                else -> {}
            }
        }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清理选中图片的路径
        Dispatcher.getThreadPoolExecutor().execute {
            selectedImagePath.value.clear()
        }
    }

    /**
     * Starts from a fresh list, so items inserted by onImageSelected are not carried over. The
     * selection is then recomputed from activityInfo's cover.
     */
    private fun loadCovers() {
        displayItems = ArrayList()

        if (coverUrls.isEmpty()) {
            // 从配置拿到封面图
            val res = partyActivityManager().officialConfig
            val covers = res?.officialActivityCovers
            if (covers != null) {
                coverUrls.clear()
                coverUrls.addAll(covers)
            }
        }

        var favIndex = 0

        val selected = activityInfo?.configInfo?.activityCover
        // Gives -1 when the current cover is not an official URL, for example a user-picked URI.
        var selectedIndex = coverUrls.indexOf(selected)
        displayItems.add(PartyFooterItem)
        favIndex++
        if (selected.isNullOrEmpty()) { // 没传默认第一个
            // No cover yet means the first official cover is preselected.
            selectedIndex = DEFAULT_INDEX
        }
        // Shifts past the footer at index 0. Official [a, b, c] with b selected: 1 becomes 2,
        // which is b in [footer, a, b, c]. An unknown cover: -1 becomes 0, the footer, so
        // updateSelectedCover returns and nothing is highlighted.
        selectedIndex += favIndex
        coverUrls.forEachIndexed { _, item ->
            displayItems.add(PartyCoverItem(item, false))
        }

        coverListAdapter.value.submitList(displayItems)

        updateSelectedCover(selectedIndex)

        refreshConfirmButton()
    }

    fun updateSelectedCover(index: Int) {
        // Out-of-range indices and the footer give null here and change nothing.
        val cover = displayItems.getOrNull(index) as? PartyCoverItem
        if (cover == null) {
            return
        }
        // Reselecting the current cover is a no-op, leaving preview and flags untouched.
        if (cover.isSelected) {
            return
        }


        // Writes the cover both into activityInfo, which is submitted later, and into the
        // preview's own status info, then loads it into the preview image.
        activityInfo?.configInfo?.activityCover = cover.cover
        binding.partyView.apply {
            statusInfo?.configInfo?.activityCover = cover.cover
            binding.coverImage.setImageUrl(cover.cover)
        }

        // Exactly one cover item ends up selected: the one at index. All others are cleared.
        displayItems.forEachIndexed { i, it ->
            (it as? PartyCoverItem)?.isSelected = i == index
        }

        coverListAdapter.value.submitList(displayItems, true)
    }

    private fun refreshNotifyFans() {
        val current = activityInfo
        if (current?.configInfo?.notifyFans == true) {
            setDrawableRes(binding.btnNotifyFans, R.drawable.party_notify_selected_ic)
        } else {
            setDrawableRes(binding.btnNotifyFans, R.drawable.party_notify_no_select_ic)
        }
    }

    private fun refreshConfirmButton() {
        val info = activityInfo?.configInfo
        // Finishing needs a cover; a banner is not required.
        binding.btnFinish.isEnabled = !info?.activityCover.isNullOrEmpty()
    }

    private fun doEditOrCreate() {
        if (editType == PartyEditType.Edit.type) {
            // Editing needs the activity id; without it finishing stops here.
            val aid = activityInfo?.activityId ?: return
            activityInfo?.configInfo?.also {
                partyViewModel.editPartyActivity(aid, it).observe(this) {
                    ToastUtils.showResult(it)

                    dismissLoadingDialog()

                    // On success the detail screen is opened with CLEAR_TOP and the id just
                    // edited. Failures are only reported by showResult.
                    when (it) {
                        is Result2.Success -> {
                            Router.createRequest(this, "/party/party_detail")
                                .apply { intent.putExtra("extra_activity_id", aid) }
                                .apply { intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                                .route()
                        }
                        else -> {}
                    }
                }
            }
        } else if (editType == PartyEditType.Create.type) {
            val info = activityInfo ?: return
            info.configInfo?.also { configInfo ->
                partyViewModel.createPartyActivity(configInfo).observe(this@SelectPartyCoverActivity) {
                    ToastUtils.showResult(it)

                    dismissLoadingDialog()

                    when (it) {
                        is Result2.Success -> {
                            val positiveTextColor = CommonThemeColor.WHITE.value
                            val message = R.string.party_create_activity_submit_review_msg.res2String()
                            // Runs only when the dialog's positive action fires: it returns to the
                            // party square with CLEAR_TOP and tab id 1.
                            val onPositive: () -> Unit = {
                                Router.createRequest(this@SelectPartyCoverActivity, "/party/party_square")
                                    .apply { intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                                    .apply { intent.putExtra("extra_tab_id", 1) }
                                    .route()
                            }
                            val fragmentManager: FragmentManager? = supportFragmentManager
                            if (fragmentManager != null) {
                                CommonDialog.newInstance(
                                    null, null, message, 17, null, onPositive, true, null, null,
                                    false, false, null, false, null, true, positiveTextColor, 0, null, 0, null, 0, 0,
                                    false, 0L
                                ).show(fragmentManager)
                            } else {
                                Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Position among the official covers, before the footer offset of 1 is added in
         * loadCovers.
         */
        private const val DEFAULT_INDEX = 0
    }
}
