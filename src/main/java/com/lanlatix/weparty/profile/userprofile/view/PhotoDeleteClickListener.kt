/*
 * Deletes a photo from ChooseMultiPhotoViewComp's photoItems on click. It reads the holder's
 * position at click time and notifies the adapter of each change, so the list and the adapter stay
 * in step.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import profile.adapter.ProfileEditPhotoItemData

class PhotoDeleteClickListener(
    val binder: ProfilePhotoViewBinder,
    val holder: BindingViewHolder<*>
): View.OnClickListener {
    override fun onClick(v: View?) {
        val chooseMultiPhotoViewComp = binder.comp ?: return
        val pos = holder.bindingAdapterPosition
        // Skips NO_POSITION (-1) and any position outside the current list, either of which would
        // make removeAt throw.
        if (pos in chooseMultiPhotoViewComp.photoItems.indices) {
            val items = chooseMultiPhotoViewComp.photoItems
            // If the list had no add button, removing a photo frees a slot for it again.
            val lastNotEmpty = items.firstOrNull()?.isAddBtn == false
            items.removeAt(pos)
            chooseMultiPhotoViewComp.adapter.notifyItemRemoved(pos)
            if (lastNotEmpty) {
                // Example: the full list [P1, P2, P3] with P2 deleted becomes [add, P1, P3].
                items.add(0, ProfileEditPhotoItemData(null, null, null, true))
                chooseMultiPhotoViewComp.adapter.notifyItemInserted(0)
            }
        }
    }
}
