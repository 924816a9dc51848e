/*
 * Shows a centered confirmation dialog for giving one backpack item to another user. Callers set
 * packageInfo, plus either userInfo or toSid, and optionally customId, before the dialog loads.
 * loadData finds the recipient, either from userInfo or by a name lookup on toSid. It stores the
 * uid in toUserId and fills in the avatar, name and id row. Confirm calls onConfirmClick, which
 * needs both packageInfo and toUserId and sends through the activity-scoped BackpackViewModel: a
 * plain one-item send, or a custom-id send when customId is non-empty.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.databinding.DialogSendPackageItemConfirmBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import user.viewmodel.UserInfoViewModel
import resource.string as getResString
import app.common.base.Result2
import toast.showErrorToast
import toast.showFailedToast
import toast.showToast

class SendPackageItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_package_item_confirm) {

    var packageInfo: UserPackageInfo? = null

    var toSid: String? = null

    var userInfo: UserInfo? = null

    var customId: String? = null

    /**
     * Stays null until loadData finds the recipient; while it is null, tapping confirm does
     * nothing.
     */
    private var toUserId: Long? = null
    /**
     * Read once when the dialog object is built; used as the sender and to stop gifts to oneself.
     */
    private val selfUid: Long = ProfileModule.getSelfUid()

    private val binding by viewBinding(DialogSendPackageItemConfirmBinding::bind)

    override val fgTag: String = "SendPackageItemConfirmDialog"

    private val profileViewModel: UserInfoViewModel? by lazy {
        ProfileModule.observeUserAlias(requireActivity())
    }

    /**
     * Scoped to the hosting activity, so this dialog shares one BackpackViewModel instance with
     * other users of that activity's view models.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303 dp converted to pixels, with height following content; the
        // transparent window background lets the layout's own shape show.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wrl = window.attributes
        wrl.gravity = Gravity.CENTER
        // Dims whatever lies behind the dialog to 0.7 of full dimming.
        wrl.dimAmount = 0.7f
        window.attributes = wrl
    }

    private fun onConfirmClick() {
        val packageInfo = packageInfo ?: return
        val uid = toUserId ?: return
        val customId = customId?.takeIf { it.isNotEmpty() }
        // Without a custom id the item is sent to the user directly; gifts cannot be sent to oneself.
        if (customId == null) {
            if (packageInfo.type == PackageItemType.GIFT.type && uid == selfUid) {
                showErrorToast(GiftSendOnlySelfError(), null)
            } else {
                // Sends a quantity of 1 to a one-element recipient list, observed through
                // viewLifecycleOwner, so results that arrive after the dialog's view is destroyed
                // are not handled.
                backpackViewModel.batchSendMyPackage(selfUid, packageInfo, 1, listOf(uid), null, null).observe(viewLifecycleOwner) { result ->
                    if (result is Result2.Success) {
                        showToast(R.string.backpack_send_success, 0)
                        dismiss()
                    } else {
                        showFailedToast(result)
                    }
                }
            }
        } else {
            // Handles the result like the direct path but with its own success message; the
            // self-gift check above is not applied on this path.
            backpackViewModel.sendPackageCustomId(packageInfo, customId, uid).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    showToast(R.string.backpack_send_id_success, 0)
                    dismiss()
                } else {
                    showFailedToast(result)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        val userInfo = userInfo
        // userInfo takes priority over toSid; if both are null, nothing is loaded and confirm
        // stays a no-op.
        if (userInfo == null) {
            val toSid = toSid ?: return
            // profileViewModel is nullable, so a null alias observer skips the lookup entirely and
            // toUserId stays null.
            profileViewModel?.queryByName(toSid)?.observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    updateGiveToUserInfo(result.data)
                    toUserId = result.data.uid

                    // Confirm is enabled only after a successful lookup; a failed result is
                    // ignored, leaving the recipient unset.
                    binding.tvConfirm.isEnabled = true
                }
            }
        } else {
            toUserId = userInfo.uid
            updateGiveToUserInfo(userInfo)
        }
    }

    /**
     * Fills the recipient row; either the short id or the custom id is shown, never both, each
     * with its own background.
     */
    private fun updateGiveToUserInfo(info: UserInfo) {
        binding.ivGiveToAvatar.setImageUrl(info.url)
        binding.tvGiveToName.setUser(info)
        // An empty customId is treated like null here, as it is in onConfirmClick.
        if (customId.isNullOrEmpty()) {
            binding.clGiveToCustomId.isVisible = false
            binding.tvGiveToId.apply {
                isVisible = true
                text = getResString(com.lanlatix.weparty.R.string.common_short_id, info.shortId)
            }
            binding.clGiveToId.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_f5f7fa_radius_16_bg)
        } else {
            binding.clGiveToCustomId.isVisible = true
            // customId is re-read from the mutable property, so toString renders whatever value it
            // holds at this moment.
            binding.tvCustomizedId.text = customId.toString()
            binding.tvGiveToId.isVisible = false
            binding.clGiveToId.setBackgroundResource(R.drawable.backpack_custom_id_user_bg)
        }
    }
}
