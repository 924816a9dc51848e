/*
 * Builds and fills the rows of the diamond-to-coin exchange list. onCreateViewHolder inflates the
 * row layout and wraps its four required child views in a TextPairBinding. onBindViewHolder casts
 * each item to ExchangeListItemData, shows the gold count, the diamond count and an optional
 * bonus, and attaches a click listener. A tap hands the row's GoldDiamondConfigInfo to the
 * DiamondFragment passed in, through onExchangeClick.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coin.model.GoldDiamondConfigInfo
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.diamond.DiamondFragment
import app.ui.binding9.TextPairBinding
import viewutil.ViewBindingUtils
import wallet.list.ExchangeListItemData

/**
 * 钻石兑换界面档位显示
 *
 * @property diamondListener 钻石兑换界面
 */
class DiamondItemBinder(val diamondListener: DiamondFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_diamond_item ,parent, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first one missing. For example, if tv_diamond_count is absent, the message reports that
        // ID.
        var id = R.id.iv_coin
        if ((ViewBindingUtils.findChildViewById(id, view) as ImageView?) != null) {
            id = R.id.tv_coin_count
            val coinCount = ViewBindingUtils.findChildViewById(id, view) as AppCompatTextView?
            if (coinCount != null) {
                id = R.id.tv_diamond_count
                val diamondCount = ViewBindingUtils.findChildViewById(id, view) as TextView?
                if (diamondCount != null) {
                    id = R.id.tv_promotion_add_count
                    val promotionAddCount = ViewBindingUtils.findChildViewById(id, view) as AppCompatTextView?
                    if (promotionAddCount != null) {
                        val binding = TextPairBinding(view as ConstraintLayout, coinCount, diamondCount, promotionAddCount)
                        return BindingViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Items must be ExchangeListItemData, and holders must come from onCreateViewHolder; any
        // other type throws ClassCastException.
        val data = item as ExchangeListItemData
        val binding = (holder as BindingViewHolder<TextPairBinding>).binding
        binding.primaryText.text = data.diamondConfigInfo.goldNum.toString()
        val info = data.diamondConfigInfo

        binding.secondaryText.text = info.diamondNum.toString()
        binding.root.setOnClickListener(ExchangeItemClickListener(data))
        // The bonus label shows only for a positive count: giftCoins 50 shows "+50". Zero or a
        // negative count hides it with GONE, which also clears a bonus left on a recycled row.
        if(info.giftCoins > 0){
            binding.tertiaryText.text = "+${info.giftCoins}"
            binding.tertiaryText.visibility = View.VISIBLE
        }else{
            binding.tertiaryText.visibility = View.GONE
        }
    }

    /**
     * 兑换的点击处理
     *
     * @param data 一档兑换执行请求时需要的数据
     */
    private inner class ExchangeItemClickListener(private val data: ExchangeListItemData) : View.OnClickListener {
        /**
         * Forwards the config captured at bind time to the fragment.
         */
        override fun onClick(v: View) {
            diamondListener.onExchangeClick(data.diamondConfigInfo)
        }
    }

    /**
     * 兑换界面回调
     */
    interface ExchangeClickListener {

        /**
         * 兑换点击后的处理
         *
         * @param info 一档兑换，还需要的其他信息
         */
        fun onExchangeClick(info: GoldDiamondConfigInfo)
    }
}
