/*
 * Builds the lucky gift header. The icon URL is resolved once in the companion and shared by all
 * holders. The icon and the right button's click handler are both wired at holder creation, so
 * binding an EmptyItem has nothing left to do.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.ViewBinderLuckyGiftHeaderBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem

class LuckyGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.EmptyItem, BindingViewHolder<ViewBinderLuckyGiftHeaderBinding>>() {


    companion object {

        /**
         * The URL is built from the app's OSS service the first time the companion is touched, so
         * that service must be ready before the first header is created.
         */
        @JvmField
        val headlineIconUrl =
            App.instance.ossService.getObjectUrl("/big_img/lucky_gift/headline_bar_icon.svga")

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ViewBinderLuckyGiftHeaderBinding> {
        val viewBinding =
            ViewBinderLuckyGiftHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(viewBinding)

        // The icon does not depend on the item, so it is set once per holder instead of on each
        // bind.
        viewBinding.svgaLeft.setUrl(headlineIconUrl)

        // The listener receives this holder's binding, so it acts on the same views the holder
        // displays.
        viewBinding.rightButton.setOnClickListener(GiftRuleClickListener(viewBinding))

        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewBinderLuckyGiftHeaderBinding>,
        item: GiftHeaderItem.EmptyItem
    ) {

    }

}
