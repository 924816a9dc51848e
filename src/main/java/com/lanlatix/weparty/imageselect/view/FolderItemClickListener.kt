/*
 * Handles a tap on a folder row by setting that folder as the value of the activity view model's
 * folder LiveData.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.View
import app.imagepicker.folder.FolderInfo

class FolderItemClickListener(val owner: FolderItemViewBinder, val item: FolderInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.activity.viewModel.folderLiveData.value = item
    }
}
