/*
 * Scroll view that either centres its single inflated child or, when the child is wider than the
 * view, scrolls it horizontally. In the scrolling case it appends a gap and a bitmap copy of the
 * child after the original. onFinishInflate wraps the child in a horizontal LinearLayout that
 * every later step works on. Attaching and layout post startAutoScroll, and the flags
 * scrollScheduled, animationStarted and copyAdded stop duplicate posts, animations and copies.
 * Detaching cancels the animator, resets the scroll and translation, and removes the copy.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

class AutoScrollHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Two density-independent pixels converted to pixels, e.g. density 3 gives 6.
     */
    private val gapPx: Int by lazy { (2 * resources.displayMetrics.density).toInt() }

    companion object {
        private const val DEFAULT_SCROLL_OFFSET = 0

        /**
         * 滚动启动逻辑，由 post 的 Runnable 触发
         */
        fun startAutoScroll(scrollView: AutoScrollHorizontalScrollView) {
            // Cleared first so a later attach or layout can post again, even when this run returns
            // early.
            scrollView.scrollScheduled = false
            if (!scrollView.isAttachedToWindow) return

            val child = scrollView.originalChild ?: return
            val childWidth = child.measuredWidth
            // Before measuring both widths are zero; returning leaves animationStarted false, so
            // the next onLayout posts another attempt.
            if (childWidth == 0 || scrollView.measuredWidth == 0) {
                return
            }

            // 考虑 child 的 margin
            val lp = child.layoutParams
            // Margins are read only from LinearLayout params; any other params count as zero
            // margin.
            val lParams = if (lp is LinearLayout.LayoutParams) lp else null
            val marginStart = lParams?.marginStart ?: 0
            val marginEnd = lParams?.marginEnd ?: 0
            // Example: a 300 px child with margins 8 and 8 gives 316.
            val totalChildWidth = childWidth + marginStart + marginEnd

            // Example: a 400 px view and a 316 px total give a translationX of 42.
            if (totalChildWidth <= scrollView.measuredWidth) {
                // 内容不足，居中显示
                scrollView.contentLayout?.translationX =
                    (scrollView.measuredWidth - totalChildWidth) / 2f
            } else {
                scrollView.contentLayout?.translationX = 0f
                if (!scrollView.copyAdded) {
                    scrollView.contentLayout?.let { layout ->
                        var bitmap: Bitmap? = null
                        // Guards createBitmap, which throws on a zero size; the height was not
                        // checked above.
                        if (child.measuredWidth > 0 && child.measuredHeight > 0) {
                            try {
                                val bmp = Bitmap.createBitmap(
                                    child.measuredWidth,
                                    child.measuredHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                // The child is drawn into the bitmap with a software layer, and
                                // its previous layer type is put back afterwards.
                                val prevLayerType = child.getLayerType()
                                if (prevLayerType != View.LAYER_TYPE_SOFTWARE) {
                                    child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                                }
                                child.draw(Canvas(bmp))
                                if (prevLayerType != View.LAYER_TYPE_SOFTWARE) {
                                    child.setLayerType(prevLayerType, null)
                                }
                                bitmap = bmp
                            } catch (e: Exception) {
                                // ignore
                            }
                        }
                        // When the snapshot fails, no copy is added and copyAdded stays false, but
                        // scrolling still starts.
                        if (bitmap != null) {
                            // Kept so clearCopies can recycle it once the copy is removed.
                            scrollView.cachedBitmap = bitmap
                            val spaceSecond = Space(scrollView.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    scrollView.gapPx,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            layout.addView(spaceSecond)
                            val imageView = ImageView(scrollView.context).apply {
                                setImageBitmap(bitmap)
                                scaleType = ImageView.ScaleType.CENTER
                            }
                            // The copy gets the original's start margin. At scroll position endX
                            // it therefore sits exactly where the original sat at scroll 0.
                            layout.addView(
                                imageView,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    this.marginStart = marginStart
                                })
                            scrollView.copyAdded = true
                        }
                    }
                }

                // Set before the animator exists so onLayout stops posting further starts.
                scrollView.animationStarted = true
                val startX = DEFAULT_SCROLL_OFFSET
                // Example: a total of 316 plus a 6 px gap gives 322.
                val endX = totalChildWidth + scrollView.gapPx
                scrollView.scrollTo(startX, 0)
                // 每像素 12 毫秒
                val duration = endX * 12L
                // With 322 px the run lasts 3864 ms, after a 1.5 s pause.
                val animator = ValueAnimator.ofInt(0, endX).apply {
                    this.duration = duration
                    startDelay = 1500L
                    interpolator = LinearInterpolator()
                    addUpdateListener(AutoScrollUpdateListener(scrollView, this))
                    addListener(AutoScrollEndListener(scrollView, this))
                }
                scrollView.scrollAnimator = animator
                animator.start()
            }
        }
    }

    /**
     * Stays null when nothing was inflated, and startAutoScroll then returns at once.
     */
    private var originalChild: View? = null
    private var contentLayout: LinearLayout? = null
    private var copyAdded = false
    internal var animationStarted = false
    private var scrollScheduled = false
    private var scrollAnimator: ValueAnimator? = null
    private var cachedBitmap: Bitmap? = null

    /**
     * 清除由自动滚动动画添加的所有 copy 视图
     */
    private fun clearCopies() {
        if (!copyAdded) return
        val layout = contentLayout ?: return
        // Index 0 is the original child; the gap and the image copy after it are removed from the
        // end.
        while (layout.childCount > 1) {
            layout.removeViewAt(layout.childCount - 1)
        }
        cachedBitmap?.recycle()
        cachedBitmap = null
        copyAdded = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With no child, originalChild and contentLayout stay null.
        if (childCount == 0) return
        val existing = getChildAt(0)
        // The child is detached before being wrapped, since a view can have only one parent.
        removeView(existing)
        originalChild = existing
        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            addView(existing)
        }
        addView(contentLayout)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Prevents a second pending start when the view is attached again before the posted one
        // runs.
        if (!scrollScheduled) {
            scrollScheduled = true
            post {
                startAutoScroll(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止所有动画与延迟任务，重置状态
        animationStarted = false
        scrollScheduled = false
        scrollAnimator?.cancel()
        scrollAnimator = null
        // Drops pending runnables, including a startAutoScroll posted but not yet run.
        handler?.removeCallbacksAndMessages(null)
        scrollTo(0, 0)
        contentLayout?.translationX = 0f
        clearCopies()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // 布局大小变化时
        if (changed && copyAdded) {
            // 调用清除（同时重置 copy 状态）
            clearCopies()
        }
        // Posts on each layout until an animation starts, which retries after an early return from
        // startAutoScroll.
        if (!animationStarted && !scrollScheduled) {
            // 尝试启动滚动
            scrollScheduled = true
            post {
                startAutoScroll(this)
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && copyAdded) {
            // 可见且有 copy 时：调用清除（同时重置 copy 状态）
            clearCopies()
        }
    }
}
