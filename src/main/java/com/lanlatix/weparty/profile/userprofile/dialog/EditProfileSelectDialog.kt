/*
 * A bottom sheet offering two routes: editing the profile, or changing the cover, which is gated
 * on the user's level. The level is read once from ProfileModule's self info when the views are
 * built. A missing profile counts as level 0, so the lock shows and the cover button only toasts.
 * Both handlers close over that captured value, so a level change while the sheet is open is not
 * seen.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import databinding.DialogEditProfileSelectBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import toast.ToastUtils
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R

class EditProfileSelectDialog : BottomDialogFragment(R.layout.dialog_edit_profile_select) {

    private val binding by viewBinding(DialogEditProfileSelectBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.tvUnlockLevel.updateLevel(20)
        binding.btnEditProfile.setOnClickListener {
            Router.createRequest(requireContext(), "/editProfile").route()
        }

        // Changing the cover unlocks at level 20
        val level = ProfileModule.getSelfInfo()?.level ?: 0
        // Level 20 is the boundary: at 19 the lock icon and label show, and at 20 both hide.
        if (level < 20) {
            binding.ivUnlock.show()
            binding.tvUnlockLevel.show()
            binding.tvUnlockLevel.updateLevel(20)
        } else {
            binding.ivUnlock.hide()
            binding.tvUnlockLevel.hide()
        }
        // Allowing state loss lets the sheet close even after the host has saved its state.
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }

        binding.btnChangeCover.setOnClickListener {
            // Below 20, the toast formats the threshold into the message and no route is opened.
            if (level < 20) {
                ToastUtils.show(StringResources.getString(R.string.profile_edit_cover_level_limit_tips, 20))
                return@setOnClickListener
            }
            Router.createRequest(requireContext(), "/chooseProfileCover").route()
        }
    }

}
