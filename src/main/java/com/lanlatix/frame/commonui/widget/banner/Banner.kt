package com.lanlatix.frame.commonui.widget.banner

import adapter.ItemBinderRouter
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator

/**
 * An image carousel: the pages of its adapter in a pager that turns to the next page every
 * loopTime ms while its lifecycle owner is started, with an optional dot indicator and rounded
 * corners of bannerRadius px. A click on a page reports (position, item) to the banner listener.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)

    /** Auto-scroll interval in milliseconds. */
    var loopTime: Long = 3000L

    /** Corner radius in pixels; 0 leaves the corners square. */
    var bannerRadius: Int = 0
        set(value) {
            field = value
            clipToOutline = value > 0
            invalidateOutline()
        }

    private var marginTransformer: MarginPageTransformer? = null

    /** Gap between neighbouring pages in pixels, seen while a page turns. */
    var itemSpace: Int = 0
        set(value) {
            field = value
            val composite = compositePageTransformer
            marginTransformer?.let { composite.removeTransformer(it) }
            marginTransformer = MarginPageTransformer(value).also { composite.addTransformer(it) }
        }

    lateinit var indicator: CircleIndicator
        private set

    /** Auto-scroll interval in milliseconds, under the name the banner library callers use. */
    var delayTime: Long
        get() = loopTime
        set(value) { loopTime = value }

    /** Corner radius (px) of the indicator's dots; applies to the indicator set now or later. */
    var indicatorRadius: Float = 0f
        set(value) {
            field = value
            if (::indicator.isInitialized) indicator.indicatorConfig.indicatorRadius = value.toInt()
        }

    private var listener: ResultCallback? = null
    private var started = false

    /** The pager that shows the pages. */
    val viewPager2: ViewPager2 get() = pager

    /** Whether pages turn by themselves while the lifecycle owner is started. */
    var isAutoPlay: Boolean = true

    /** Whether the turn after the last page goes back to the first; else turning stops there. */
    var isLoop: Boolean = true

    /** The page shown when an adapter is set. */
    var startPosition: Int = 0

    /**
     * Transformers applied to the pages as they scroll; once used, it replaces the item-space
     * transformer (which it takes over when an item space is set).
     */
    val compositePageTransformer: CompositePageTransformer by lazy {
        CompositePageTransformer().also { composite ->
            if (itemSpace > 0) composite.addTransformer(MarginPageTransformer(itemSpace).also { marginTransformer = it })
            pager.setPageTransformer(composite)
        }
    }

    private val loopTask = object : Runnable {
        override fun run() {
            val count = adapter?.items?.size ?: 0
            if (count > 1) {
                if (!isLoop && pager.currentItem + 1 >= count) {
                    started = false
                    return
                }
                pager.currentItem = (pager.currentItem + 1) % count
            }
            postDelayed(this, loopTime)
        }
    }

    private val countObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (::indicator.isInitialized) indicator.setCount(adapter?.items?.size ?: 0)
        }
    }

    /** Told of each page the banner settles on (position in the adapter's items). */
    var pageChangeListener: callbacks.PageSelectionListener? = null

    var adapter: ItemBinderRouter? = null
        set(value) {
            field?.recyclerAdapter?.unregisterAdapterDataObserver(countObserver)
            field = value
            value?.onItemClick = { position, item -> listener?.onResult(position, item) }
            value?.recyclerAdapter?.registerAdapterDataObserver(countObserver)
            pager.adapter = value?.recyclerAdapter
            if (startPosition in 0 until (value?.items?.size ?: 0)) pager.setCurrentItem(startPosition, false)
            countObserver.onChanged()
        }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, bannerRadius.toFloat())
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (::indicator.isInitialized) indicator.setCurrent(position)
                pageChangeListener?.onPageSelected(position)
            }
        })
    }

    /** Uses the indicator; attachToBanner puts it over the banner's bottom centre. */
    fun setIndicator(indicator: CircleIndicator, attachToBanner: Boolean) {
        if (::indicator.isInitialized) removeView(this.indicator)
        this.indicator = indicator
        if (indicatorRadius > 0f) indicator.indicatorConfig.indicatorRadius = indicatorRadius.toInt()
        if (attachToBanner) {
            val margin = (resources.displayMetrics.density * 8).toInt()
            addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                bottomMargin = margin
            })
        }
        countObserver.onChanged()
    }

    /** Replaces the adapter's pages with [data]. */
    fun setData(data: List<Any>?) {
        adapter?.setDatas(data)
    }

    /** The banner library's name for [setLifecycleOwner]. */
    fun addBannerLifecycleObserver(owner: LifecycleOwner) = setLifecycleOwner(owner)

    fun setOnBannerListener(listener: ResultCallback?) {
        this.listener = listener
    }

    /** Reports a click on a page as (item, position). */
    fun setOnItemClickListener(listener: (Any?, Int) -> Unit) {
        setOnBannerListener(object : ResultCallback {
            override fun onResult(i: Int, obj: Any?) = listener(obj, i)
        })
    }

    /** The name the visitors guide uses for [setLifecycleOwner]. */
    fun bindLifecycle(owner: LifecycleOwner) = setLifecycleOwner(owner)

    /** Turns pages while the owner is started; stops for good when it is destroyed. */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = startLoop()
            override fun onStop(owner: LifecycleOwner) = stopLoop()
            override fun onDestroy(owner: LifecycleOwner) {
                stopLoop()
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /** Starts (or restarts) the auto-scroll. */
    fun start() = startLoop()

    /** Stops the auto-scroll. */
    fun stop() = stopLoop()

    private fun startLoop() {
        if (started || !isAutoPlay) return
        started = true
        postDelayed(loopTask, loopTime)
    }

    private fun stopLoop() {
        started = false
        removeCallbacks(loopTask)
    }
}
