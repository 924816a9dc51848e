package nestedscroll

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared by a page host and its pages: the header view and the list of the page in front, which
 * the host's nested-scrolling layout scrolls one after the other (app.mvvm.viewmodel.ViewObserver
 * and RecyclerViewObserver set them on the layout).
 */
class NestedScrollViewModel : ViewModel() {
    val headerView = MutableLiveData<View?>()
    val recyclerView = MutableLiveData<RecyclerView?>()

    /** Called by the header row, with its view. */
    fun attachView(view: View) {
        headerView.value = view
    }

    /** Called by the page that comes to the front, with its list. */
    fun bindRecyclerView(view: RecyclerView) {
        recyclerView.value = view
    }
}
