/*
 * Acts as the nested-scrolling parent that splits vertical drags between an outer list, an inner
 * list and a header view, with an optional SmartRefreshLayout. The outer list and refresh layout
 * come from setParentRecyclerView, while the inner list and header arrive through LiveData once
 * setTarget binds a shared DualLiveDataViewModel. All the work happens in onNestedPreScroll,
 * chosen by which of the three views is the target and whether the header's top is 0. Flings and
 * post-scroll callbacks are left alone, and nothing is consumed until a header has been delivered.
 */
package com.lanlatix.frame.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import factory.BubbleImageLoader
import kotlin.math.abs
import app.mvvm.viewmodel.DualLiveDataViewModel

class NestedScrollingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val nestedScrollHelper = NestedScrollingParentHelper()
    /**
     * Its top within its parent drives every decision: 0 means pinned, and a positive value means
     * it still sits that far below the top.
     */
    private var headerView: View? = null

    private var parentRecyclerView: RecyclerView? = null
    private var childRecyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * A target is handled only when it matches one of these views; passing null for refreshLayout
     * makes the refresh handling below unreachable.
     */
    fun setParentRecyclerView(rv: RecyclerView?, refreshLayout: SmartRefreshLayout? = null) {
        parentRecyclerView = rv
        this.refreshLayout = refreshLayout
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val headerView = headerView ?: return
        val headerViewTop = headerView.top
        when (target) {
            parentRecyclerView -> {
                // 当用户上滑时，如果 RecyclerView 的 header view 可见，则RecyclerView 要先滑动一段距离让 header view 完全消失；当完全消失后，RecyclerView 的自身滑动才可以生效
                if (headerViewTop == 0) {
                    // With the header pinned, upward drags go entirely to the inner list, and
                    // downward ones go to it only while it can still move up, judged by the sign
                    // of dy.
                    if (dy > 0) {
                        childRecyclerView?.scrollBy(0, dy)
                        consumed[1] = dy                    // 声明消耗的位移
                    } else {
                        // 下滑时，内部列表向顶部滑动
                        if (childRecyclerView?.canScrollVertically(dy) == true) {
                            consumed[1] = dy                    // 声明消耗的位移
                            childRecyclerView?.scrollBy(0, dy)
                        }
                    }
                } else {
                    // Header offset 30 and dy 50 consume 20, leaving exactly 30 for the outer list
                    // to scroll itself so the header lands at 0; a smaller or downward dy is left
                    // wholly to the outer list.
                    if (headerViewTop < dy) {
                        consumed[1] = dy - headerViewTop               // 声明消耗的位移
                    }
                }
            }
            childRecyclerView -> {
                // 当用户下滑时，只要 RecyclerView 的header view 有任意部分不可见，则 RecyclerView 的自身滑动应该优先于 childRecyclerView
                if (headerViewTop == 0) {
                    if (dy < 0) {              // 下滑时可滑动距离不够，则滑动 parentRecyclerView
                        // The inner list's offset is how far it can still move back up. Offset 10
                        // and dy -40 scroll it by -10 and the outer list by -30, consuming all
                        // -40; an offset of at least |dy| leaves the drag to the inner list.
                        val off = childRecyclerView?.computeVerticalScrollOffset() ?: 0
                        if (off < abs(dy)) {
                            childRecyclerView?.scrollBy(0, -off)
                            parentRecyclerView?.scrollBy(0, -(abs(dy) - off))
                            consumed[1] = dy            // 声明消耗的位移
                        }
                    }
                } else {
                    if (dy < 0) {
                        // 下滑时 parentRecyclerView 不能再滑动时，才放行 childRecyclerView 的滑动
                        if (refreshLayout != null && parentRecyclerView?.canScrollVertically(dy) == false) {
                            refreshLayout?.let { layout ->
                                val refreshState = layout.ssSSs55
                                if (refreshState == RefreshState.None) {
                                    val reboundState = layout.S55S55sS55
                                    if (reboundState == RefreshState.Refreshing || reboundState == RefreshState.Loading) {
                                        layout.S55S55sS55 = RefreshState.None
                                    }
                                }
                                when (refreshState) {
                                    RefreshState.Refreshing -> {
                                        layout.S5s5SS()
                                    }
                                    RefreshState.Loading -> {
                                        layout.SssssSsSss()
                                    }
                                    else -> {
                                        if (layout.S555sSSsS.sss55SSsS5(0) == null) {
                                            layout.sSSSSSS(RefreshState.None)
                                        } else if (layout.ssSSs55.isHeader) {
                                            layout.sSSSSSS(RefreshState.PullDownCanceled)
                                        } else {
                                            layout.sSSSSSS(RefreshState.PullUpCanceled)
                                        }
                                    }
                                }
                            }
                        } else {
                            consumed[1] = dy            // 声明消耗的位移
                            parentRecyclerView?.scrollBy(0, dy)
                        }
                    } else if (dy in 1..(headerViewTop - 1)) {
                        // Reached for upward drags shorter than the header offset: with offset 30
                        // and dy 12, the outer list takes all 12 and the inner list stays still.
                        consumed[1] = dy                // 声明消耗的位移
                        parentRecyclerView?.scrollBy(0, dy)
                    } else {
                        // An upward drag of at least headerViewTop moves the outer list just
                        // enough to pin the header, and that distance is reported as consumed.
                        parentRecyclerView?.scrollBy(0, headerViewTop)
                        consumed[1] = headerViewTop    // 声明消耗的位移
                    }
                }
            }
            refreshLayout -> {
                // 当用户下滑时，只要 RecyclerView 的header view 有任意部分不可见，则 RecyclerView 的自身滑动应该优先于 childRecyclerView
                if (headerViewTop == 0) {
                    if (dy < 0) {              // 下滑时可滑动距离不够，则滑动 parentRecyclerView
                        // Same hand-off as for the inner list: a downward drag larger than the
                        // inner list's offset is split between the two lists.
                        val off = childRecyclerView?.computeVerticalScrollOffset() ?: 0
                        if (off < abs(dy)) {
                            childRecyclerView?.scrollBy(0, -off)
                            parentRecyclerView?.scrollBy(0, -(abs(dy) - off))
                            consumed[1] = dy            // 声明消耗的位移
                        }
                    }
                } else {
                    // Header offset 25 and dy 40 move the outer list 25 and consume 25, leaving 15
                    // for the refresh layout; downward drags and shorter upward ones go wholly to
                    // the outer list.
                    if (dy >= 0 && headerViewTop <= dy) {
                        parentRecyclerView?.scrollBy(0, headerViewTop)
                        consumed[1] = headerViewTop
                    } else {
                        consumed[1] = dy                    // 声明消耗的位移
                        parentRecyclerView?.scrollBy(0, dy)    // 同时父容器移动一段距离
                    }
                }
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {

    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        // Axes are kept in one of two helper fields, chosen by whether the scroll is touch-driven,
        // and onStopNestedScroll clears the same field to 0.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollHelper.S5sSss5Ss5 = axes
        } else {
            nestedScrollHelper.sss55SSsS5 = axes
        }
    }

    /**
     * Only a request for exactly the vertical axis is accepted; one that also carries the
     * horizontal flag is refused.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // 返回 true 表示开启嵌套滑动，父容器可以向子 View 分发事件
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollHelper.S5sSss5Ss5 = 0
        } else {
            nestedScrollHelper.sss55SSsS5 = 0
        }
    }

    fun setTarget(target: LifecycleOwner) {
        // Any other LifecycleOwner throws IllegalArgumentException.
        require(target is FragmentActivity || target is Fragment) { "target must be FragmentActivity or Fragment" }
        // The provider hands the same view model instance to every caller using this owner's
        // store, so whatever posts the inner list and header there reaches this layout; values
        // arrive only while the owner is at least started.
        val viewModel = ViewModelProvider(
            target as ViewModelStoreOwner,
            BubbleImageLoader()
        ).get(DualLiveDataViewModel::class.java)
        viewModel.primaryLiveData.observe(target) { childRecyclerView = it }
        viewModel.secondaryLiveData.observe(target) { headerView = it }
    }
}
