/*
 * Gives view components a fixed start-up order: after the parent's onCreate, setupViews runs and
 * then loadData. Both do nothing unless overridden.
 */
package app.view.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

open class BaseComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        setupViews()
        loadData()
    }

    open fun setupViews() = Unit

    open fun loadData() = Unit
}
