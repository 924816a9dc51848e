/*
 * A dialog for a backpack item that either applies a custom ID to the item or sends the item to
 * another user together with a custom ID. The caller sets packageInfo and opType, and optionally
 * giveToUserInfo, giveToCount and roomId, before showing it; initViews reads opType to pick which
 * inputs are visible. Three text watchers call updateConfirmBtnStatus after every edit, so the
 * confirm button follows which fields are filled. On confirm, Use calls usePackageCustomId; Send
 * calls batchSendMyPackage directly for a fixed target, or otherwise looks the typed ID up and
 * passes the found user to a confirmation dialog resolved by route.
 */
package com.lanlatix.weparty.backpack.dialog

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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.databinding.DialogCustomIdOperationBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import keyboard.KeyboardUtils as KeyboardUtil
import resource.ResourceUtils
import app.common.base.Result2
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class CustomIdOperationDialog : BaseDialogFragment(R.layout.dialog_custom_id_operation) {

    /**
     * Resolved lazily, so requireActivity() only runs on first use, which happens when confirm is
     * tapped and the fragment is attached.
     */
    private val profileViewModel by lazy { ProfileModule.getProfileViewModel(requireActivity()) }

    private val binding by viewBinding(DialogCustomIdOperationBinding::bind)

    override val fgTag: String = "CustomIdOperationDialog"

    /**
     * Scoped to the activity, so other fragments in the same activity that use this factory share
     * the same instance.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels {
        BackpackViewModelFactory()
    }

    /**
     * Blocks repeated confirm taps while a user lookup is in flight: it is set just before
     * queryByName and cleared when the observer receives any result.
     */
    private var isRequestUserInfo = false

    // 传递给弹窗的背包信息
    var packageInfo: UserPackageInfo? = null

    // 传递给弹窗的转增用户信息，有传代表要赠送给固定用户
    var giveToUserInfo: UserInfo? = null

    // 赠送对象的数量
    var giveToCount: Int? = 0

    // 传递给弹窗的操作类型，决定弹窗展示逻辑
    var opType: Int? = null

    /**
     * Used only by the fixed-target send, where it is passed to batchSendMyPackage unchanged, null
     * included.
     */
    var roomId: Long? = null

    /**
     * Recomputed on each read, so the confirm, keyboard and send logic always follow the current
     * giveToUserInfo.
     */
    private val showGiveToUser get() = giveToUserInfo != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // If opType is null or has no matching type, this returns before the listeners are
        // attached, so Cancel and Confirm have no handlers.
        val type = opType?.let { PackageItemOpType.fromType(it) } ?: return
        when (type) {
            PackageItemOpType.Send -> {
                binding.etEnterCustomId.isVisible = false
                // Send always shows the custom ID field; the target is then either the fixed user
                // card or the free-text etOtherId field.
                binding.etGiveId.isVisible = true

                if (showGiveToUser) { // 礼物转增
                    binding.clGiveToUser.show() // 给指定用户赠送
                    updateGiveToUserInfo(giveToUserInfo)
                    binding.etOtherId.hide()
                } else {
                    binding.clGiveToUser.hide()
                    binding.etOtherId.show()
                }
            }

            PackageItemOpType.Use -> {
                binding.etEnterCustomId.isVisible = true
                binding.etGiveId.isVisible = false
                binding.etOtherId.isVisible = false
                binding.clGiveToUser.hide()
            }

            else -> {}
        }

        // Watchers go on all three fields, hidden ones included; updateConfirmBtnStatus only reads
        // the fields that matter for the current type.
        val enterCustomIdWatcher = EnterCustomIdWatcher(this)
        binding.etEnterCustomId.addTextChangedListener(enterCustomIdWatcher)

        val giveIdWatcher = GiveIdWatcher(this)
        binding.etGiveId.addTextChangedListener(giveIdWatcher)

        val otherIdWatcher = OtherIdWatcher(this)
        binding.etOtherId.addTextChangedListener(otherIdWatcher)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 隐藏键盘
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardUtil.hideKeyboard(binding.etOtherId)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the keyboard reopens when the dialog comes back to the
        // foreground.
        showKeyboard()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // Fixes the width at 303dp and lets the height wrap its content; the transparent
            // background leaves only the layout's own shape visible over a 0.7 dim.
            setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }

    private fun showKeyboard() {
        val type = opType?.let { PackageItemOpType.fromType(it) } ?: return
        when (type) {
            // With a fixed target the custom ID field gets focus; otherwise the target ID field
            // does.
            PackageItemOpType.Send -> KeyboardUtil.showKeyboard(if (showGiveToUser) binding.etGiveId else binding.etOtherId, 200)
            PackageItemOpType.Use -> KeyboardUtil.showKeyboard(binding.etEnterCustomId, 200)
            else -> {}
        }
    }

    private fun onConfirmClick() {
        val type = opType?.let { PackageItemOpType.fromType(it) } ?: return
        // Without a type or packageInfo, a confirm tap does nothing.
        val packageInfo = packageInfo ?: return
        when (type) {
            PackageItemOpType.Send -> { // 赠送
                val customId = binding.etGiveId.text.toString()
                // A leading zero is rejected before any request: "0123" shows the tip, while
                // "1230" continues.
                if (customId.startsWith("0")) {
                    ToastUtils.showToast(com.lanlatix.weparty.R.string.store_id_start_with_0_tip, 0)
                    return
                }
                if (showGiveToUser) { // 固定用户赠送
                    // A fixed target without a uid makes the tap a silent no-op.
                    val targetUid = giveToUserInfo?.uid ?: return
                    // customId.toLongOrNull() gives null for text that does not fit a Long, such
                    // as more than 19 digits, and null is then sent. A null giveToCount becomes 0.
                    backpackViewModel.batchSendMyPackage(
                        ProfileModule.getSelfUid(),
                        packageInfo,
                        giveToCount ?: 0,
                        listOf(targetUid),
                        customId.toLongOrNull(),
                        roomId
                    ).observe(viewLifecycleOwner) { result ->
                        ToastUtils.showResult(result)
                        dismiss()
                    }
                } else {
                    val giveToSid = binding.etOtherId.text.toString()
                    // An empty target ID, or a lookup that is still pending, ends the tap here.
                    if (giveToSid.isEmpty() || isRequestUserInfo) {
                        return
                    }
                    isRequestUserInfo = true
                    KeyboardUtil.hideKeyboard(binding.etGiveId)
                    profileViewModel?.queryByName(giveToSid)?.observe(viewLifecycleOwner) {
                        isRequestUserInfo = false
                        when (it) {
                            is Result2.Success -> {
                                // The confirmation dialog is fetched by route path. Its arguments
                                // carry the package, the typed target ID, the user that was found
                                // and the custom ID as a raw string.
                                val dialog = (Router.getService("/send_package_item_confirm_dialog") as BaseDialogFragment?)?.also { fragment ->
                                    fragment.arguments = Bundle().apply {
                                        putParcelable("extra_package_info", packageInfo)
                                        putString("extra_give_to_sid", giveToSid)
                                        putParcelable("extra_give_to_user_info", it.data)
                                        putString("extra_custom_id", customId)
                                    }
                                }
                                // This dialog dismisses only when an activity is present; if the
                                // router returned null, nothing is shown but the dismiss still
                                // happens.
                                activity?.let { act ->
                                    dialog?.show(act.supportFragmentManager)
                                    dismiss()
                                }
                            }

                            is Result2.Failed -> {
                                // On failure the dialog stays open, so the user can correct the ID
                                // and tap again.
                                ToastUtils.showError(it)
                            }

                            else -> {}
                        }
                    }
                }
            }

            PackageItemOpType.Use -> { // 使用自定义ID
                // The keyboard is hidden before the leading-zero check, so it closes even when the
                // input is rejected.
                KeyboardUtil.hideKeyboard(binding.etEnterCustomId)
                if (binding.etEnterCustomId.text.toString().startsWith("0")) {
                    ToastUtils.showToast(com.lanlatix.weparty.R.string.store_id_start_with_0_tip, 0)
                    return
                }
                // Unlike the Send path, the custom ID is passed here as the raw string, not
                // converted to Long.
                backpackViewModel.usePackageCustomId(packageInfo, binding.etEnterCustomId.text.toString())
                    .observe(viewLifecycleOwner) {
                        ToastUtils.showResult(it)
                        dismiss()
                    }
            }

            else -> {}
        }
    }

    /**
     * Public so the nested watcher classes can call it after each edit.
     */
    fun updateConfirmBtnStatus() {
        val type = opType?.let { PackageItemOpType.fromType(it) } ?: return
        when (type) {
            PackageItemOpType.Send -> {
                // Example: without a fixed target, etOtherId "abc" with an empty etGiveId disables
                // the button, and filling both enables it; with a fixed target only etGiveId
                // counts.
                binding.tvConfirm.isEnabled = (!showGiveToUser && binding.etOtherId.text.toString().isNotEmpty() && binding.etGiveId.text.toString().isNotEmpty())
                        || (showGiveToUser && binding.etGiveId.text.toString().isNotEmpty())
            }
            PackageItemOpType.Use -> {
                binding.tvConfirm.isEnabled = binding.etEnterCustomId.text.toString().isNotEmpty()
            }
            else -> {}
        }
    }

    /**
     * A null user leaves the card views unchanged; the short ID is shown through the
     * common_short_id format string.
     */
    private fun updateGiveToUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        binding.ivGiveToAvatar.setImageUrl(userInfo.url)
        binding.tvGiveToName.text = userInfo.name
        binding.tvGiveToId.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, userInfo.shortId)
    }

    // 自定义ID输入改变监听
    class EnterCustomIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpTextWatcher() {
        /**
         * Each watcher holds its dialog and overrides only afterTextChanged; beforeTextChanged and
         * onTextChanged go to the proxy from noOpTextWatcher, whose handler ignores every call.
         */
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    // 赠送ID输入框输入改变监听
    class GiveIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpTextWatcher() {
        /**
         * Same behaviour as the other two watchers, attached to the custom ID field used for
         * sending.
         */
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    // 其他ID输入框改变监听
    class OtherIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpTextWatcher() {
        /**
         * Attached to the target ID field, which is shown only for a Send without a fixed user.
         */
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}

// 空实现的 TextWatcher 代理，未覆盖的回调不做处理
private fun noOpTextWatcher(): TextWatcher =
    Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher
