package com.lanlatix.weparty.room.micseat

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import app.ui.visibility.ViewVisibilityUtils
import java.lang.ref.WeakReference

/**
 * 动态装饰视图的抽象基类。
 *
 * 该类负责懒加载、添加和管理动态视图的生命周期。
 * 在需要时才将视图附加到布局中。
 *
 * @param V 视图的具体类型，必须是 View 的子类。
 * @param dynamicLayers 布局的实例，用于添加视图。
 * @param viewId 视图的资源ID。
 */
abstract class AbsDynamicDecorView<V : View>(
    @IdRes val viewId: Int,
    private val dynamicLayers: DecorDynamicLayers
) {

    /**
     * Held weakly, so once the view is collected the next show() or view() call adds it again.
     */
    var viewRef : WeakReference<V?> = WeakReference(null)

    private var requestedVisible = false

    /**
     * 初始化视图的属性。
     *
     * 在视图被附加到布局中之后调用。
     * 可以在这里设置初始的属性值，例如图片、文本或触摸事件监听器。
     *
     * @param view 需要初始化的视图实例。
     */
    protected open fun onViewCreated(view: V) = Unit


    /**
     * 判断是否挂载
     */
    fun isViewAttached(): Boolean {
        val view = viewRef.get()
        // A cached view that has been detached from the window counts as not attached.
        return view != null && view.isAttachedToWindow
    }

    /**
     * 视图已存在时直接执行 block，否则先添加视图，添加完成后再执行 block。
     */
    @MainThread
    private fun getViewInner(block: (V.() -> Unit) ) {
        var view = viewRef.get()
        if (view == null) {
            // When no view is cached, creation is handed to a task attached to the seat view;
            // block runs once the view has been added, and the second callback caches it in
            // viewRef before onViewReady.
            val task = SafeAddViewTask(dynamicLayers, viewId, { block(it as V) }, {
                view = it as V
                viewRef = WeakReference(view)
                onViewCreated(it)

            })
            ViewVisibilityUtils.attachTask(dynamicLayers.seatView, task)
        } else {
            block(view!!)
        }
    }

    /**
     * 显示视图。
     */

    @MainThread
    fun show() {
        requestedVisible = true
        getViewInner {
            if (requestedVisible) ViewVisibilityUtils.show(this) else ViewVisibilityUtils.hide(this)
        }
    }


    @MainThread
    fun hide() {
        // Hiding never creates the view; with nothing cached it only records the request for a pending show.
        requestedVisible = false
        val view = viewRef.get() ?: return
            ViewVisibilityUtils.hide(view)
    }

    /**
     *  显示/隐藏
     */
    @MainThread
    fun setVisible(visible: Boolean) {
        if (visible) show() else hide()
    }



    fun withView(action: (V) -> Unit) {
        getViewInner { action(this) }
    }
}
