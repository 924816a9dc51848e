package viewext

import android.view.LayoutInflater
import android.view.View

/**
 * The layout inflater of the view's own context (custom views inflate their content with it).
 */
val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)
