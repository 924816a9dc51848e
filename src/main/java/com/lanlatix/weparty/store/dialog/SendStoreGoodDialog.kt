/*
 * Shows a centered dialog where the user types another user's ID to send a store good.
 * `Router.inject` in `onCreate` fills `goodInfo`, and `loadData` shows its preview. A confirm tap
 * looks the ID up through the profile view model, then hands the good, the found user and the
 * typed ID to a separate confirm dialog and closes this one. A text watcher enables confirm only
 * while the field has text, and a flag blocks a second lookup while one is pending.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogSendStoreGoodBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.hideKeyboard
import keyboard.showKeyboard
import app.common.base.Result2
import toast.showToast as toast
import toast.showFailedToast as toastFailed

class SendStoreGoodDialog : BaseDialogFragment(R.layout.dialog_send_store_good) {
    private val binding by viewBinding(DialogSendStoreGoodBinding::bind)

    /**
     * True from a confirm click until the lookup result arrives, so rapid taps do not start repeat
     * queries.
     */
    private var isRequestUserInfo = false

    /**
     * Lazy so that `requireActivity()` runs only on first use, after the dialog is attached; later
     * calls go through safe calls.
     */
    private val profileViewModel by lazy {
        ProfileModule.observeUserAlias(requireActivity())
    }

    override val fgTag: String = "SendStoreGoodDialog"

    var goodInfo: StoreGoodsInfo? = null

    override fun initViews() {
        super.initViews()
        binding.etOtherId.addTextChangedListener(
            InputTextWatcher(this)
        )

        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Without `goodInfo` no preview is set.
        val info = goodInfo ?: return
        val goodsType = StoreGoodType.fromType(info.goodsType)

        // Theme goods use their own image view, and every other type uses the regular one; exactly
        // one of the two is made visible.
        if (goodsType == StoreGoodType.THEME) {
            binding.ivGiveToGood.isVisible = false
            binding.ivGiveToGoodTheme.isVisible = true
            binding.ivGiveToGoodTheme.setImageUrl(info.previewUrl)
        } else {
            binding.ivGiveToGood.isVisible = true
            binding.ivGiveToGoodTheme.isVisible = false
            binding.ivGiveToGood.setImageUrl(info.previewUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog brings the keyboard back on the ID
        // field.
        binding.etOtherId.showKeyboard(200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the view lifecycle is destroyed, so it does not stay open after
        // the dialog is gone.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                binding.etOtherId.hideKeyboard()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `loadData` and confirm read `goodInfo`, since the injector fills it from
        // the arguments.
        Router.inject(this)
    }

    private fun onConfirmClick() {
        val sid = binding.etOtherId.text.toString()
        val info = goodInfo
        if (info == null) return
        // Empty IDs and taps during a pending lookup are ignored; the flag is set before the query
        // starts, so a second tap stops here.
        if (sid.isEmpty() || isRequestUserInfo) return
        isRequestUserInfo = true
        binding.etOtherId.hideKeyboard()
        // Observed on the view lifecycle, so no result is delivered after the view is destroyed;
        // the flag is cleared on any result, success or failure.
        profileViewModel?.queryByName(sid)?.observe(viewLifecycleOwner) { result ->
            isRequestUserInfo = false
            when (result) {
                is Result2.Success -> {
                    // Goods with the Friend intimacy type may only go to a uid in the couple list;
                    // otherwise a toast is shown and the dialog stays open for another ID.
                    if (info.intimacyType == CoupleType.Friend.type) {
                        val coupleUserIds = CoupleModule.getCoupleUserIds()
                        if (!coupleUserIds.contains(result.data.uid)) {
                            toast(com.lanlatix.weparty.R.string.common_input_no_intimacy_id, 0)
                            return@observe
                        }
                    }
                    // The confirm dialog receives the good, the found user and the typed ID under
                    // these argument keys.
                    val confirmDialog = Router.getService("/send_store_item_confirm_dialog") as BaseDialogFragment?
                    confirmDialog?.arguments = Bundle().apply {
                        putParcelable("extra_store_good_info", info)
                        putParcelable("extra_give_to_user_info", result.data)
                        putString("extra_give_to_sid", sid)
                    }
                    // Only close this dialog once the confirm dialog can be shown.
                    activity?.supportFragmentManager?.let {
                        confirmDialog?.show(it)
                        dismiss()
                    }
                }

                is Result2.Failed -> {
                    toastFailed(result)
                }
            }
        }
    }

    /**
     * 303dp wide and as tall as the content, centered, with a transparent window background and
     * the area behind dimmed to 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }

    // Callbacks other than afterTextChanged go to a proxy that does nothing.
    internal class InputTextWatcher(
        private val dialog: SendStoreGoodDialog
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher {
        /**
         * Runs after every edit, clearing included, so the confirm button tracks whether the field
         * is empty.
         */
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    /**
     * Answers every proxied call with Unit, which is discarded because the delegated `TextWatcher`
     * methods return void.
     */
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
    }

    internal fun updateConfirmBtnStatus() {
        val isEnable = binding.etOtherId.text.toString().isNotEmpty()
        binding.tvConfirm.isEnabled = isEnable
    }
}
