package com.lanlatix.weparty.imageselect

import android.view.View

class ImageSelectClickListener(val activity: ImageSelectActivity) : View.OnClickListener {

    // Toggles the folder list, refreshing it with the current folders when it is shown.
    override fun onClick(v: View?) {
        // Clicking while the folder list is visible hides it again.
        activity.apply {
            if (binding.container.visibility == View.GONE) {
                binding.container.visibility = View.VISIBLE
                // The folder list is reloaded each time it opens, so folders found since the last
                // open are shown.
                imageFolderListAdapter.items = viewModel.folders
                // The whole list is rebound because the set of folders may change in any way.
                imageFolderListAdapter.notifyDataSetChanged()
            } else {
                binding.container.visibility = View.GONE
            }
        }
    }
}
