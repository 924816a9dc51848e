package app.ui.visibility

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View

/**
 * 控件显隐工具：show/visible 为 VISIBLE，hide/gone 为 GONE，invisible 为 INVISIBLE。
 * The same calls exist as View extensions in ViewVisibilityExt.kt. A null view is ignored.
 */
object ViewVisibilityUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    /** Takes the view out of its parent, if it has one. */
    fun remove(view: View?) {
        (view?.parent as? android.view.ViewGroup)?.removeView(view)
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /**
     * VISIBLE when visible is true, else GONE.
     */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The activity the view's context belongs to, unwrapping context wrappers; null when there is
     * none (e.g. an application context).
     */
    @JvmStatic
    fun findActivity(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    // The same calls under the other names the pages use.

    @JvmStatic
    fun visibleNow(view: View?) = show(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun setVisibilityVisible(view: View?) = show(view)

    @JvmStatic
    fun forceShow(view: View?) = show(view)

    @JvmStatic
    fun ensureVisible(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setVisibilityGone(view: View?) = hide(view)

    @JvmStatic
    fun goneNow(view: View?) = hide(view)

    @JvmStatic
    fun forceHide(view: View?) = hide(view)

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) = setVisible(view, visible)

    /**
     * The inflater of the view's context.
     */
    @JvmStatic
    fun inflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = inflater(view)

    @JvmStatic
    fun getInflater(view: View): LayoutInflater = inflater(view)

    /**
     * Runs the action on the view's thread after the current frame; a null view runs nothing.
     */
    @JvmStatic
    fun postSafely(view: View?, action: Runnable) {
        view?.post(action)
    }

    /**
     * Whether work meant for this view may still touch it: false for a null view or one whose
     * activity is finishing or destroyed; a view outside any activity counts as valid.
     */
    @JvmStatic
    fun isLifecycleValid(view: View?): Boolean {
        if (view == null) return false
        val activity = findActivity(view) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Runs the task for this view: at once while the view is attached to a window, else queued on
     * the view, which runs it once the view is attached.
     */
    @JvmStatic
    fun attachTask(view: View, task: Runnable) {
        if (view.isAttachedToWindow) task.run() else view.post(task)
    }
}
