/*
 * Response that Gson parses: int keys mapped to BannerInfo lists under "configs".
 */
package app.model

import banner.BannerInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BannerConfigRes(@Must
                           @SerializedName("configs") val configs: Map<Int, List<BannerInfo>>)
