package ui

import android.view.View

object ViewHelper {

    /**
     * Sets one of View.VISIBLE, View.INVISIBLE or View.GONE; a null view is ignored.
     */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }
}
