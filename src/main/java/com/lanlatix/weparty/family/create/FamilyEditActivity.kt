/*
 * Shows a screen for editing the current user's family, filled in from the family info that is
 * loaded for the user's own uid. The name and announcement components are kept as fields so the
 * loaded values can be written into their text fields. Join mode and level limit reach the join
 * components only through the manage view model's live data. Picked cover images update the cover
 * view, and every local path picked is collected so the files can be cleared when the activity is
 * destroyed. onPreInit must assign the two lateinit components before loadData's observer runs, or
 * reading them throws.
 */
package com.lanlatix.weparty.family.create

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.create.comp.AnnouncementEditComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinLevelRequirementSelectComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.weparty.family.create.comp.NameEditComp
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.profile.ProfileModule
import family.binding.ActivityFamilyCreateBinding
import family.factory.FamilyViewModelFactory
import app.common.base.Result2
import statusbar.StatusBarHelper
import toast.ToastUtils
import resource.ResourceUtils as StringResources

class FamilyEditActivity : BaseActivity() {
    /**
     * Inflated once on first access, with no locking, and the same binding is used for
     * setContentView and by every component.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE){
        ActivityFamilyCreateBinding.inflate(layoutInflater)
    }

    lateinit var familyNameEditComp: NameEditComp
    lateinit var familyAnnouncementEditComp: AnnouncementEditComp

    /**
     * loadData pushes the fetched join mode and level limit into this view model's live data.
     */
    val familyManageViewModel by viewModels<FamilyManageViewModel> {
        FamilyViewModelFactory()
    }

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> {
        FamilyViewModelFactory()
    }

    /**
     * Holds only the most recent pick, while pickedImagePaths keeps all of them.
     */
    var pickedImageUrl: String? = null
    /**
     * Every picked local path is added, including repeats, so picking three times hands three
     * paths to clearFiles in onDestroy.
     */
    private val pickedImagePaths = mutableListOf<String>()

    /**
     * Created only when loadData first reads value and adds it as a lifecycle observer.
     */
    val imageSelectObserver = lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(source: String, localPath: String?, remoteUrl: String?, mediaType: MediaType) {
                // A pick is accepted only as an image with both paths present; any other pick is
                // dropped without feedback.
                if (mediaType == MediaType.IMAGE && !localPath.isNullOrEmpty() && !remoteUrl.isNullOrEmpty()) {
                    pickedImagePaths.add(localPath)
                    pickedImageUrl = localPath
                    binding.familyCover.setImageUrl(remoteUrl)
                }
            }
        }
    }

    override fun onPreInit() {
        familyNameEditComp = NameEditComp(this, binding.familyNameEdit)
        familyNameEditComp.registerLifecycle()
        familyAnnouncementEditComp = AnnouncementEditComp(this, binding.familyAnnouncementEdit)
        familyAnnouncementEditComp.registerLifecycle()
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).registerLifecycle()
        FamilyJoinLevelRequirementSelectComp(this, binding.joinLevelRequirementSelect).registerLifecycle()
    }

    override fun initViews() {
        StatusBarHelper.setupStatusBar(this)
        setContentView(binding.rootView)

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        binding.topBar.setToWhiteMode()
        binding.topBar.setToTransparentMode()
        binding.topBar.setTitle(getString(R.string.family_edit))
        binding.topBar.setBackCallback { finish() }

        (binding.familyCover.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        binding.familyCover.setOnClickListener(EditAvatarClickListener(this))

        // The tag editor and tag preview from the create layout are hidden on this screen.
        binding.familyTagEdit.root.isVisible = false
        binding.familyTagPreview.root.isVisible = false

        binding.createButton.text = StringResources.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm)
        binding.createButton.setOnClickListener(EditFamilyClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes a copy of the list, so clearFiles receives its own list of the collected paths.
        FamilyManageViewModel.clearFiles(ArrayList(pickedImagePaths))
    }

    override fun loadData() {
        lifecycle.addObserver(imageSelectObserver.value)

        familyInfoViewModel.getUserFamilyInfo(ProfileModule.getSelfUid(), null).observe(this) { result ->
            if (result is Result2.Success) {
                val familyInfo = result.data
                with(binding) {
                    familyCover.setImageUrl(familyInfo.coverUrl)
                    familyNameEditComp.binding.editText.setText(familyInfo.name)
                    familyAnnouncementEditComp.binding.editText.setText(familyInfo.declaration)
                    // A joinMode value that matches no enum entry's mode falls back to FREE_JOIN.
                    val mode = FamilyJoinMode.values().find { it.mode == familyInfo.joinMode }
                        ?: FamilyJoinMode.FREE_JOIN
                    familyManageViewModel.joinModeLiveData.setLiveValue(mode, true)
                    familyManageViewModel.levelLiveData.setLiveValue(familyInfo.levelLimit, true)
                }
            } else if (result is Result2.Failed) {
                // Failures show an error toast; any other result type is ignored.
                ToastUtils.showError(result)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
