package icon

import android.widget.ImageView
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.weparty.R

/**
 * The VIP label art for a VIP level (1..6); 0 (no art) for any other level.
 */
object ActivityIconMapper {
    private val labels = intArrayOf(
        R.drawable.vip_label_vip1, R.drawable.vip_label_vip2, R.drawable.vip_label_vip3,
        R.drawable.vip_label_vip4, R.drawable.vip_label_vip5, R.drawable.vip_label_vip6
    )

    fun getIconRes(level: Int?): Int = labels.getOrElse((level ?: 0) - 1) { 0 }

    /** Shows the level's label in [view], or hides the view for a level without one. */
    fun loadIcon(level: Int, view: ImageView) {
        val res = getIconRes(level)
        if (res == 0) {
            view.hide()
        } else {
            view.setImageResource(res)
            view.show()
        }
    }
}
