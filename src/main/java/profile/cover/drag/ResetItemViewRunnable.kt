/*
 * Runs after the drop animation, reversing HighlightItemRunnable: hides selected background, shows
 * delete button.
 */
package profile.cover.drag

import android.view.View
import app.profile.binding.PhotoItemBinding2

class ResetItemViewRunnable(private val binding: PhotoItemBinding2) : Runnable {
    override fun run() {
        binding.viewSelectedBg.visibility = View.GONE
        binding.ivDelete.visibility = View.VISIBLE
    }
}
