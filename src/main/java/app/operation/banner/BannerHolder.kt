package app.operation.banner

import com.lanlatix.weparty.module.operation.banner.data.BannerType
import java.util.EnumMap

/**
 * The map's key and value types are left open by the star projections.
 */
interface BannerHolder {
    /**
     * 获取banner数据map
     */
    fun getBannerMap(): EnumMap<*, *>

    /**
     * 设置banner类型列表
     */
    fun setBanners(banners: List<BannerType>)
}
