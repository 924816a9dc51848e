/*
 * Shows a failure's message as a short DialogHolder tip for 1500 ms. It falls back to the
 * common_failed string when the error message is empty.
 */
package app.toast

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import app.switches.ActivityUtils
import resource.ResourceUtils
import dialog.DialogHolder
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.R

object ResultToaster {
	@JvmStatic
	fun show(activity: FragmentActivity?, rlt: Result2.Failed) {
		// Only a BaseActivity host shows a tip. A null or other activity makes the call do
		// nothing.
		val a = activity as? BaseActivity
		if (rlt is Result2.Failed) {
			var msg = ResourceUtils.getString(R.string.common_failed)
			if (rlt.error.msg.isNotEmpty()) {
				msg = rlt.error.msg
			}
			if (a != null) {
				// The current loading dialog is dismissed even if the activity is finishing.
				a.loadingDialog?.dismiss()
				// Only show the tip while the activity is still usable
				if (!ActivityUtils.isActivityFinishing(a)) {
					val builder = DialogHolder.Builder(a)
					builder.type = 0
					builder.message = msg
					builder.duration = 1500L
					val dialog = builder.build()
					// The tip replaces loadingDialog, so a later dismiss of loadingDialog closes
					// it.
					a.loadingDialog = dialog
					dialog.show()
				}
			}
		}
	}
}
