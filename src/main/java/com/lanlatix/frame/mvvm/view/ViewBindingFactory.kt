package com.lanlatix.frame.mvvm.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Makes the view-binding delegates of fragments, e.g.
 * `private val binding by ViewBindingFactory.create(this, FragmentXBinding::bind)`.
 */
object ViewBindingFactory {

    /**
     * The binding of [fragment]'s view, made with [viewBinder] on first read after each new view.
     */
    fun <T : ViewBinding> create(fragment: Fragment, viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> =
        FragmentViewBindingDelegate(viewBinder)
}
