/*
 * Lets the current user choose and save profile cover photos. On load it builds a three-column
 * grid managed by ChooseMultiPhotoViewComp and fills it with covers from the user's upload-cover
 * decor, or from the profile's cover fields if that decor is unavailable. Images chosen through
 * the image selector are added to the same component. Save sends the component's uncheckedPhotos
 * to ProfileViewModel, and observeViewModel reacts to the result by closing the loading dialog,
 * then finishing or showing a toast.
 */
package com.lanlatix.weparty.profile.cover

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import app.common.base.Result2
import app.common.base.lazyNone as unsafeLazy
import databinding.ActivitiyChooseProfileCoverBinding
import recycler.decoration.GridSpacingDecoration
import kotlinx.coroutines.launch
import applog.Logger
import profile.adapter.ProfileEditPhotoItemData
import resource.ResourceUtils
import toast.ToastUtils

class ChooseProfileCoverActivity : BaseActivity() {
  /**
   * Created in loadData and null before that, so selector callbacks and save taps that arrive
   * earlier pass nothing to it through the safe calls.
   */
  private var photoComp: ChooseMultiPhotoViewComp? = null
  private val binding: ActivitiyChooseProfileCoverBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivitiyChooseProfileCoverBinding.inflate(layoutInflater)
  }
  /**
   * Read once on first use; when it is null, save does nothing and the cover list is never loaded.
   */
  private val userInfo by unsafeLazy {
    ProfileModule.getSelfInfo()
  }

  private val viewModel by viewModels<ProfileViewModel>()
  override fun onPreCreate() {
    Router.inject(this)
  }

  override fun observeViewModel() {
    // Each result answers a save started in initViews, so the dialog shown there is closed first;
    // any result other than Success or Failed gets the generic failure toast.
    viewModel.userInfoUpdateResult.observe(this) {
      dismissLoadingDialog()
      when (it) {
        is Result2.Success -> {
          ToastUtils.show(R.string.profile_save_success, 0)
          finish()
        }

        is Result2.Failed -> {
          ToastUtils.showError(it)
        }

        else -> {
          ToastUtils.show(R.string.profile_save_fail, 0)
        }
      }

    }
  }

  override fun initViews() {
    setContentView(binding.root)
    binding.btnSave.setThrottledClickListener(200L) {
      // Without self info no loading dialog appears and no request is sent.
      val userInfo = userInfo ?: return@setThrottledClickListener
      // This is null if photoComp was never created, and the view model still receives the call
      // with it.
      val photoList = photoComp?.uncheckedPhotos
      showLoadingDialog()
      viewModel.updateProfileCover(userInfo, photoList)
    }

  }

  private val imageSelector by unsafeLazy {
    object : ImageSelectHelper(activityResultRegistry) {
      override fun onImageSelected(
        source: String,
        originalPhotoAbsolutePath: String?,
        previewPhotoPath: String?,
        mediaType: MediaType
      ) {
        photoComp?.addPhoto(source, originalPhotoAbsolutePath, previewPhotoPath)
      }
    }
  }

  override fun loadData() {
    binding.tvCoverTip.text = ResourceUtils.getString(R.string.profile_choose_cover_tips)
    binding.coverList.layoutManager = GridLayoutManager(this, 3)
    binding.coverList.addItemDecoration(
      GridSpacingDecoration(
        3,
        ScreenUtil.dpToPx(8f),
        ScreenUtil.dpToPx(8f),
        false
      )
    )
    photoComp = ChooseMultiPhotoViewComp(
      "3",
      imageSelector,
      this,
      binding.coverList,
      -1
    ).also {
      it.isGifEnable = false
    }
    Logger.log("tag_profile", "setGifEnable gifEnable: false", null)
    // A missing level counts as 0; level 27 or above raises the limit to 6, and lower levels keep
    // the component's own limit.
    if ((userInfo?.level ?: 0) >= 27) {
      photoComp?.let {
        it.maxPhotoCount = 6
        Logger.log("tag_profile", "ChooseMultiPhotoViewComp setMaxPhotoCount: 6", null)
      }
    }

    lifecycleScope.launch {
      // 获取当前用户信息
      val userInfo = userInfo ?: return@launch
      // The coroutine suspends here, so the grid stays empty until the decor lookup returns.
      val res =
        getUserDecorManager().getDecor(userInfo.uid, DecorType.USER_UPLOAD_COVER, false)
      val currentList = mutableListOf<String>()
      when (res) {
        is Result2.Success -> {
          val data = res.data
          // Fallback order is a non-empty decor list, then personalCoverList, then the single
          // personalCover. For example, an empty decor list, a null list and cover "a" give one
          // item.
          if (data is UploadCoverDecor && data.list.isNotEmpty()) {
            currentList.addAll(data.list)
          } else {
            if (!userInfo.personalCoverList.isNullOrEmpty()) {
              currentList.addAll(userInfo.personalCoverList.orEmpty())
            } else if (userInfo.personalCover?.isNotEmpty() == true) {
              currentList.add(userInfo.personalCover.orEmpty())
            }
          }
        }

        else -> {
          if (!userInfo.personalCoverList.isNullOrEmpty()) {
            currentList.addAll(userInfo.personalCoverList.orEmpty())
          } else if (userInfo.personalCover?.isNotEmpty() == true) {
            currentList.add(userInfo.personalCover.orEmpty())
          }
        }
      }
      val list = mutableListOf<ProfileEditPhotoItemData>()
      // An all-null item with the true flag always comes first, so two covers give three items.
      list.add(ProfileEditPhotoItemData(null, null, null, true))
      currentList.forEach {
        list.add(ProfileEditPhotoItemData(it))
      }
      photoComp?.let {
        // The items are appended to photoItems rather than replacing them, and the whole grid is
        // then redrawn.
        it.photoItems.addAll(list)
        it.adapter.items = it.photoItems
        it.adapter.notifyDataSetChanged()
      }
    }

  }


}
