/*
 * Opens a medal preview dialog when a medal is tapped: the dialog is looked up through the router,
 * filled with the medal's fields as arguments and shown on the given fragment manager. Any other
 * item type does nothing.
 */
package app.medal.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import medal.MedalBrief
import medal.MedalDetail
import medal.MedalInfo

// 点击勋章时弹出勋章预览
internal class MedalPreviewListener(private val fm: FragmentManager) : MedalProfileView.OnItemClickListener {
    override fun onItemClick(item: MedalInfo) {
        if (item is MedalDetail) {
            // If the route yields no dialog, the tap is silently ignored.
            val medalPreview = Router.getService("/medal_preview") as BaseDialogFragment? ?: return
            val bundle = Bundle()
            bundle.putString("extra_medal_url", item.imageUrl)
            // The description is passed under the dynamic-URL key, and medalId under the level
            // key.
            bundle.putString("extra_medal_dynamic_Url", item.description)
            bundle.putInt("extra_medal_level", item.medalId)
            bundle.putInt("extra_medal_sub_level", item.level)
            bundle.putString("extra_medal_name", item.title)
            bundle.putString("extra_medal_desc", item.subtitle)
            medalPreview.arguments = bundle
            medalPreview.show(fm, "Medal_Preview_Dialog")
        } else if (item is MedalBrief) {
            val medalPreview = Router.getService("/medal_preview") as BaseDialogFragment? ?: return
            val bundle = Bundle()
            bundle.putString("extra_medal_url", item.imageUrl)
            bundle.putString("extra_medal_dynamic_Url", item.description)
            bundle.putInt("extra_medal_level", item.medalId)
            bundle.putString("extra_medal_name", item.title)
            medalPreview.arguments = bundle
            medalPreview.show(fm, "Medal_Preview_Dialog")
        }
    }
}
