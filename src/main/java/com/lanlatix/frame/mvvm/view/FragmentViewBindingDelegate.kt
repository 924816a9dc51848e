package com.lanlatix.frame.mvvm.view

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's current view with viewBinder on first read; the binding is made again
 * when the fragment gets a new view, so a recreated view is never read through a stale binding.
 * Reading it while the fragment has no view throws, as requireView does.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val current = binding
        if (current != null && boundView === view) {
            return current
        }
        return viewBinder(view).also {
            binding = it
            boundView = view
        }
    }
}

/**
 * The view binding of this fragment's view, e.g. `by viewBinding(FragmentXBinding::bind)`.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(viewBinder)

/**
 * The view binding of an activity, inflated with its layoutInflater on first read; the activity
 * sets binding.root as its content view itself.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(viewBindingFactory: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { viewBindingFactory(layoutInflater) }
