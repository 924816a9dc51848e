package callbacks2

import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

/**
 * Callbacks for the preview, buy and send actions of a store goods entry.
 */
interface StoreGoodsListener
{
    /**
     * 预览点击事件
     * @param goodsInfo 商品信息
     */
    fun onPreviewClick(goodsInfo: StoreGoodsInfo)

    /**
     *购买点击事件
     * @param goodsInfo 商品信息
     */
    fun onBuyClick(goodsInfo: StoreGoodsInfo)

    /**
     *赠送点击事件
     * @param goodsInfo 商品信息
     */
    fun onSendClick(goodsInfo: StoreGoodsInfo)
}
