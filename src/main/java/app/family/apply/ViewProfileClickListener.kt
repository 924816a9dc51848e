/*
 * Opens the applicant's profile page by routing to /userProfile, passing the record's uid under
 * the extra_uid key.
 */
package app.family.apply

import android.view.View
import app.family.model.FamilyApplyRecord
import app.ui.visibility.findActivity
import com.lanlatix.frame.router.Router

class ViewProfileClickListener(val item: FamilyApplyRecord) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.findActivity()
        // Without a hosting activity the click is ignored.
        if (activity != null) {
            val uid = item.uid
            Router.createRequest(activity, "/userProfile")
                .apply { intent.putExtra("extra_uid", uid) }
                .route()
        }
    }
}
