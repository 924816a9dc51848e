/*
 * Shows an SVGA check result as colored text in a dialog and copies the animation name when the
 * text is tapped. The caller stores a result with setResult before the view is created.
 * onViewCreated then builds the report with getHighLightText and binds it to tv_info. The report
 * lists basic info, bitmap memory and a per-frame size check, and every pass or fail word in it
 * gets a green or red span.
 */
package com.opensource.svgaplayer.checker

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.svga2.SvgaCheckResult
import com.lanlatix.frame.util.copyToClipboard
import com.opensource.svgaplayer.R
import java.util.Locale

class SVGACheckDialog : DialogFragment(R.layout.dialog_svga_check) {

    /**
     * Null until setResult is called; with null, the text view shows an empty string and tapping
     * copies nothing.
     */
    private var result: SvgaCheckResult? = null

    private fun copySvgaName() {
        val name = result?.name ?: return
        // The name is used both as the clipboard label and as the copied text.
        copyToClipboard(name, name)
        Toast.makeText(context, "SVGA名称已复制到粘贴板", Toast.LENGTH_SHORT).show()
    }

    private fun getHighLightText(): SpannableStringBuilder? {
        val text = result?.run {
            buildString {
                append("SVGA信息").append("\n")
                append("  name:").append(name).append("\n")
                append("  width:").append(width).append("\n")
                append("  height:").append(height).append("\n")
                append("  fps:").append(fps).append("\n")
                append("  frames:").append(frames).append("\n")

                append("\n\n")
                append("内存").append("\n")
                // The raw size is divided by 1024 twice, so 5242880 shows as 5.0MB with one
                // decimal; Locale.US keeps the decimal separator a dot.
                val ram = frameBitmapRamSize / 1024f / 1024f
                append("  frameBitmapRamSize:")
                    .append(String.format(Locale.US, "%.1f", ram))
                    .append("MB")
                    .append("\n")
                append("\n\n")
                append("可能存在不合规Case:").append("\n")
                if (inValidFrameList.isEmpty()) {
                    append("  帧检查:通过").append("\n")
                } else {
                    append(
                        "  帧检查:不通过(当前动效大小是${width}x${height},检测到以下帧过大,可能存在不合规,请确认是否需要调整)"
                    ).append("\n")
                    // The allowed range runs from the animation size up to 1.5 times it, truncated
                    // to whole numbers, so a 300x200 animation gives 300x200 ~ 450x300.
                    append("  期望范围是(").append(width).append("x").append(height)
                        .append(" ~ ")
                        .append((width * 1.5f).toInt()).append("x")
                        .append((height * 1.5f).toInt())
                        .append(")")
                        .append("\n")
                    inValidFrameList.forEach { frame ->
                        append("     ").append(frame.key)
                            .append(" --- width:")
                            .append(frame.width)
                            .append(", height:")
                            .append(frame.height)
                            .append("}")
                            .append("\n")
                    }
                }
            }
        }
        if (text.isNullOrEmpty()) return null

        // 设置通过为绿色或者不通过为红色
        val ssb = SpannableStringBuilder(text)
        //match start 通过
        var start = 0
        while (start >= 0) {
            // Case-sensitive search from start; each hit colors the two characters of the word,
            // then start moves one past the hit so the next search finds the next occurrence.
            start = text.indexOf("通过", start, false)
            if (start < 0) {
                break
            }

            ssb.setSpan(
                ForegroundColorSpan(Color.GREEN),
                start,
                start + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ++start
        }

        //match start 不通过
        start = 0
        while (start >= 0) {
            // Same scan for the three-character fail word; running out of matches returns the
            // builder.
            start = text.indexOf("不通过", start, false)
            if (start < 0) {
                return ssb
            }

            ssb.setSpan(
                ForegroundColorSpan(Color.RED),
                start,
                start + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ++start
        }
        return ssb
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no tv_info view, nothing is bound.
        view.findViewById<AppCompatTextView>(R.id.tv_info)?.let { tvInfo ->
            val info = getHighLightText()
            tvInfo.text = info ?: ""
            tvInfo.setOnClickListener { copySvgaName() }
        }
    }

    fun setResult(result: SvgaCheckResult?) {
        this.result = result
    }

}
