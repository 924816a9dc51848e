/*
 * Forwards a tap on a scene row to the binder's callback, passing the item type.
 */
package app.report.ui

import android.view.View
import app.scene.model.SceneTypeItemData

class SceneClickListener(val owner: ReportSceneViewBinder, val item: SceneTypeItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onItemClick?.invoke(item.type)
    }
}
