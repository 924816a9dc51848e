/*
 * Handles a tap on a liked-photo record's cover by passing a one-item list to previewImages, with
 * the owning binder's activity as context. An empty coverUrl falls back to a URI string built for
 * the profile_header_bg drawable.
 */
package app.profile.likephoto

import android.view.View
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.util.previewImages
import profile.adapter.UserLikePhotoItemData
import resource.ResourceUtils as StringResources

class CoverClickListener(val owner: LikePhotoRecordBinder, val item: UserLikePhotoItemData) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = owner.activity
        val cover = item.data.coverUrl
        if (cover.isEmpty()) {
            // No cover set: preview the default header image instead
            previewImages(activity, listOf(*arrayOf(StringResources.drawableUri(R.drawable.profile_header_bg).toString())))
        } else {
            previewImages(activity, listOf(*arrayOf(cover)))
        }
    }
}
