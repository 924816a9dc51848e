/*
 * A centered game-styled dialog fragment with an optional header, title, message and a
 * confirm/cancel button pair. The companion factory stores text, colors, flags and the image Uri
 * in the arguments bundle, while callbacks, cancel flags and custom views go into instance fields.
 * When the base class calls initViews, the header, title, message and buttons are filled from both
 * sources in that order. resetWindowAttributes then sizes, centers and dims the window and applies
 * the cancel settings and the cancel listener to the dialog.
 */
package com.lanlatix.frame.commonui.game

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutGameDialogBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class GameDialog : BaseDialogFragment(R.layout.layout_game_dialog) {

    companion object {
        /**
         * 头文字
         */
        private const val KEY_HEADER_TITLE = "key_header_title"

        /**
         * 标题
         */
        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_COLOR = "title_color"

        /**
         * 描述
         */
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_MESSAGE_IMAGE_URI = "key_message_image_uri"

        /**
         * 确认的文言
         */
        private const val KEY_POSITIVE_TEXT = "positive_text"

        /**
         * 取消的文言
         */
        private const val KEY_NEGATIVE_TEXT = "negative_text"

        /**
         * 是否显示默认的确认按钮
         */
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"

        /**
         * 是否显示默认的取消按钮
         */
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"


        private const val KEY_HEADER_ICON_RES = "header_icon_res"
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"


        @JvmStatic
        fun newInstance(
            headerTitle: CharSequence?,
            @DrawableRes headerIconRes: Int,
            showTopCloseBtn: Boolean,
            title: CharSequence?,
            @ColorRes titleColor: Int,
            customTitleView: View?,
            message: CharSequence?,
            messageGravity: Int,
            messageImageUri: Uri?,
            customMessageView: View?,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            isDismissAfterClick: Boolean
        ): GameDialog {
            // Only bundle entries are kept by the framework when it recreates the fragment;
            // everything set on the instance below lives in plain fields.
            val arguments = Bundle().apply {
                putCharSequence(KEY_HEADER_TITLE, headerTitle)
                putCharSequence(KEY_TITLE, title)
                putCharSequence(KEY_MESSAGE, message)
                putInt(KEY_MESSAGE_GRAVITY, messageGravity)
                putCharSequence(KEY_POSITIVE_TEXT, positiveText)
                putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
                putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
                putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
                putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
                putInt(KEY_HEADER_ICON_RES, headerIconRes)
                putInt(KEY_TITLE_COLOR, titleColor)
                putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseBtn)
                putParcelable(KEY_MESSAGE_IMAGE_URI, messageImageUri)
            }
            val dialog = GameDialog()
            dialog.onNegative = onNegative
            dialog.onPositive = onPositive
            dialog.onDismiss = onDismiss
            dialog.onCancelListener = onCancelListener
            dialog.mCancelable = cancelable
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside

            dialog.customMessageView = customMessageView
            dialog.customTitleView = customTitleView

            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * Bound to the inflated layout_game_dialog view, so it is only usable once the view exists, as
     * in initViews.
     */
    private val binding by viewBinding(LayoutGameDialogBinding::bind)

    var onNegative: (() -> Unit)? = null
    var onPositive: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false

    var customTitleView: View? = null
    var customMessageView: View? = null


    /**
     * These two overrides report the flags stored by newInstance to the base class, and
     * resetWindowAttributes also pushes them to the dialog.
     */
    override fun getCancelable() = mCancelable

    override fun getCanceledOnTouchOutside() = mCanceledOnTouchOutside

    private fun initHeader() {
        // getInt returns 0 for a missing key, and 0 is the "no icon" value checked below.
        val headerIconRes = arguments?.getInt(KEY_HEADER_ICON_RES) ?: 0
        val headerTitle = arguments?.getCharSequence(KEY_HEADER_TITLE)
        // The true fallback applies only when arguments is null; a bundle without the key yields
        // false.
        val showCloseBtn = arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) ?: true
        // An empty or null header title hides both the text and the icon. The icon is hidden even
        // if an icon resource was given.
        if (headerTitle.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.headTv)
            ViewVisibilityUtils.hide(binding.headIv)
        } else {
            ViewVisibilityUtils.show(binding.headTv)
            ViewVisibilityUtils.show(binding.headIv)
            binding.headTv.text = headerTitle
            // With a zero resource the icon view stays visible and keeps whatever image the layout
            // gives it.
            if (headerIconRes != 0) {
                binding.headIv.setImageResource(headerIconRes)
            }
        }
        if (showCloseBtn) {
            ViewVisibilityUtils.show(binding.closeBtn)
            binding.closeBtn.setOnClickListener {
                this.dismissAllowingStateLoss()
            }
        } else {
            ViewVisibilityUtils.hide(binding.closeBtn)
        }
    }

    private fun initMessageView() {

        val messageImageUri = arguments?.getParcelable<Uri>(KEY_MESSAGE_IMAGE_URI)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // This is non-null whenever arguments exist, because getInt returns 0 for a missing key.
        // So the let below only skips when there are no arguments. For example, Gravity.CENTER
        // (17) centers the text, and 0 falls back to the view's start and top default.
        val messageGravity: Int? = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        if (!message.isNullOrEmpty()) {
            binding.messageTv.text = message
            messageGravity?.let {
                binding.messageTv.gravity = it
            }
            binding.messageTv.typeface = Typeface.DEFAULT

            // Together with LinkMovementMethod this lets spans in the message, such as
            // ClickableSpan, receive taps. The transparent highlight removes the colored flash on
            // the tapped link.
            binding.messageTv.setLinksClickable(true)
            binding.messageTv.highlightColor = Color.TRANSPARENT
            binding.messageTv.movementMethod = LinkMovementMethod.getInstance()
        }
        // The top image and the custom message view are applied whether or not there is message
        // text.
        messageImageUri?.let { uri: Uri ->
            binding.messageTopIv.setImageURI(uri, true)
        }
        // The container is cleared first so that running this again leaves a single custom view.
        customMessageView?.let {
            binding.customMessageFl.removeAllViews()
            binding.customMessageFl.addView(it)
        }
    }

    private fun initTitleView() {
        val title = arguments?.getCharSequence(KEY_TITLE)
        // There are three visible cases: text title only, custom title only, or both stacked. Only
        // when neither is present is the whole titleCl container hidden.
        if (!title.isNullOrEmpty() || customTitleView != null) {
            if (!title.isNullOrEmpty()) {
                binding.titleTv.text = title
                // A color resource of 0, which is also the value for a missing key, keeps the
                // layout's title color.
                arguments?.getInt(KEY_TITLE_COLOR)?.let {
                    if (it != 0) {
                        binding.titleTv.setTextColor(ResourceUtils.getColor(it))
                    }
                }
                ViewVisibilityUtils.show(binding.titleTv)
            } else {
                ViewVisibilityUtils.hide(binding.titleTv)
            }
            customTitleView?.let {
                ViewVisibilityUtils.show(binding.customTitleFl)
                binding.customTitleFl.removeAllViews()
                binding.customTitleFl.addView(it)
            } ?: ViewVisibilityUtils.hide(binding.customTitleFl)
            return
        }
        ViewVisibilityUtils.hide(binding.titleCl)
    }

    override fun initViews() {
        super.initViews()
        initHeader()
        initTitleView()
        initMessageView()
        // Each button has three outcomes. Non-empty text shows the button with that text. Empty
        // text with the default flag false hides it. Otherwise the button keeps its layout state
        // and default label.
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        if (!negativeText.isNullOrEmpty()) {
            ViewVisibilityUtils.show(binding.cancelButton)
            binding.cancelButton.text = negativeText
            binding.cancelButton.visibility = View.VISIBLE
        } else if (showDefaultCancel == false) {
            ViewVisibilityUtils.hide(binding.cancelButton)
        }
        // The confirm button is Medium whenever the cancel button can be visible, including when
        // the flag is null because there are no arguments. For example, negativeText null with
        // showDefaultCancel false gives Large, as confirm then stands alone.
        binding.confirmButton.buttonSize =
            if (!negativeText.isNullOrEmpty() || showDefaultCancel != false) {
                GameButton.GameButtonSize.Medium
            } else {
                GameButton.GameButtonSize.Large
            }

        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        if (!positiveText.isNullOrEmpty()) {
            ViewVisibilityUtils.show(binding.confirmButton)
            binding.confirmButton.text = positiveText
        } else if (showDefaultConfirm == false) {
            ViewVisibilityUtils.hide(binding.confirmButton)
        }
        // newInstance always stores this key, so the true default only covers a bundle built
        // elsewhere or missing arguments.
        val isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // The callback runs before dismissal, so it still sees the fragment attached. With
        // isDismissAfterClick false, the callback itself must close the dialog if needed.
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }
    }

    /**
     * The base handling runs first, then the caller's hook. This fires for every dismissal path,
     * including the top close button, both buttons and cancellation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 305dp converted to pixels, and the height follows the content. The
        // transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        window.setLayout(ScreenUtil.dpToPx(305F), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        // The edited attributes are assigned back so the window applies the new gravity and dim
        // amount (0.7 of full black behind the dialog).
        window.attributes = lp
        // The flags from newInstance are applied here, after the window is set up, and the stored
        // listener receives back-press or outside-touch cancellations.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }
}
