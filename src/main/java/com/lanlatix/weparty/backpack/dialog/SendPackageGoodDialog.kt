/*
 * Shows a centered dialog where the user types another user's id to give a backpack item to.
 * loadData draws the item's image. Confirm looks the id up through the profile view model and
 * checks the item's intimacy rule. It then opens a confirm dialog from the router and closes
 * itself. A flag blocks repeat lookups, and the confirm button is enabled only while the input is
 * not empty.
 */
package com.lanlatix.weparty.backpack.dialog

import toast.ToastUtils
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
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import databinding.DialogSendPackageGoodBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.hideKeyboard
import keyboard.showKeyboard
import app.common.base.Result2

class SendPackageGoodDialog : BaseDialogFragment(R.layout.dialog_send_package_good) {

    override val fgTag: String = "SendPackageGoodDialog"

    private val binding by viewBinding(DialogSendPackageGoodBinding::bind)

    /**
     * Built on first use from the host activity, so it must not be read before the fragment is
     * attached.
     */
    private val profileViewModel by lazy { ProfileModule.observeUserAlias(requireActivity()) }

    /**
     * True while a lookup is pending; the observer clears it before handling any result, so a
     * failed or rejected lookup can be retried.
     */
    private var isRequestUserInfo = false

    /**
     * The item to give; when it is null, loadData and the confirm click both return without doing
     * anything.
     */
    var packageInfo: UserPackageInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the router injector on this dialog in onCreate, which comes before its view is
        // created.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is a fixed 303dp converted to pixels, and height wraps the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun initViews() {
        super.initViews()

        binding.etOtherId.addTextChangedListener(ConfirmTextWatcher(this))

        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()

        val packageInfo = packageInfo ?: return
        // Theme items use their own image view; every other good type uses the general one, and
        // the unused view is hidden.
        when (StoreGoodType.fromType(packageInfo.goodsType)) {
            StoreGoodType.THEME -> {
                binding.ivGiveToGood.isVisible = false
                binding.ivGiveToGoodTheme.isVisible = true
                binding.ivGiveToGoodTheme.setImageUrl(packageInfo.img)
            }
            else -> {
                binding.ivGiveToGood.isVisible = true
                binding.ivGiveToGoodTheme.isVisible = false
                binding.ivGiveToGood.setImageUrl(packageInfo.img)
            }
        }
    }

    private fun onConfirmClick() {
        val uid = binding.etOtherId.text.toString()
        // An empty id does nothing; updateConfirmBtnStatus also disables the button in that case.
        if (uid.isEmpty()) {
            return
        }

        val packageInfo = packageInfo ?: return

        if (isRequestUserInfo) {
            return
        }
        isRequestUserInfo = true
        binding.etOtherId.hideKeyboard()
        // The result is observed with the view's lifecycle, so callbacks stop once the view is
        // destroyed.
        profileViewModel?.queryByName(uid)?.observe(viewLifecycleOwner) { result ->
            isRequestUserInfo = false
            when (result) {
                is Result2.Success -> {
                    // An item whose intimacy type is the friend type may only go to a user listed
                    // among the couple user ids; otherwise only a toast is shown.
                    if (packageInfo.intimacyType == CoupleType.Friend.type && !CoupleModule.getCoupleUserIds().contains(result.data.uid)) {
                        ToastUtils.showToast(com.lanlatix.weparty.R.string.common_input_no_intimacy_id, 0)
                        return@observe
                    }

                    // The confirm dialog is fetched by route path and gets the item, the found
                    // user and the raw typed id as arguments.
                    val fragment = (Router.getService("/send_package_item_confirm_dialog") as BaseDialogFragment?)?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_package_info", packageInfo)
                            putParcelable("extra_give_to_user_info", result.data)
                            putString("extra_give_to_sid", uid)
                        }
                    }
                    // Without an attached activity there is no fragment manager, so the dialog
                    // neither shows the confirm step nor dismisses itself.
                    val fragmentManager = activity?.supportFragmentManager ?: return@observe
                    fragment?.show(fragmentManager)
                    dismiss()
                }
                is Result2.Failed -> ToastUtils.showError(result)
            }
        }
    }

    /**
     * Called after every text change; the button is enabled once the field holds at least one
     * character.
     */
    fun updateConfirmBtnStatus() {
        binding.tvConfirm.isEnabled = binding.etOtherId.text.toString().isNotEmpty()
    }

    // Only afterTextChanged matters; the other callbacks go to a no-op proxy.
    private class ConfirmTextWatcher(private val dialog: SendPackageGoodDialog) : TextWatcher {
        /**
         * A dynamic proxy that sends every call to UnitInvocationHandler, so forwarding to it does
         * nothing.
         */
        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            UnitInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    private object UnitInvocationHandler : InvocationHandler {
        /**
         * Returns Unit for any call; here it only receives TextWatcher methods that return
         * nothing.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?) = Unit
    }

    override fun onResume() {
        super.onResume()
        // Brings the keyboard up on the id field each time the dialog resumes.
        binding.etOtherId.showKeyboard(200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the view lifecycle reaches ON_DESTROY, so it does not stay open
        // after the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                binding.etOtherId.hideKeyboard()
            }
        })
    }

}
