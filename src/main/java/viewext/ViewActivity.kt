package viewext

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.visibility.findActivity

/**
 * The activity hosting the view (through its context's wrappers), when it is a FragmentActivity; null for a
 * view outside an activity.
 */
fun View.getActivity(): FragmentActivity? = findActivity() as? FragmentActivity
