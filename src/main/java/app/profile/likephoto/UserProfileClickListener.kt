/*
 * Opens the profile of the user behind a liked-photo record when the avatar is tapped. It routes
 * to /userProfile from the binder's activity and puts the uid in the extra_uid intent extra.
 */
package app.profile.likephoto

import android.view.View
import com.lanlatix.frame.router.Router
import profile.adapter.UserLikePhotoItemData

class UserProfileClickListener(val owner: LikePhotoRecordBinder, val item: UserLikePhotoItemData) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = owner.activity
        val uid = item.data.uid
        // A uid of 0 has no profile to open
        if (uid != 0L) {
            val request = Router.createRequest(activity, "/userProfile")
            request.intent.putExtra("extra_uid", uid)
            request.route()
        }
    }
}
