/*
 * Lets the user edit their own profile (avatar, name, bio, birthday, constellation and a photo
 * wall) and submit it through ProfileViewModel. initViews wires every listener and fills the views
 * from userInfo. Picked images come back through selectImageObserver, and their source tag routes
 * each one to the avatar or to the photo list. Birthday and constellation choices are written into
 * userInfo or selectedConstellation as they are made. saveProfile applies the text fields to a
 * copy of userInfo and sends it with avatarUrl and the new photos; observeViewModel then either
 * closes the screen or rolls the birthday back.
 */
package com.lanlatix.weparty.profile.userprofile

import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.frame.data.json.froJsonErrorNull as gsonSafeFromJsonOrNull
import com.lanlatix.frame.ext.normalize
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.cover.ChooseMultiPhotoViewComp
import com.lanlatix.weparty.profile.data.Constellation
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.profile.binding.EditProfileBinding
import app.profile.binding.topBar
import app.profile.binding.headerLayout
import app.profile.binding.actionLayout
import app.profile.binding.bodyLayout
import app.profile.binding.footerLayout
import app.profile.binding.etName
import app.profile.binding.etAddBio
import app.profile.binding.clearIcon
import app.profile.binding.photoRv
import app.profile.binding.counterText
import app.profile.binding.labelName
import app.profile.binding.labelSignature
import app.profile.binding.labelTag
import app.profile.binding.saveText
import recycler.decoration.HorizontalSpacingDecoration
import profile.adapter.ProfileEditPhotoItemData
import resource.ResourceUtils
import statusbar.StatusBarHelper
import toast.ToastUtils

class EditProfileActivity : BaseActivity() {

    private val binding: EditProfileBinding by viewBinding(EditProfileBinding::inflate)
    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }
    /**
     * Built once, on first access, from copy() of the self info. If getSelfInfo returns null, this
     * stays null: initViews then fills no fields and saveProfile does nothing.
     */
    internal val userInfo: UserInfo? by lazy { ProfileModule.getSelfInfo()?.copy() }
    private var photoViewComp: ChooseMultiPhotoViewComp? = null
    /**
     * Stays null until an avatar is picked, and is passed to updateUserInfo as it is.
     */
    private var avatarUrl: String? = null
    /**
     * Set as soon as a row in the constellation dialog is tapped, before Confirm. saveProfile
     * writes its id only when it is non-null.
     */
    private var selectedConstellation: Constellation? = null

    /**
     * Built lazily because it needs activityResultRegistry. A pick that lacks either the uri or
     * the path is dropped. The uri is what gets saved, and the path is used only for display.
     */
    internal val selectImageObserver: ImageSelectHelper by fastLazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(source: String, photoUri: String?, photoPath: String?, mediaType: MediaType) {
                if (photoUri.isNullOrEmpty() || photoPath.isNullOrEmpty()) return
                // "1" is the avatar, "2" the photo wall
                if (source == "1") {
                    avatarUrl = photoUri
                    binding.ivAvatar.setImageUrl(photoPath)
                } else if (source == "2") {
                    photoViewComp?.addPhoto(source, photoUri, photoPath)
                }
            }
        }
    }

    override fun observeViewModel() {
        // The loading dialog shown by saveProfile is dismissed first, whatever the result. A
        // result that is neither Success nor Failed gets the generic failure toast. On the
        // birthday-limit error, birthday edits are switched off locally and the label returns to
        // the cached birthday: a cached value of 0 clears the label instead of showing a date.
        profileViewModel.userInfoUpdateResult.observe(this) {
            dismissLoadingDialog()
            if (it is Result2.Success) {
                ToastUtils.show(R.string.profile_save_success)
                finish()
            } else if (it is Result2.Failed) {
                if (it.error is ProfileEditBirthdayLimitError) {
                    ProfileLocalService.userModifyBirthdayEnable = false
                    val curBirthday = ProfileModule.getSelfInfo()?.birthday ?: 0L
                    userInfo?.birthday = curBirthday
                    if (curBirthday > 0L) {
                        binding.labelSignature.text = DateUtils2.formatBirthday(curBirthday)
                    } else {
                        binding.labelSignature.text = null
                    }
                }
                ToastUtils.showError(it)
            } else {
                ToastUtils.show(R.string.profile_save_fail)
            }
        }
    }

    /**
     * Run from the back button before finish, so that neither text field keeps focus or leaves the
     * keyboard open.
     */
    private fun clearFocusAndHideKeyboard() {
        binding.etName.clearFocus()
        binding.etAddBio.clearFocus()
        DateUtils2.hideKeyboard(binding.etName)
        DateUtils2.hideKeyboard(binding.etAddBio)
    }

    override fun initViews() {
        StatusBarHelper.applyTo(this)
        setContentView(binding.root)
        
        binding.topBar.setBackCallback {
            clearFocusAndHideKeyboard()
            finish()
        }
        binding.actionLayout.setOnClickListener {
            // Moves the caret to the end of the current name before focusing, so the keyboard
            // opens with the caret after the existing text.
            binding.etName.setSelection(binding.etName.text.length)
            binding.etName.requestFocus()
            DateUtils2.showKeyboard(binding.etName)
        }
        binding.bodyLayout.setOnClickListener {
            // Opening the picker and guarding birthday changes are both handled in
            // checkBirthdayModify.
            checkBirthdayModify()
        }
        binding.saveText.setOnClickListener { saveProfile() }
        // These watchers hold the name to 28 characters and the bio to 280, and keep the on-screen
        // counters up to date.
        binding.etName.addTextChangedListener(signatureTextWatcher)
        binding.etAddBio.addTextChangedListener(nameTextWatcher)

        binding.headerLayout.setOnClickListener(VipLevelClickListener(this))

        binding.footerLayout.setOnClickListener {
            // A constellation can be picked only while userInfo has none. The list starts with no
            // row checked (-1), and pressing Confirm with nothing chosen does nothing. After
            // Confirm the row is disabled and dimmed, the same look initViews gives a profile that
            // already has a constellation.
            if (userInfo?.constellation == null) {
                showEditConstellationAlertDialog {
                    val list = Constellation.entries
                    val items = list.map { str -> str.getDisplayName() }.toTypedArray<String>()
                    var selectedId = -1
                    AlertDialog.Builder(this@EditProfileActivity)
                        .setTitle(R.string.profile_constellation)
                        .setSingleChoiceItems(items, -1) { _, which ->
                            selectedId = which
                            selectedConstellation = list[which]
                        }
                        .setPositiveButton(com.lanlatix.frame.commonui.R.string.commonui_confirm) { _, _ ->
                            if (selectedId < 0) return@setPositiveButton
                            binding.footerLayout.setEnabled(false)
                            binding.footerLayout.setAlpha(0.5f)
                            binding.labelTag.text = list[selectedId].getDisplayName()
                        }
                        .setNegativeButton(com.lanlatix.frame.commonui.R.string.commonui_cancel, null)
                        .create()
                        .show()
                }
            }
        }

        binding.photoRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.photoRv.addItemDecoration(
            HorizontalSpacingDecoration(
                startEdge = 5f,
                spacingDp = 14f,
                endEdge = 14f,
            ),
        )

        // The component is created with source "2", so its picks reach the photo-wall branch of
        // selectImageObserver. GIFs are turned off and the limit is set to 9 photos.
        photoViewComp = ChooseMultiPhotoViewComp("2", selectImageObserver, this, binding.photoRv, ScreenUtil.dpToPx(80))
            .apply {
                isGifEnable = false
            }
        photoViewComp?.maxPhotoCount = 9

        // The local copy of the lazy property lets the null check smart-cast userInfo for the rest
        // of this block.
        val userInfo = this.userInfo
        if (userInfo != null) {
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.etName.setText(userInfo.name)
            binding.clearIcon.visibility = View.VISIBLE
            if (userInfo.birthday > 0) {
                binding.labelSignature.text = DateUtils2.formatBirthday(userInfo.birthday)
            }
            val targetId = userInfo.constellation
            // A stored id that matches no Constellation entry is treated like a missing one, and
            // the row stays enabled.
            val targetConstellation = Constellation.entries.firstOrNull { it.id == targetId }
            if (targetConstellation != null) {
                binding.footerLayout.setEnabled(false)
                binding.footerLayout.setAlpha(0.5f)
                binding.labelTag.text = targetConstellation.getDisplayName()
            } else {
                binding.footerLayout.setEnabled(true)
                binding.footerLayout.setAlpha(1.0f)
                binding.labelTag.text = ""
            }
            binding.etAddBio.setText(userInfo.profile)
            // photoWall is parsed as a JSON array of strings. A failed parse yields null, which
            // the code below treats as no photos.
            val strings = gsonSafeFromJsonOrNull<ArrayList<String?>>(this.userInfo?.photoWall)

            val items = mutableListOf<ProfileEditPhotoItemData>()
            // The add tile goes first, and only while there are fewer than 9 photos: 4 photos give
            // 5 items (the tile plus 4), while 9 photos give 9 items and no tile.
            val enableAddPhoto = (strings?.size ?: 0) < 9
            if (enableAddPhoto) {
                items.add(ProfileEditPhotoItemData(null, null, null, true))
            }
            // Only the first 9 photos are kept; a wall of 12 shows 9.
            val finalPhoto = strings?.run { if (size > 9) subList(0, 9) else this } ?: emptyList()
            finalPhoto.forEach {
                items.add(ProfileEditPhotoItemData(photoUri = it))
            }
            photoViewComp?.apply {
                // The parsed items are appended to the component's own list, which then becomes
                // the adapter's data.
                photoItems.addAll(items)
                adapter.items = photoItems
                adapter.notifyDataSetChanged()
            }
        }
        // The helper is registered as a lifecycle observer of this activity.
        lifecycle.addObserver(selectImageObserver)
    }

    /**
     * When the cached profile already has a birthday, a confirmation dialog must be passed before
     * the picker opens; otherwise the picker opens straight away. On either path a pick turns off
     * userModifyBirthdayEnable, writes the date into userInfo and updates the label. The date
     * reaches the server only when the profile is saved.
     */
    private fun checkBirthdayModify() {
        val curBirthday = ProfileModule.getSelfInfo()?.birthday ?: 0L
        if (curBirthday > 0) {
            showUserModifyBirthdayAlertDialog {
                // With no userInfo the picker starts at the current time.
                val curBirthday = userInfo?.birthday ?: System.currentTimeMillis()
                val dialog = WheelBirthdayPickerDialogFragment.newInstance(0, false, curBirthday)
                dialog.setSelectBirthdayCallback { millis, _ -> val date = java.util.Date(millis)
                    ProfileLocalService.userModifyBirthdayEnable = false
                    userInfo?.apply {
                        birthday = date.time
                    }
                    binding.labelSignature.text = DateUtils2.formatBirthday(date.time)
                }
                dialog.show(supportFragmentManager, "WheelBirthdayPicker")
            }
        } else {
            val dialog = WheelBirthdayPickerDialogFragment.newInstance(
                mode = 0, noBackground = false, birthday = ProfileModule.getSelfInfo()?.birthday ?: System.currentTimeMillis()
            )
            dialog.setSelectBirthdayCallback { date, _ ->
                ProfileLocalService.userModifyBirthdayEnable = false
                userInfo?.apply {
                    this.birthday = date
                }
                binding.labelSignature.text = DateUtils2.formatBirthday(date)
            }
            dialog.show(supportFragmentManager, "WheelBirthdayPicker")
        }
    }

    /**
     * A name that is empty gets one toast and a name that normalize() reduces to nothing gets
     * another; in both cases nothing is sent.
     */
    private fun saveProfile() {
        val userInfo = this.userInfo
        if (userInfo != null) {
            // The text fields and the chosen constellation are written onto the object returned by
            // copy(), and that object is what updateUserInfo receives.
            val copy = userInfo.copy()
            copy?.let {
                val signatureInput = binding.etName.text.toString()
                if (signatureInput.isEmpty()) {
                    ToastUtils.show(R.string.profile_no_input_name)
                    return
                }
                if (signatureInput.normalize().isEmpty()) {
                    ToastUtils.show(R.string.profile_input_name_invalid)
                    return
                }
                it.profile = binding.etAddBio.text.toString()
                it.name = binding.etName.text.toString()
                // The constellation is overwritten only when one was picked on this screen.
                selectedConstellation?.let { constellation ->
                    it.constellation = constellation.id
                }
                showLoadingDialog()
                // The loading dialog stays up until observeViewModel receives the result. When
                // there is no photo component, an empty list is sent.
                profileViewModel.updateUserInfo(it, avatarUrl, photoViewComp?.uncheckedPhotos ?: emptyList())
            }
        }
    }

    private val signatureTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: android.text.Editable) {
            // Text changes are ignored while the field is disabled.
            if (!binding.etName.isEnabled) return
            var finalLen = s.length
            // A change that goes past 28 characters is cut back to 28, and the caret moves to the
            // end. The setText call fires this watcher again, which now sees 28 and only refreshes
            // the counter. For example, pasting 30 characters leaves 28, and the counter shows 28.
            if (finalLen > 28) {
                binding.etName.setText(s.subSequence(0, 28))
                Selection.setSelection(binding.etName.text, 28)
                finalLen = 28
            }
            binding.counterText.text = ResourceUtils.getString(R.string.profile_name_edit_num, finalLen)
        }
    }

    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: android.text.Editable) {
            if (!binding.etAddBio.isEnabled) return
            val len = s.length
            var finalLen = len
            // Works like the name watcher with a limit of 280: a 300-character paste is cut to
            // 280, the caret moves to the end, and labelName shows 280.
            if (len > 280) {
                binding.etAddBio.setText(s.subSequence(0, 280))
                Selection.setSelection(binding.etAddBio.text, 280)
                finalLen = 280
            }
            binding.labelName.text = ResourceUtils.getString(R.string.profile_bio_edit_num, finalLen)
        }

    }
}
