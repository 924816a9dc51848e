/*
 * Resolves a component's ViewModelStoreOwner: its fragment, else its activity, which must be
 * non-null.
 */
package com.lanlatix.weparty.room.member.component

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

private class ComponentOwnerProvider(
    private val component: ViewComponent
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = component.let { (it.fragment ?: it.activity!!) }
}
