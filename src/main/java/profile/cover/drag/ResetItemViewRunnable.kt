package profile.cover.drag

import android.view.View
import app.profile.binding.PhotoItemBinding

/**
 * Restores the normal look: selection hidden, delete button shown.
 */
class ResetItemViewRunnable(private val binding: PhotoItemBinding) : Runnable {
    override fun run() {
        binding.selectedBackground.visibility = View.GONE
        binding.deleteButton.visibility = View.VISIBLE
    }
}
