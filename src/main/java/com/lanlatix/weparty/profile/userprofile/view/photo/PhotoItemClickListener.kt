/*
 * Handles a tap on one photo-wall tile. It reports a button-click stat, then opens an image
 * preview of every photo in the owning binder's adapter, starting at the tapped tile's position
 * and carrying the item's uid.
 */
package com.lanlatix.weparty.profile.userprofile.view.photo

import android.view.View
import com.lanlatix.weparty.profile.databinding.LayoutProfilePhotoWallItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.util.previewImageUris
import profile.adapter.ProfilePhotoWallItemData
import app.ui.visibility.findActivity

class PhotoItemClickListener(
    private val holder: BindingViewHolder<LayoutProfilePhotoWallItemBinding>,
    private val binder: PhotoItemViewBinder,
    private val item: ProfilePhotoWallItemData
) : View.OnClickListener {

    override fun onClick(v: View) {
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnParam.set(ProfileStatEvent.Btn.PHOTO)
        }.report()

        // The stat is already reported, so a click still counts when no Activity is found and the
        // preview is skipped.
        val context = holder.binding.root.findActivity() ?: return
        // Each adapter item maps to one entry, with non-photo items becoming empty strings, so
        // list indices match adapter positions and bindingAdapterPosition selects the tapped
        // photo.
        val photoSet = ArrayList(binder.adapter.items.map { (it as? ProfilePhotoWallItemData)?.photoUrl ?: "" })
        previewImageUris(context, photoSet, holder.bindingAdapterPosition, item.uid)
    }
}
