/*
 * Confirmation dialog for gifting a store item to another user. In onCreate, Router injection
 * fills toSid, userInfo and goodInfo from the fragment arguments. loadData then resolves the
 * recipient's uid, either from the userInfo it was given or by looking up toSid, and fills the
 * recipient views. Confirm sends one giftGood request with the item id and that uid, shows a toast
 * with the result and dismisses.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogSendStoreItemConfirmBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import resource.ResourceUtils
import app.common.base.Result2
import toast.ToastUtils

class SendStoreItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_store_item_confirm) {
    override val fgTag: String
        get() = "SendStoreItemConfirmDialog"

    /**
     * Lazy, so requireActivity is only called once the fragment is attached; the result may be
     * null, hence the safe calls in loadData.
     */
    private val profileViewModel by lazy {
        ProfileModule.observeUserAlias(requireActivity())
    }

    /**
     * Scoped to the host activity, so the request's view model outlives this dialog.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    private val binding: DialogSendStoreItemConfirmBinding by viewBinding(DialogSendStoreItemConfirmBinding::bind)

    var toSid: String? = null

    /**
     * Stays null until the recipient is resolved, and onConfirmClick does nothing while it is
     * null.
     */
    private var toUserId: Long? = null

    var userInfo: UserInfo? = null

    var goodInfo: StoreGoodsInfo? = null

    /**
     * Set on the first confirm and never cleared, because the dialog dismisses once a result
     * arrives.
     */
    private var isSending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the fields from the arguments, so it must run before loadData reads them.
        Router.inject(this)
    }

    override fun loadData() {
        super.loadData()
        if (userInfo == null) {
            // With neither userInfo nor toSid there is no recipient, so toUserId stays null and
            // confirm does nothing.
            val sid = toSid ?: return
            profileViewModel?.queryByName(sid)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    updateGiveToUserInfo(it.data)
                    toUserId = it.data.uid
                    // Only the lookup path enables confirm here, after a successful result.
                    binding.tvConfirm.isEnabled = true
                }
            }
        } else {
            toUserId = userInfo!!.uid
            updateGiveToUserInfo(userInfo!!)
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

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val width = ScreenUtil.dpToPx(303f)
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
            // Writes the edited attributes back so the window applies the new gravity and dim
            // amount.
            window.attributes = this
        }
    }

    private fun updateGiveToUserInfo(userInfo: UserInfo) {
        binding.ivGiveToAvatar.setImageUrl(userInfo.url)
        binding.tvGiveToName.setUser(userInfo)
        // Shows the good id when the user has one, otherwise the short id
        binding.tvGiveToId.text = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.common_short_id,
            userInfo.goodIdInfo?.goodId ?: userInfo.shortId
        )
        binding.clGiveToId.setBackgroundResource(
            com.lanlatix.frame.commonui.R.drawable.common_f5f7fa_radius_16_bg
        )
    }

    private fun onConfirmClick() {
        val goodInfo = goodInfo ?: return
        val userId = toUserId ?: return
        // Blocks repeated taps from sending the gift twice while the first request is in flight.
        if (isSending) return
        isSending = true
        storeViewModel.giftGood(goodInfo.id, userId).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    ToastUtils.showToast(R.string.store_send_success, 0)
                }
                is Result2.Failed -> {
                    ToastUtils.showError(it)
                }
            }
            // Runs for every emitted result, so the dialog closes after success and after failure
            // alike.
            dismiss()
        }
    }
}
