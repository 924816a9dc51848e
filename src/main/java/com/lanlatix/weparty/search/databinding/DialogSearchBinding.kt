package com.lanlatix.weparty.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanlatix.weparty.search.R
import searchview.SearchBinding

/**
 * Binding of dialog_search (SearchDialog): title, back button and the included search layout.
 */
class DialogSearchBinding private constructor(
    private val rootView: LinearLayout,
    val backIv: AppCompatImageView,
    val title: AppCompatTextView,
    val searchLayout: SearchBinding,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSearchBinding {
            val root = inflater.inflate(R.layout.dialog_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): DialogSearchBinding = DialogSearchBinding(
            root as LinearLayout,
            find(root, R.id.back_iv),
            find(root, R.id.title),
            SearchBinding.bind(find(root, R.id.search_layout)),
        )
    }
}
