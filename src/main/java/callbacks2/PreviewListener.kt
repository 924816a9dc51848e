/*
 * Holds the goods being previewed and starts the preview through a fragment manager.
 */
package callbacks2

import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

interface PreviewListener {
    /** The good being previewed. */
    var goodsInfo: StoreGoodsInfo?

    /**
     * 开始预览
     */
    fun startPreview(fragmentManager: FragmentManager)
}
