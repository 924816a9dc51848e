package searchview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanlatix.frame.commonui.text.FastFlowLayout
import com.lanlatix.weparty.search.R
import com.lanlatix.weparty.search.databinding.LayoutSearchChangeRegionBinding
import com.lanlatix.weparty.search.databinding.LayoutSearchChangeRegionDetailBinding

/**
 * Binding of layout_search (the search box, history and results SearchComp drives), under the
 * names SearchComp uses; included by activity_search and dialog_search.
 */
class SearchBinding private constructor(
    private val rootView: LinearLayout,
    val ivBack: AppCompatImageView,
    val searchInputView: ConstraintLayout,
    val etSearch: AppCompatEditText,
    val hintText: AppCompatTextView,
    val clearButton: AppCompatImageView,
    val submitButton: AppCompatTextView,
    val searchRecordTv: AppCompatTextView,
    val searchHistoryClear: AppCompatImageView,
    val searchHistoryFlow: FastFlowLayout,
    val addTip: AppCompatTextView,
    val recyclerView: RecyclerView,
    val addButton: AppCompatTextView,
    val emptyLayout: LayoutSearchChangeRegionBinding,
    val resultLayout: LayoutSearchChangeRegionDetailBinding,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchBinding {
            val root = inflater.inflate(R.layout.layout_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        /** Binds the layout's root; the outer add_button is found before those of the includes. */
        @JvmStatic
        fun bind(root: View): SearchBinding = SearchBinding(
            root as LinearLayout,
            find(root, R.id.iv_back),
            find(root, R.id.cl_search),
            find(root, R.id.et_search),
            find(root, R.id.tv_hint),
            find(root, R.id.btn_clear),
            find(root, R.id.btn_search),
            find(root, R.id.search_record_tv),
            find(root, R.id.search_history_clear),
            find(root, R.id.search_history_flow),
            find(root, R.id.add_tip),
            find(root, R.id.rv_search),
            find(root, R.id.add_button),
            LayoutSearchChangeRegionBinding.bind(find(root, R.id.v_change_region)),
            LayoutSearchChangeRegionDetailBinding.bind(find(root, R.id.v_change_region_detail)),
        )
    }
}
