package dialog

import androidx.fragment.app.FragmentManager

/**
 * A dialog that the code gets as a plain Fragment (e.g. Router.getService("/levelUpgradeDialog"))
 * and shows through this call.
 */
interface ContentClickListener {
    fun showDialog(fragmentManager: FragmentManager)
}
