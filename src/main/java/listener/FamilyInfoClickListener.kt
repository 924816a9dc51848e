package listener

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo

/**
 * Opens the home page of the family shown in a family logo.
 */
class FamilyInfoClickListener(private val info: UserFamilyInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a foreground activity the click does nothing.
        AppManager.getTopActivity()?.let { activity ->
            Router.createRequest(activity, "/family/home").apply {
                // The family page reads its target from "family_id".
                intent.putExtra("family_id", info.id)
            }.route()
        }
    }
}
