/*
 * Loads the room background URL from RoomMemberViewModel into binding.coverImage and, once the
 * image has loaded, finds the dominant colour of its bottom strip. The path runs observeViewModel,
 * then setImageUrl with a BackgroundImageLoadCallback, then notifyBgUpdate, then fetchBgBaseColor,
 * which waits for a laid-out, non-empty view before drawing it to a bitmap for extractBottomColor.
 * The colour and the cropped strip go to the optional Callback.
 */
package com.lanlatix.weparty.room.member.component

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.GiftEffectBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.room.member.listener.ConditionPreDrawListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.util.ColorUtil
import com.tencent.libtcpag.PAGImageView
import kotlin.math.max
import resource.ResourceUtils

class BackgroundStyleComp(
    lifecycleOwner: LifecycleOwner,
    val binding: GiftEffectBinding,
    private val memberListener: Callback?
) : ViewComponent(lifecycleOwner) {

    private var bgNeedsUpdate = false
    /**
     * Recorded before the load finishes, so a repeated emission of the same URL starts no new load
     * even if the first one failed.
     */
    private var bgUrl: String? = null

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Null, empty and unchanged URLs return early, leaving the current cover in place.
        memberViewModel.backgroundLiveData.observe(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty() || url == bgUrl) return@observe
            bgUrl = url
            bgNeedsUpdate = true
            binding.coverImage.setImageUrl(url, BackgroundImageLoadCallback(this, url))
        }
    }

    fun notifyBgUpdate(view: View) {
        bgNeedsUpdate = false
        fetchBgBaseColor(view) { (color, bitmap) ->
            memberListener?.notifyBackgroundUpdate(color, bitmap)
        }
    }

    private fun fetchBgBaseColor(view: View, onResult: (Pair<Int, Bitmap?>) -> Unit) {
        // handled makes the sampling run at most once; from then on the condition keeps returning
        // true.
        var handled = false
        // 在绘制前检查，直到取到背景底色为止
        val condition = {
            if (!handled && view.isLaidOut && view.width > 0 && view.height > 0) {
                handled = true
                onResult(extractBottomColor(view.drawToBitmap()))
            }
            handled
        }
        // One listener object is registered both for pre-draw passes and for attach-state changes.
        ConditionPreDrawListener(view, condition).let {
            view.viewTreeObserver.addOnPreDrawListener(it)
            view.addOnAttachStateChangeListener(it)
        }
    }

    /**
     * 取图片底部的主色调，返回 (颜色, 底部区域的位图)
     */
    private fun extractBottomColor(bitmap: Bitmap?): Pair<Int, Bitmap?> {
        // A missing, recycled or empty bitmap yields the fallback colour and no strip.
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return Pair(transparentColor, null)
        }
        // 底部 1/60 高度的区域，至少一行
        val top = bitmap.height - max(1, (bitmap.height * 0.016666668f).toInt())
        val rect = Rect(0, top, bitmap.width, bitmap.height)
        val width = rect.width()
        val height = rect.height()
        val pixelCount = width * height
        val pixels = IntArray(pixelCount)
        bitmap.getPixels(pixels, 0, width, rect.left, rect.top, width, height)
        // Buckets per channel: 72 hue steps of 5 degrees, and 16 steps each for saturation and
        // value.
        val hsvBucket = intArrayOf(72, 16, 16)
        var baseColor: Int? = null
        // 每个分桶数须在 [1, 1024) 内
        if (hsvBucket.firstOrNull { it < 1 || it >= 1024 } == null) {
            // 按 HSV 分桶统计不透明像素：key -> (数量, 平均 HSV)
            val buckets = HashMap<Int, Pair<Int, FloatArray>>()
            // 16 needs 5 bits, so indices 0..16 fit and hue sits above bit 10. Example: HSV (200,
            // 0.5, 0.75) gives indices 40, 8, 12 and key 40960 + 256 + 12 = 41228.
            val saturationBits = 32 - Integer.numberOfLeadingZeros(hsvBucket[1])
            val valueBits = 32 - Integer.numberOfLeadingZeros(hsvBucket[2])
            for (i in 0 until pixelCount) {
                val color = ColorUtil.blendColor(pixels[i], null)
                // Pixels not fully opaque are skipped, so a transparent strip leaves no bucket and
                // the fallback colour.
                if (Color.alpha(color) < 255) continue
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                val hueIndex = (hsv[0] * hsvBucket[0] / 360).toInt()
                val saturationIndex = (hsvBucket[1] * hsv[1]).toInt()
                val valueIndex = (hsvBucket[2] * hsv[2]).toInt()
                val key = (hueIndex shl (saturationBits + valueBits)) or (saturationIndex shl valueBits) or valueIndex
                // Each bucket keeps a running HSV mean: count 3 with hue 100 plus a hue of 104
                // becomes count 4, hue (300 + 104) / 4 = 101.
                val bucket = buckets[key]?.let { (count, average) ->
                    Pair(count + 1, FloatArray(3) { (count.toFloat() * average[it] + hsv[it]) / max(1, count + 1) })
                } ?: Pair(1, hsv)
                buckets[key] = bucket
            }
            // Removing the largest bucket lets the next maxByOrNull find the runner-up; ties
            // follow map iteration order.
            val first = buckets.maxByOrNull { it.value.first }?.let { buckets.remove(it.key) }
            if (first != null) {
                val second = buckets.maxByOrNull { it.value.first }?.value
                // The runner-up is blended only with at least half the pixels, by integer
                // division: 101 needs 50.
                baseColor = if (second != null && second.first >= first.first / 2) {
                    // 前两个分桶数量接近时按数量加权合并
                    val total = first.first + second.first
                    Color.HSVToColor(FloatArray(3) {
                        // Hue wraps, so a gap over 180 degrees shifts the second hue by 360.
                        // Example: 100 px at 350 and 60 px at 10 give 370, then (22200 + 35000) /
                        // 160 = 357.5.
                        val secondValue = if (it == 0 && second.second[0] - first.second[0] > 180f) second.second[0] - 360f
                        else if (it == 0 && first.second[0] - second.second[0] > 180f) second.second[0] + 360f
                        else second.second[it]
                        val mixed = (second.first.toFloat() * secondValue + first.first.toFloat() * first.second[it]) / total
                        if (it == 0) (mixed + 360f) % 360f else mixed
                    })
                } else {
                    Color.HSVToColor(first.second)
                }
            }
        }
        // The strip is returned even when no colour was found.
        return Pair(baseColor ?: transparentColor, Bitmap.createBitmap(bitmap, rect.left, rect.top, width, height))
    }

    /**
     * 递归收集 TextureView、SurfaceView 和 PAGImageView 渲染图层
     */
    private fun collectTopEntries(root: ViewGroup?): List<View> {
        root ?: return emptyList()
        val result = mutableListOf<View>()
        for (child in root.children) {
            child.run {
                if (this is TextureView || this is SurfaceView || this is PAGImageView) {
                    result.add(this)
                }
                collectTopEntries(this as? ViewGroup).run {
                    if (isNotEmpty()) result.addAll(this)
                }
            }
        }
        return result
    }

    /**
     * Told the background's base colour (and its bottom strip) once the background image has
     * loaded, so the card can match it.
     */
    interface Callback {
        fun notifyBackgroundUpdate(color: Int, bitmap: Bitmap?) {
        }
    }

    companion object {

        /**
         * Fallback colour when there is no bitmap or no opaque pixel.
         */
        private val transparentColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.transparent)
    }
}
