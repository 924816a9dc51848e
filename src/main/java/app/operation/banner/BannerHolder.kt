package app.operation.banner

import androidx.lifecycle.LiveData
import banner.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import java.util.EnumMap

/**
 * Banners by type, each a live list.
 */
interface BannerHolder {
    /**
     * 获取banner数据map
     */
    val bannerMap: EnumMap<BannerType, LiveData<List<BannerInfo>>>

    /**
     * 设置banner类型列表
     */
    fun setBanners(banners: List<BannerType>)
}
