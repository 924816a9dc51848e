/*
 * Dismisses the given guide layout on any click, whichever view was tapped.
 */
package guide.click

import android.view.View
import com.lanlatix.frame.guide.core.view.GuideLayout

class GuideClickListener constructor(
    val guideLayout: GuideLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        guideLayout.dismiss()
    }
}
