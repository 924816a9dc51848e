/*
 * Builds the full-screen match-intent screen. The selection component is registered in onPreInit
 * in FULL mode inside the info layout. initViews lays out a page under a transparent status bar
 * with a remote cover image and a "people matching" line whose random number is highlighted. It
 * then plays a downloaded SVGA animation once the file is available. Both methods share the same
 * lazily inflated binding.
 */
package com.lanlatix.weparty.message.match

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import app.ui.binding12.SvgaTopBarBinding
import com.lanlatix.weparty.message.match.component.ChatMatchIntentSelectComp
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import resource.ResourceUtils
import statusbar.StatusBarHelper
import java.io.File

class ChatMatchIntentSelectActivity : BaseActivity() {

    /**
     * With NONE there is no locking, so the binding must only be touched from the main thread. The
     * first access inflates it, and later accesses reuse that instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SvgaTopBarBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<DownloadViewModel>()
    override fun onPreInit() {
        ChatMatchIntentSelectComp(this, binding.infoLayout, ChatMatchIntentSelectComp.From.FULL).registerLifecycle()
    }
    override fun initViews() {
        // Content would otherwise draw under the transparent status bar, so its top margin is set
        // to the status bar height below.
        StatusBarHelper.setTransparentStatusBar(this)

        setNavigationBarColorRes(R.color.black)
        setContentView(binding.rootLayout)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarHelper.getStatusBarHeight(this@ChatMatchIntentSelectActivity)
        binding.cover.setImageUrl(App.instance.ossService.getObjectUrl("/big_img/match_chat/match_bg.png"))
        binding.topBar.setBackCallback {
            finish()
        }
        // nextInt's upper bound is exclusive, so the value lies in 1000..9999 and always has four
        // digits, e.g. "4821".
        val randomNumber = Random.nextInt(1000, 10000).toString()
        val fullText = ResourceUtils.getString(com.lanlatix.weparty.message.R.string.message_match_people, randomNumber)
        val numberColor = ResourceUtils.getColor(R.color.color_FF1DF9FF) // 特定的颜色
        val spannableString = SpannableStringBuilder(fullText)

        // 找到数字的位置并设置颜色
        val startIndex = spannableString.indexOf(randomNumber)
        // Assuming the number sits at index 3 of the formatted text, the span range is 3 until 7,
        // with an exclusive end.
        val endIndex = startIndex + randomNumber.length
        spannableString.setSpanSafely(
            ForegroundColorSpan(numberColor),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE // 设置 Span 的范围
        )

        // The size span covers the same range as the color span, so only the number is both tinted
        // and enlarged to 18dp.
        spannableString.setSpanSafely(
            AbsoluteSizeSpan(ScreenUtil.dpToPx(18f)),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE // 设置 Span 的范围
        )

        binding.countText.text = spannableString
        // The result is observed with this activity as lifecycle owner. A null or empty path
        // leaves the SVGA view untouched.
        viewModel.downloadResource(App.instance.ossService.getObjectUrl("/big_img/match_chat/prepare_match.svga")).observe(this) { data ->
            data?.use()?.takeIf { it.isNotEmpty() }?.let { filePath ->
                binding.svgaView.isVisible = true
                binding.svgaView.setFile(File(filePath))
            }
        }
    }
}
