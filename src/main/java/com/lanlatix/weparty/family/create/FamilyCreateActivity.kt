/*
 * Hosts the family-creation form. onPreInit builds and attaches the editor and selection
 * components, initViews lays out the views and wires the click listeners, and loadData registers
 * the image picker and fetches the creation config. The create button stays disabled until that
 * config loads successfully, and its label then shows either the coin cost or a free label.
 * Accepted cover paths are kept in coverUrl and in a list whose files are cleared when the screen
 * is destroyed.
 */
package com.lanlatix.weparty.family.create

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.create.comp.AnnouncementEditComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinLevelRequirementSelectComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.weparty.family.create.comp.NameEditComp
import com.lanlatix.weparty.family.create.comp.TagEditComp
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.level.LevelModule
import family.binding.ActivityFamilyCreateBinding
import family.factory.FamilyViewModelFactory
import resource.ResourceUtils as ResourceHelper
import app.common.base.Result2
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper

class FamilyCreateActivity : BaseActivity() {

    /**
     * Created on first access without locking, so only main-thread code should touch it. The
     * components built in onPreInit and setContentView share this one instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFamilyCreateBinding.inflate(layoutInflater)
    }

    val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyViewModelFactory() }
    /**
     * Assigned in onPreInit, so reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var familyNameEditComp: NameEditComp
    lateinit var familyTagEditComp: TagEditComp
    lateinit var familyAnnouncementEditComp: AnnouncementEditComp
    /**
     * Holds the local path of the last accepted cover, not the url shown in the view. It stays
     * null until an image arrives with both a path and a url.
     */
    var coverUrl: String? = null
    // Every selected cover, released again when the screen is destroyed
    private val imagePaths: ArrayList<String> = arrayListOf()

    /**
     * Lazy, so the helper, which is built on activityResultRegistry, is only created when loadData
     * reads value and adds it as a lifecycle observer.
     */
    val selectImageObserver = lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                path: String?,
                url: String?,
                mediaType: MediaType
            ) {
                // Other media types are ignored. An image missing either its path or its url
                // leaves the cover and coverUrl unchanged.
                if (mediaType == MediaType.IMAGE) {
                    binding.familyCover.run {
                        if (!path.isNullOrEmpty() && !url.isNullOrEmpty()) {
                            // Every accepted path is recorded, so replacing the cover twice leaves
                            // two entries for cleanup.
                            imagePaths.add(path)
                            coverUrl = path
                            setImageUrl(url)
                        }
                    }
                }
            }
        }
    }

    override fun onPreInit() {
        familyNameEditComp = NameEditComp(this, binding.familyNameEdit).apply { attach() }
        familyTagEditComp = TagEditComp(this, binding.familyTagEdit, binding.familyTagPreview).apply { attach() }
        familyAnnouncementEditComp = AnnouncementEditComp(this, binding.familyAnnouncementEdit).apply { attach() }
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).apply { attach() }
        FamilyJoinLevelRequirementSelectComp(this, binding.joinLevelRequirementSelect).apply { attach() }
    }

    override fun initViews() {
        StatusBarHelper.setupEdgeToEdge(this)
        setContentView(binding.root)
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).run { topMargin = statusBarHeight }
        binding.topBar.setToWhiteMode()
        binding.topBar.setToTransparentMode()
        binding.topBar.setBackCallback { finish() }
        (binding.familyCover.layoutParams as ConstraintLayout.LayoutParams).run { topMargin += statusBarHeight }
        binding.familyCover.setOnClickListener(CreateAvatarClickListener(this))
        // Stays disabled until the create config has been loaded
        binding.createButton.run {
            setEnabled(false)
            setOnClickListener(CreateFamilyClickListener(this@FamilyCreateActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and releases every path gathered from image selection,
        // including covers that were later replaced.
        FamilyManageViewModel.clearFiles(imagePaths)
    }

    override fun loadData() {
        lifecycle.addObserver(selectImageObserver.value)
        // The button's enabled state follows the latest config result: it is enabled on success
        // and disabled again on failure.
        familyInfoViewModel.getFamilyConfig().observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    binding.createButton.setEnabled(true)
                    val config = result.data
                    // A cost of 500 selects the priced label showing 500, while 0 or a negative
                    // value selects the free label.
                    if (config.createFamilyCoins > 0) {
                        binding.createButton.setText(ResourceHelper.getString(R.string.family_create_with_coins, config.createFamilyCoins))
                    } else {
                        binding.createButton.setText(ResourceHelper.getString(R.string.family_create_for_free))
                    }
                    // The tip names the level that LevelModule resolves for config.freeVipLevel.
                    binding.requirementText.setText(ResourceHelper.getString(R.string.family_create_requirement_tip,
                        LevelModule.getLevelName(config.freeVipLevel)))
                }
                is Result2.Failed -> {
                    ToastHelper.showError(result)
                    binding.createButton.setEnabled(false)
                }
            }
        }
    }

    companion object {
        /**
         * Wraps the given field-name resource inside the shared must-fill message and shows the
         * result as a toast.
         */
        fun showMustFillToast(@StringRes messageRes: Int) {
            ToastHelper.showToast(
                ResourceHelper.getString(
                    com.lanlatix.weparty.R.string.common_must_fill,
                    ResourceHelper.getString(messageRes)
                )
            )
        }

    }

}
