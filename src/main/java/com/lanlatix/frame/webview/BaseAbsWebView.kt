/*
 * Extends the platform web view with page settings, extra cache clearing and an optional
 * nested-scrolling mode. When that mode is on, a NestedScrollHelper owns the scroller and
 * nested-scrolling state. A touch listener feeds it, computeScroll steps its flings frame by
 * frame, and overScrollBy sends every scroll delta through its clamping. With no helper,
 * computeScroll and overScrollBy defer to the base view. The protected scroll-range and
 * onOverScrolled calls are exposed publicly so the helper can reach them.
 */
package com.lanlatix.frame.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.ViewCompat
import applog.Logger

abstract class BaseAbsWebView : WebView {
    /**
     * Null while nested scrolling is off; computeScroll and overScrollBy test it to choose between
     * the helper and the base behaviour.
     */
    private var scrollHelper: NestedScrollHelper? = null
    /**
     * Still false while the constructors run, so the setupScrollHelper call inside initWebSettings
     * creates nothing then; the helper appears only after setNestedScrollEnabled(true).
     */
    private var nestedScrollEnabled = false

    /**
     * Unlike the other two constructors, this one does not call initWebSettings, so callers using
     * it must apply the settings themselves.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebSettings()
    }

    /**
     * Builds a new helper on each call while the flag is set, replacing any earlier one, and gives
     * it the system touch slop and fling velocity limits.
     */
    fun setupScrollHelper() {
        if (nestedScrollEnabled) {
            val helper = NestedScrollHelper(this, this)
            scrollHelper = helper

            // 配置手势阈值
            val vc = ViewConfiguration.get(context)
            helper.touchSlop = vc.scaledTouchSlop
            helper.minFlingVelocity = vc.scaledMinimumFlingVelocity.toFloat()
            helper.maxFlingVelocity = vc.scaledMaximumFlingVelocity.toFloat()

            // 关闭自带的越界效果，越界由 helper 处理
            overScrollMode = OVER_SCROLL_NEVER
            // With the overscroll mode set to never just above, handleOverScroll gets zero
            // overscroll margins, so the page stays inside its range.
            helper.nestedHelper.setNestedScrollingEnabled(true)

            // Touch input goes to a listener holding this helper, so touch handling and
            // computeScroll share the same scroller and nested state.
            setOnTouchListener(WebViewTouchListener(helper))
        }
    }

    /**
     * After the base cache clear, also deletes two app databases by name; a failure there is
     * logged instead of thrown.
     */
    final override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: java.lang.Exception) {
            Logger.e("tag_web_view", "clearCache, e:$e", null)
        }
    }

    /**
     * Steps one frame of a helper-driven fling, where rawDy is the scroller's movement since the
     * last frame. Example: rawDy is 30 and the parent pre-consumes 10, leaving 20. With 5 px of
     * page left, the view moves 5 and 15 remain. If the parent then takes 15, nothing is left and
     * the fling continues; if it takes none, the leftover 15 stops the fling.
     */
    final override fun computeScroll() {
        val helper = scrollHelper ?: run {
            super.computeScroll()
            return
        }

        val scroller = helper.scroller
        // No fling is running, so there is nothing to step and no redraw is requested.
        if (scroller.isFinished) return

        scroller.computeScrollOffset()
        val currY = scroller.currY
        // lastScrollY is advanced at once so that the next frame measures only its own step.
        val rawDy = currY - helper.lastScrollY
        helper.lastScrollY = currY

        // 1. 预消费
        val consumed = helper.scrollConsumed
        // The array is shared across frames, so the vertical slot is cleared before the parent
        // writes into it.
        consumed[1] = 0
        helper.nestedHelper.dispatchNestedPreScroll(0, rawDy, consumed, null, ViewCompat.TYPE_NON_TOUCH)
        var unconsumedDy = rawDy - consumed[1]

        val host = helper.host
        val oldScrollY = host.scrollY

        // 2. 手动执行原生滚动
        if (unconsumedDy != 0) {
            // Scrolls the page itself, clamped to 0..maxVerticalScrollY with no overscroll
            // margins; the real move is then read back from scrollY rather than taken from the
            // request.
            helper.handleOverScroll(
                0, unconsumedDy, host.scrollX, oldScrollY, 0,
                helper.webView.maxVerticalScrollY, 0, 0
            )
            unconsumedDy -= (host.scrollY - oldScrollY)

            // 3. 后置分发：告诉父 View “我内部已经滚完了”，看父 View 要不要接管剩余空间
            consumed[1] = 0 // 重置传参
            // Offers the parent the part that the page could not absorb after its own scroll.
            helper.nestedHelper.dispatchNestedScroll(
                0, 0, 0, unconsumedDy,
                helper.windowOffset, ViewCompat.TYPE_NON_TOUCH, consumed
            )
            unconsumedDy -= consumed[1]
        }

        // 4. 仍有未消费的滑动（自己的容量到底且父 View 未接管）：刹车！
        if (unconsumedDy != 0) {
            // Leftover distance means both the page and the parent hit their limits, so the fling
            // ends instead of running on with no visible movement.
            scroller.abortAnimation()
            helper.nestedHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        // 5. 继续循环
        if (!scroller.isFinished) {
            // Schedules the next frame, which calls computeScroll again.
            host.postInvalidateOnAnimation()
        }
    }

    // 拦截 overScrollBy
    final override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        // With a helper, every delta goes to it, or is dropped when overScrollDisabled is set, and
        // true is returned so the base clamping never runs.
        val helper = scrollHelper
        val consumed = if (helper != null) {
            if (!helper.overScrollDisabled) {
                helper.handleOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY)
            }
            true // Helper 已接管，直接返回 true
        } else {
            super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        }
        return consumed
    }
    /**
     * Both attribute constructors call this, and so does the Activity constructor in BaseWebView.
     */
    fun initWebSettings() {
        // 绑定触摸事件监听器
        setupScrollHelper()
        val settings: WebSettings = settings
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.textZoom = 100
        settings.saveFormData = false
        settings.savePassword = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(this, true)
        // This is a static call and changes drawing for the whole process, not just this view.
        WebView.enableSlowWholeDocumentDraw()
        settings.defaultTextEncodingName = "utf-8"
        // 设置字符编码
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Removes these bridge names from the page if they are present; any failure is ignored.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
        } catch (e: Exception) {
        }
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Disabling only drops the helper, so computeScroll and overScrollBy go back to base
     * behaviour; enabling builds a fresh helper.
     */
    open fun setNestedScrollEnabled(enabled: Boolean) {
        this.nestedScrollEnabled = enabled
        if (enabled) setupScrollHelper() else scrollHelper = null
    }

    fun getNestedScrollingChild(): NestedScrollHelper? {
        return scrollHelper
    }

    /**
     * Exposes the protected onOverScrolled so NestedScrollHelper can apply its clamped position.
     */
    fun callOnOverScrolled(
        scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean
    ) {
        onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * Public wrappers around the protected range methods; NestedScrollHelper reads them to decide
     * whether the content can scroll.
     */
    public val computeHorizontalScrollExtent: Int
        get() = computeHorizontalScrollExtent()
    public val computeHorizontalScrollRange: Int
        get() = computeHorizontalScrollRange()
    public val computeVerticalScrollExtent: Int
        get() = computeVerticalScrollExtent()
    public val computeVerticalScrollRange: Int
        get() = computeVerticalScrollRange()

    /**
     * The largest scrollY the page can reach: content height less the visible height, never
     * negative.
     */
    public val maxVerticalScrollY: Int
        get() = (computeVerticalScrollRange() - computeVerticalScrollExtent()).coerceAtLeast(0)
}
