/*
 * Builds and shows a configurable confirmation dialog as a dialog fragment. Most settings (texts,
 * colours, images, flags, countdown) go into the fragment's argument bundle through newInstance,
 * and the view code reads them back when the views are set up. Callbacks, the custom view and the
 * cancel flags are stored on instance fields instead. Setup reads the header icon first, then the
 * title and message, then the buttons, and the theme last, because the theme's background depends
 * on whether a header icon was set. Window size and cancel behaviour are applied in onStart. An
 * optional countdown timer keeps the confirm button disabled until it finishes, and the timer is
 * cancelled when the view is destroyed.
 */
package com.lanlatix.frame.commonui.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

/**
 * common dialog for show ui
 */
open class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {
    private val binding: LayoutCommonDialogBinding by viewBinding(LayoutCommonDialogBinding::bind)

    /**
     * Set by newInstance, not stored in the arguments, so it exists only on this instance. Runs
     * before any dismiss when the confirm button is clicked.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    /**
     * click the button while dismiss the dialog
     */
    private var isDismissAfterClick = true

    var onDismiss: (() -> Unit)? = null
    /**
     * Stays false unless newInstance copies in the caller's flag. onStart pushes it and the next
     * field onto the dialog, and getCancelable and getCanceledOnTouchOutside report them.
     */
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false
    var onCancelListener: DialogInterface.OnCancelListener? = null
    /**
     * A colour resource id read from the arguments. When non-zero it overrides the title colour
     * chosen by the theme. The message colour is not affected.
     */
    @ColorRes private var titleColor = 0

    /**
     * The initializer is only a starting value. updateThemeColor replaces it with the value from
     * the arguments before it is used.
     */
    @ColorInt
    var themeColor = CommonThemeColor.WHITE.value

    /**
     * When set, this view is added under the message. Like the callbacks, it is held only on this
     * instance and not in the bundle.
     */
    var customMessageView: View? = null

    private var positiveCountDownTimer: CountDownTimer? = null

    override fun initViews() {
        initHeader()
        initTitleMessageView()
        // Defaults to dismissing when the key or the whole bundle is missing.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // Bundle.getBoolean returns false for a missing key. This value is null only when there
        // are no arguments, and in that case the confirm button keeps its layout state.
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        // Caller text takes precedence over the visibility flag. For example, positiveText "OK"
        // with showDefaultConfirm false still shows an "OK" button.
        if (positiveText?.isNotEmpty() == true) {
            binding.tvConfirm.text = positiveText
        } else if (showDefaultConfirm == false) {
            binding.tvConfirm.isVisible = false
        }
        // A missing key reads as 0, which means no countdown.
        val countdownMs = arguments?.getLong(KEY_POSITIVE_COUNTDOWN_MS) ?: 0L
        // The countdown applies only to a visible confirm button. It stays disabled until
        // PositiveCountdownTimer.onFinish enables it again.
        if (binding.tvConfirm.isVisible && countdownMs > 0L) {
            binding.tvConfirm.isEnabled = false
            // Cancels any timer left from an earlier setup pass, so two timers never write to the
            // same button.
            positiveCountDownTimer?.cancel()
            positiveCountDownTimer = PositiveCountdownTimer(countdownMs, this, positiveText).apply {
                start()
            }
        }
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        // A missing key reads as false here. The cancel button is made visible only by caller text
        // or by this flag being true; otherwise it is left as the layout has it.
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        if (negativeText?.isNotEmpty() == true) {
            binding.tvCancel.text = negativeText
            binding.tvCancel.isVisible = true
        } else if (showDefaultCancel == true) {
            binding.tvCancel.isVisible = true
        }
        // Must run after initHeader, because the background choice reads headerIconUri.
        updateThemeColor()
    }

    private fun initEvent() {
        // Routes through the public onPositiveClick, so a click and a direct call behave the same.
        binding.tvConfirm.setOnClickListener { onPositiveClick(it) }
        binding.tvCancel.setOnClickListener {
            // The callback runs before the dismiss, while the dialog is still attached.
            onNegative?.invoke()
            if (isDismissAfterClick) {
                // Dismissing with state loss allowed avoids an exception when the click arrives
                // after the host's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /** The confirm button's click. */
    fun onPositiveClick(v: View) {
        onPositive?.invoke()
        if (isDismissAfterClick) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Filled by initHeader and read again by updateThemeColor to pick the half-height background
     * variants.
     */
    private var headerIconUri: Uri? = null
    private fun initHeader() {
        headerIconUri = arguments?.getParcelable(KEY_HEADER_ICON_URI)
        if (headerIconUri != null) {
            binding.headerIv.isVisible = true
            binding.headerIv.setImageURI(headerIconUri, true)
        }
        // The close button only dismisses the dialog. It does not invoke onNegative or onPositive.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) == true) {
            ViewVisibilityUtils.show(binding.topCloseBtn)
            binding.topCloseBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
        } else {
            ViewVisibilityUtils.hide(binding.topCloseBtn)
        }
    }

    private fun initTitleMessageView() {
        // A missing key reads as 0, which hides the top background image.
        val topBgRes = arguments?.getInt(KEY_TOP_BG_RES) ?: 0
        binding.let {
            if (topBgRes != 0) {
                it.ivTopBg.isVisible = true
                it.ivTopBg.setImageResource(topBgRes)
            } else {
                it.ivTopBg.isVisible = false
            }
            val topImgUri = arguments?.getParcelable<Uri>(KEY_TOP_IMG_URI)
            // These sizes are copied straight into the layout params, in pixels. The Builder sends
            // a URI only when both are positive; other callers can pass 0.
            val topImgWidth = arguments?.getInt(KEY_TOP_IMG_WIDTH) ?: 0
            val topImgHeight = arguments?.getInt(KEY_TOP_IMG_HEIGHT) ?: 0
            if (topImgUri != null) {
                it.ivTop.isVisible = true
                val layoutParams = it.ivTop.layoutParams
                layoutParams.width = topImgWidth
                layoutParams.height = topImgHeight
                it.ivTop.layoutParams = layoutParams
                it.ivTop.setImageURI(topImgUri, true)
            } else {
                it.ivTop.isVisible = false
            }

            val title = arguments?.getCharSequence(KEY_TITLE)
            val message = arguments?.getCharSequence(KEY_MESSAGE)
            val messageGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
            titleColor = arguments?.getInt(KEY_TITLE_COLOR) ?: 0
            // With a title, the message goes into tvMessage. Without one, tvMessage is hidden and
            // the message is shown in the title view instead, so a message-only dialog uses the
            // title slot.
            if (title?.isNotEmpty() == true) {
                it.tvTitle.text = title
                initMessageView(it.tvMessage, message, messageGravity)
            } else {
                it.tvMessage.isVisible = false
                initMessageView(it.tvTitle, message, messageGravity)
            }

            // Runs on every setup pass, and the same view instance is added each time.
            if (customMessageView != null) {
                it.flSubBlock.isVisible = true
                it.flSubBlock.addView(customMessageView)
            }
        }
    }

    private fun initMessageView(
        textView: TextView,
        message: CharSequence?,
        messageGravity: Int?
    ) {
        // Both null and "" hide the target view, so a dialog with no title and no message shows
        // neither text view.
        if (message.isNullOrEmpty()) {
            textView.isVisible = false
        } else {
            textView.text = message
            textView.isVisible = true
            // This is null only when there are no arguments. A missing key inside a bundle reads
            // as 0.
            if (messageGravity != null) {
                textView.gravity = messageGravity
            }
            textView.typeface = Typeface.DEFAULT
            //设置链接可点击
            textView.linksClickable = true
            // LinkMovementMethod makes link spans in the text clickable, and the transparent
            // highlight suppresses the coloured flash when one is tapped.
            textView.highlightColor = Color.TRANSPARENT
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun isDialogAlive(): Boolean {
        val activity = activity
        // Every condition must hold: a live activity that is not finishing or destroyed, a
        // fragment that is added and not detached, and an existing dialog.
        return activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached && dialog != null
    }

    override fun onStart() {
        super.onStart()
        // Skips window setup when the host is going away or there is no dialog.
        if (isDialogAlive().not()) {
            return
        }
        dialog?.window?.apply {
            // The width is 80% of the screen and the height wraps the content. For example, a 1080
            // px wide screen gives 864 px.
            setLayout((ScreenUtil.getScreenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the content layout's drawable define the
            // visible shape.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        // Cancel settings are applied here from the fields set by newInstance, not from the
        // arguments.
        dialog?.setOnCancelListener(onCancelListener)
    }

    private fun updateThemeColor() {
        // A missing key reads as 0, which is not the default WHITE value. The fallback to WHITE
        // applies only when the arguments are null.
        themeColor = arguments?.getInt(KEY_THEME_COLOR) ?: CommonThemeColor.WHITE.value
        // This local variable shadows the titleColor field. It holds a resolved colour, while the
        // field holds a resource id.
        var titleColor = ResourceUtils.getColor(R.color.color_222222)
        val background = when (themeColor) {
            // GREEN switches the text to white on a green background. Any other value keeps dark
            // text on the default background. Both branches use the half variant when a header
            // icon is shown.
            CommonThemeColor.GREEN.value -> {
                titleColor = ResourceUtils.getColor(R.color.white)
                if (headerIconUri == null) {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_green_bg)
                } else {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_green_bg)
                }
            }
            else -> {
                if (headerIconUri == null) {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_bg)
                } else {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_bg)
                }
            }
        }
        binding.tvConfirm.applyTheme(themeColor)
        binding.tvCancel.applyTheme(themeColor)
        // A confirm text colour given by the caller wins over the theme's.
        val positiveTextColor = arguments?.getInt(KEY_POSITIVE_TEXT_COLOR) ?: 0
        // Treated as a colour resource id. A value of 0, including an absent key, leaves the
        // colour set by applyTheme.
        if (positiveTextColor != 0) {
            binding.tvConfirm.setTextColor(ResourceUtils.getColor(positiveTextColor))
        }
        binding.contentLayout.background = background
        // A caller's title colour wins over the theme colour, but the message always uses the
        // theme's text colour.
        if (this.titleColor != 0) {
            binding.tvTitle.setTextColor(ResourceUtils.getColor(this.titleColor))
        } else {
            binding.tvTitle.setTextColor(titleColor)
        }
        binding.tvMessage.setTextColor(titleColor)
    }

    /**
     * 正向倒数计时器
     */
    class PositiveCountdownTimer(
        millisInFuture: Long,
        private val dialog: CommonDialog,
        private val positiveText: CharSequence?
    ) : CountDownTimer(millisInFuture, 1000L) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // This reaches into the dialog's binding, so it must not run after the view is
            // destroyed. onDestroyView cancels the timer to prevent that.
            dialog.binding.tvConfirm.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            dialog.binding.tvConfirm.isEnabled = true
            // Restores the caller's text, or the default confirm string when none was given. The
            // countdown label has replaced whatever was shown before.
            dialog.binding.tvConfirm.text = if (positiveText.isNullOrEmpty()) {
                ResourceUtils.getString(R.string.commonui_confirm)
            } else {
                positiveText
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timer so that no tick or finish touches a view that no longer exists.
        positiveCountDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached once the view exists. They use the fields at click time, so
        // callbacks set later still take effect.
        initEvent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs after the base class has handled the dismissal, whether it
        // came from a button, the close button or a cancel.
        onDismiss?.invoke()
    }

    override fun getCancelable(): Boolean {
        return mCancelable
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    override fun isShowing(): Boolean {
        // Reports false when no dialog has been created yet.
        return dialog?.isShowing ?: false
    }

    /**
     * Builds the common dialog from a message and one confirm button: [setButton]'s action runs
     * on confirm; the default cancel button closes it.
     */
    class DialogBuilder {
        /**
         * Only a message and one button are kept. Everything else uses createDialog's defaults,
         * which include a visible default cancel button and cancel on back or outside touch.
         */
        private var content: CharSequence? = null
        private var buttonText: CharSequence? = null
        private var onButton: (() -> Unit)? = null

        fun setContent(content: CharSequence?) = apply { this.content = content }

        fun setButton(text: CharSequence?, onClick: () -> Unit) = apply {
            buttonText = text
            onButton = onClick
        }

        /**
         * Shows with the fixed tag through the show override at the end of the class.
         */
        fun show(fragmentManager: FragmentManager): CommonDialog =
            createDialog(message = content, positiveText = buttonText, onPositive = onButton).also { it.show(fragmentManager) }
    }

    /**
     * Builds the common dialog through chained setters: the message ([setContent]) under an
     * optional title and top image, a confirm button ([positiveText], running [onPositive]) and a
     * cancel button ([negativeText], running [onNegative]), both in the [positiveColor] theme (a
     * CommonThemeColor value).
     */
    class Builder {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var onNegative: (() -> Unit)? = null
        @ColorInt
        private var themeColor: Int = CommonThemeColor.WHITE.value
        @ColorRes
        private var titleColor: Int = 0
        /**
         * These default to false, unlike createDialog's defaults of true. A Builder dialog is
         * therefore not cancellable unless setCancelable or setTouchOutSideCancelable is called.
         */
        private var cancelable: Boolean = false
        private var canceledOnTouchOutside: Boolean = false
        private var hasCloseButton: Boolean = false
        @DrawableRes
        private var imgResId: Int = 0
        private var imgWidth: Int = 0
        private var imgHeight: Int = 0

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setTitleColor(@ColorRes color: Int) = apply { this.titleColor = color }
        fun setContent(content: CharSequence?) = apply { this.message = content }
        fun positiveText(text: CharSequence?) = apply { this.positiveText = text }
        fun negativeText(text: CharSequence?) = apply { this.negativeText = text }
        fun onPositive(action: () -> Unit) = apply { this.onPositive = action }
        fun onNegative(action: () -> Unit) = apply { this.onNegative = action }
        /** The buttons' theme: a CommonThemeColor value. */
        fun positiveColor(@ColorInt themeColor: Int) = apply { this.themeColor = themeColor }
        fun setCancelable(cancelable: Boolean = true) = apply { this.cancelable = cancelable }
        fun setTouchOutSideCancelable() = apply { this.canceledOnTouchOutside = true }
        fun setHasCloseButton(has: Boolean) = apply { this.hasCloseButton = has }
        fun setImgResId(@DrawableRes resId: Int) = apply { this.imgResId = resId }
        fun setImgWidthAndHeight(width: Int, height: Int) = apply {
            this.imgWidth = width
            this.imgHeight = height
        }

        /**
         * Messages are always centred and a default cancel button is requested, whether or not
         * negativeText is set.
         */
        fun build(): CommonDialog = createDialog(
            title = title,
            message = message,
            positiveText = positiveText,
            onPositive = onPositive,
            negativeText = negativeText,
            onNegative = onNegative,
            cancelable = cancelable,
            canceledOnTouchOutside = canceledOnTouchOutside,
            themeColor = themeColor,
            titleColor = titleColor,
            // A top image given by resource: at the size given, else as the top background.
            middleContentTopResId = if (imgWidth > 0 && imgHeight > 0) 0 else imgResId,
            topImgUri = if (imgResId != 0 && imgWidth > 0 && imgHeight > 0) Uri.parse("res:///$imgResId") else null,
            topImgWidth = imgWidth,
            topImgHeight = imgHeight,
            isShowCloseBtn = hasCloseButton,
        )

        /** Builds the dialog and shows it (nothing without a fragment manager). */
        fun show(fragmentManager: FragmentManager?, tag: String = TAG): CommonDialog? =
            fragmentManager?.let { fm -> build().also { it.show(fm, tag) } }
    }

    /**
     * The key strings below name the argument bundle entries. The writer in newInstance and the
     * readers in the view code must use the same names, or the values will not be found.
     */
    companion object {
        private const val TAG = "CommonDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_HEADER_ICON_URI = "header_icon_uri"
        /**
         * countdown of positive button in ms, if it > 0, the positive button stays disabled until the countdown ends
         */
        private const val KEY_POSITIVE_COUNTDOWN_MS = "positive_countdown_ms"

        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"

        private const val KEY_TITLE_COLOR = "title_color"

        private const val KEY_THEME_COLOR = "theme_color"

        private const val KEY_TOP_BG_RES = "top_bg_res"
        private const val KEY_TOP_IMG_URI = "top_img_uri"
        private const val KEY_TOP_IMG_WIDTH = "top_img_width"
        private const val KEY_TOP_IMG_HEIGHT = "top_img_height"
        private const val KEY_POSITIVE_TEXT_COLOR = "positive_text_color"

        /**
         * newInstance with every argument optional: callers pass the same arguments in the same
         * order, or name only those they set. [view] is the custom message view,
         * [middleContentTopResId] the image above the content, [positiveTextColor] a colour
         * resource for the confirm text (0: the theme's).
         */
        @JvmStatic
        fun createDialog(
            headerIconUri: Uri? = null,
            title: CharSequence? = null,
            message: CharSequence? = null,
            @GravityInt messageGravity: Int = android.view.Gravity.CENTER,
            positiveText: CharSequence? = null,
            onPositive: (() -> Unit)? = null,
            showDefaultConfirm: Boolean = true,
            negativeText: CharSequence? = null,
            onNegative: (() -> Unit)? = null,
            showDefaultCancel: Boolean = true,
            cancelable: Boolean = true,
            onDismiss: (() -> Unit)? = null,
            canceledOnTouchOutside: Boolean = true,
            cancelListener: DialogInterface.OnCancelListener? = null,
            dismissAfterClick: Boolean = true,
            @ColorInt themeColor: Int = CommonThemeColor.WHITE.value,
            @ColorRes titleColor: Int = 0,
            view: View? = null,
            @DrawableRes middleContentTopResId: Int = 0,
            topImgUri: Uri? = null,
            topImgWidth: Int = 0,
            topImgHeight: Int = 0,
            isShowCloseBtn: Boolean = false,
            positiveCountdownMs: Long = 0L,
            @ColorRes positiveTextColor: Int = 0,
        ): CommonDialog = newInstance(
            headerIconUri, title, message, messageGravity,
            positiveText, onPositive, showDefaultConfirm,
            negativeText, onNegative, showDefaultCancel,
            cancelable, onDismiss, canceledOnTouchOutside, cancelListener, dismissAfterClick,
            themeColor, titleColor, view, middleContentTopResId, topImgUri, topImgWidth, topImgHeight,
            isShowCloseBtn, positiveCountdownMs
        ).apply {
            // newInstance has no parameter for this colour, so it is added to the bundle
            // afterwards. The bundle is non-null here because newInstance always sets it.
            if (positiveTextColor != 0) {
                arguments?.putInt(KEY_POSITIVE_TEXT_COLOR, positiveTextColor)
            }
        }

        /**
         * Shows a dialog with [message], a confirm button running [onPositive] and a cancel button
         * ([negativeText], or the default one); [positiveButtonBixColor] is the CommonThemeColor of
         * its buttons.
         */
        @JvmStatic
        fun showCommonDialog(
            message: CharSequence?,
            onPositive: (() -> Unit)?,
            fragmentManager: FragmentManager,
            positiveButtonBixColor: Int = CommonThemeColor.WHITE.value,
            title: CharSequence? = null,
            positiveText: CharSequence? = null,
            negativeText: CharSequence? = null,
        ): CommonDialog = newInstance(
            null, title, message, android.view.Gravity.CENTER,
            positiveText, onPositive, true,
            negativeText, null, true,
            true, null, true, null, true,
            positiveButtonBixColor, 0, null, 0, null, 0, 0, false, 0L
        ).also { it.show(fragmentManager) }

        @JvmStatic
        fun newInstance(
            headerIconUri: Uri?,
            title: CharSequence?,
            message: CharSequence?,
            @GravityInt messageGravity: Int,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            cancelListener: DialogInterface.OnCancelListener?,
            dismissAfterClick: Boolean,
            @ColorInt themeColor: Int,
            @ColorRes titleColor: Int,
            customMessageView: View?,
            @DrawableRes topBgRes: Int,
            topImgUri: Uri?,
            topImgWidth: Int,
            topImgHeight: Int,
            isShowCloseBtn: Boolean,
            positiveCountdownMs: Long
        ): CommonDialog {
            // Every value that fits in a Bundle goes here, so it is available whenever the views
            // are set up.
            val args = Bundle().apply {
                putCharSequence(KEY_TITLE, title)
                putCharSequence(KEY_MESSAGE, message)
                putInt(KEY_MESSAGE_GRAVITY, messageGravity)
                putCharSequence(KEY_POSITIVE_TEXT, positiveText)
                putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
                putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
                putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
                putBoolean(KEY_IS_DISMISS_AFTER_CLICK, dismissAfterClick)
                putInt(KEY_THEME_COLOR, themeColor)
                putParcelable(KEY_HEADER_ICON_URI, headerIconUri)
                putInt(KEY_TITLE_COLOR, titleColor)
                putInt(KEY_TOP_BG_RES, topBgRes)
                putParcelable(KEY_TOP_IMG_URI, topImgUri)
                putInt(KEY_TOP_IMG_WIDTH, topImgWidth)
                putInt(KEY_TOP_IMG_HEIGHT, topImgHeight)
                putBoolean(KEY_SHOW_TOP_CLOSE_BTN, isShowCloseBtn)
                putLong(KEY_POSITIVE_COUNTDOWN_MS, positiveCountdownMs)
            }
            // Callbacks, the custom view and the cancel flags cannot go into the bundle, so they
            // are assigned directly to the new instance's fields.
            return CommonDialog().apply {
                this.onNegative = onNegative
                this.onPositive = onPositive
                this.onDismiss = onDismiss
                this.onCancelListener = cancelListener
                this.mCancelable = cancelable
                this.mCanceledOnTouchOutside = canceledOnTouchOutside
                this.customMessageView = customMessageView
                this.arguments = args
            }
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        // Every show without an explicit tag uses the same fixed tag.
        show(fragmentManager, TAG)
    }
}
