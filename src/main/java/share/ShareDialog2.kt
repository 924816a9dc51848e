/*
 * What ShareRequest.createDialog returns: a dialog shown through a FragmentManager, with an
 * optional ShareCallback.
 */
package share

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.share.ShareCallback

interface ShareDialog2 {
    fun show(fragmentManager: FragmentManager)

    fun setShareCallBack(shareCallBack: ShareCallback?)
}
