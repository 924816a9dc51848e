/*
 * Runnable run after the drag-lift animation, switching a photo item to its selected look.
 */
package profile.cover.drag

import android.view.View
import app.profile.binding.PhotoItemBinding2

class HighlightItemRunnable(private val binding: PhotoItemBinding2) : Runnable {
    override fun run() {
        // 隐藏删除按钮，显示选中指示
        binding.viewSelectedBg.visibility = View.VISIBLE
        binding.ivDelete.visibility = View.GONE
    }
}
