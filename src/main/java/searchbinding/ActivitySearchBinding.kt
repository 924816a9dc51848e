package searchbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanlatix.weparty.search.R
import searchview.SearchBinding

/**
 * Binding of activity_search (SearchActivity): the page and its included search layout.
 */
class ActivitySearchBinding private constructor(
    private val rootView: FrameLayout,
    val searchLayout: SearchBinding,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding =
            bind(inflater.inflate(R.layout.activity_search, null, false))

        @JvmStatic
        fun bind(root: View): ActivitySearchBinding {
            val search = ViewBindings.findChildViewById<View>(root, R.id.search_layout)
                ?: throw NullPointerException("Missing required view with ID: search_layout")
            return ActivitySearchBinding(root as FrameLayout, SearchBinding.bind(search))
        }
    }
}
