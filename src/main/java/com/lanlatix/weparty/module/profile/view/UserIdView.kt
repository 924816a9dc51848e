/*
 * Shows a user's id in one of three looks chosen from UserInfo: a string good id drawn into an
 * SVGA animation sized to how wide the text renders, a numeric good id shown either as a styled
 * label or, from level 58 up, as an SVGA tag, or a plain short id label. Layout attributes read
 * once in init decide whether the copy icon and background padding apply. setUserInfo picks the
 * look, calls updateCopyIcon in the label cases and installs a click listener that either copies
 * the short id or opens UserIdCopyDialog.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.frame.util.ViewUtils.setSafeClickListener
import com.lanlatix.frame.util.setDrawableRes
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.ui.binding11.SvgaImageBinding
import resource.ResourceUtils
import app.svga.text.GoodsTextFactory
import app.svga.text.LevelTagFactory
import toast.ToastUtils
import app.ui.visibility.gone
import app.ui.visibility.hide
import androidx.core.view.isVisible
import app.ui.visibility.show

class UserIdView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Only affects the start padding of the plain short id label: 6dp when true, 0 when false.
     */
    private val showBg: Boolean
    @ColorInt
    private var normalTextColor = ResourceUtils.getColor(R.color.white)
    private val binding = SvgaImageBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Controls the copy icon's visibility and the whole click behaviour: when false, the click
     * listener returns before doing anything.
     */
    private val showCopyBtn: Boolean

    init {
        // When the view is created without attrs, both flags are false and the text color stays
        // white.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.UserIdView)
            showCopyBtn = ta.getBoolean(R.styleable.UserIdView_show_copy_btn, false)
            showBg = ta.getBoolean(R.styleable.UserIdView_show_bg, false)
            normalTextColor = ta.getColor(R.styleable.UserIdView_id_text_color, ResourceUtils.getColor(R.color.white))
            ta.recycle()
        } else {
            showCopyBtn = false
            showBg = false
        }
        binding.apply {
            ivCopy.isVisible = showCopyBtn
            tvId.setTextColor(normalTextColor)
        }
    }

    /**
     * A nonzero good id below level 58 gets the good id copy icon, and a missing or zero good id
     * gets the plain copy icon. A nonzero good id at level 58 or above sets no drawable, so the
     * label keeps whatever it had before.
     */
    private fun updateCopyIcon(info: UserInfo) {
        if (showCopyBtn) {
            var drawRes: Int? = null
            // A null goodIdInfo counts as a good id of 0.
            if ((info.goodIdInfo?.goodId ?: 0) != 0) {
                if (info.level < 58) {
                    drawRes = R.drawable.profile_good_id_copy_ic
                }
            } else {
                drawRes = R.drawable.profile_copy_ic
            }
            if (drawRes != null) {
                setDrawableRes(binding.tvId, drawRes)
            }
        }
    }

    /**
     * The new color is applied at once, even over a good id color, and is reused the next time the
     * plain short id is shown.
     */
    fun setNormalTextColor(@ColorInt color: Int) {
        normalTextColor = color
        binding.tvId.setTextColor(color)
    }

    fun setUserInfo(userInfo: UserInfo, copyClickStat: (() -> Unit)? = null) {
        val strGoodIdInfo = userInfo.strGoodIdInfo
        val goodIdInfo = userInfo.goodIdInfo
        val label = binding.tvId
        val ivGoodId = binding.ivGoodId
        val svga = binding.svgaEffectId
        // A non-empty string good id takes priority over any numeric good id.
        if (strGoodIdInfo != null && strGoodIdInfo.strGoodId.isNotEmpty()) {
            label.hide()
            svga.show()
            ivGoodId.gone()
            val strGoodId = strGoodIdInfo.strGoodId
            // The text is measured at 20 px to choose the animation asset and its width.
            val paint = TextPaint().apply {
                textSize = 20f
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                isFakeBoldText = true
            }
            // The animation and its width depend on how wide the id text renders
            val textWidth = paint.measureText(strGoodId)
            // For example, text measuring 100 px selects profile_sid_5_7.svga with a 98dp width,
            // and text measuring 130 px selects profile_sid_8_10.svga with a 124dp width.
            val svgaId = when {
                textWidth < 70 -> {
                    "profile_sid_1_4.svga"
                }

                textWidth < 120 -> {
                    "profile_sid_5_7.svga"
                }

                else -> {
                    "profile_sid_8_10.svga"
                }
            }
            val svgaWidth = when {
                textWidth < 70 -> {
                    ScreenUtil.dpToPx(73f)
                }

                textWidth < 120 -> {
                    ScreenUtil.dpToPx(98f)
                }

                else -> {
                    ScreenUtil.dpToPx(124f)
                }
            }
            when {
                // The text is shrunk only after the asset and width are chosen from the 20 px
                // measurement. For example, 160 px becomes 18 and 210 px becomes 16.
                textWidth >= 200 -> {
                    paint.textSize = 16f
                }
                textWidth >= 150 -> {
                    paint.textSize = 18f
                }
            }
            if (svgaId.isNotEmpty()) {
                // The height is fixed at 20dp, while the width follows the text-width bucket.
                svga.layoutParams = svga.layoutParams.apply {
                    width = svgaWidth
                    height = ScreenUtil.dpToPx(20f)
                }
                // The factory receives the paint, which may have been shrunk.
                svga.setAsset(svgaId, GoodsTextFactory(strGoodId, paint))
            }
        } else {
            if (goodIdInfo != null && goodIdInfo.goodId != 0) {
                label.text = "${goodIdInfo.goodId}"
                // Below level 58 the id is a styled label. From 58 up it is an SVGA tag with a
                // fixed 76dp width.
                if (userInfo.level < 58) {
                    label.show()
                    svga.gone()
                    ivGoodId.show()
                    label.setTextColor(ResourceUtils.getColor(R.color.color_FFFF4B00))
                    label.setBackgroundResource(R.drawable.label_good_id_bg)
                    updateCopyIcon(userInfo)
                    // Each branch sets visibility, background and start padding itself, because
                    // setUserInfo can run again on the same view and must overwrite what an
                    // earlier call left behind.
                    label.setPaddingRelative(ScreenUtil.dpToPx(24f), label.paddingTop, label.paddingEnd, label.paddingBottom)
                } else {
                    label.hide()
                    svga.show()
                    ivGoodId.gone()
                    svga.layoutParams = svga.layoutParams.apply {
                        width = ScreenUtil.dpToPx(76f)
                    }
                    val id = "${goodIdInfo.goodId}"
                    svga.setAsset(
                        "profile_custom_id_bg.svga",
                        LevelTagFactory(
                            id,
                            R.color.white,
                            R.color.color_FFFFE34E,
                            R.color.color_7D000000
                        )
                    )
                }
            } else {
                label.show()
                svga.gone()
                ivGoodId.visibility = View.GONE
                label.setTextColor(normalTextColor)
                label.setBackgroundResource(R.drawable.profile_sid_bg)
                updateCopyIcon(userInfo)
                if (showBg) {
                    label.setPaddingRelative(ScreenUtil.dpToPx(6f), label.paddingTop, label.paddingEnd, label.paddingBottom)
                } else {
                    label.setPaddingRelative(0, label.paddingTop, label.paddingEnd, label.paddingBottom)
                }
                // The short id is formatted through the profile_short_id string resource.
                label.text = ResourceUtils.getString(
                    R.string.profile_short_id,
                    userInfo.shortId
                )
            }
        }
        // Each call replaces the listener on binding.root, so a click always acts on the most
        // recently set userInfo.
        setSafeClickListener({
            if (!showCopyBtn) return@setSafeClickListener
            copyClickStat?.invoke()
            // When either good id check passes, all three ids are passed to a dialog as arguments.
            // Otherwise the short id is copied directly.
            if (userInfo.hasGoodId() || userInfo.hasStrGoodInfo()) {
                val act = context
                val goodId = userInfo.goodIdInfo
                val shortId = "${userInfo.shortId}"
                val strGoodId = userInfo.strGoodIdInfo
                val dialog = UserIdCopyDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("copy_str_good_id", strGoodId)
                        putParcelable("copy_good_id_info", goodId)
                        putString("copy_short_id", shortId)
                    }
                }
                // The dialog is shown only when the context is a FragmentActivity; in any other
                // context the click does nothing further.
                if (act is FragmentActivity) {
                    dialog.show(act.supportFragmentManager)
                }
            } else {
                val ret = "${userInfo.shortId}".copyToClipboard(
                    "${userInfo.shortId}"
                )
                // The toast appears only when copyToClipboard reports success.
                if (ret) {
                    ToastUtils.show(R.string.profile_id_copied, Toast.LENGTH_SHORT)
                }
            }
        }, binding.root)
    }
}
