/*
 * Binds each selectable backpack good into an image grid cell for a selection dialog. The bind
 * reads the item's packageInfo to fill the count, the remaining-days subtitle and the image. It
 * then uses selectNum to choose between two modes: unselected shows only closeButton, whose click
 * selects the item, and selected shows the chosen count with add and delete controls. Each click
 * goes through a small listener object that holds the item and the position captured at bind time,
 * and that object calls the dialog passed in as listener.
 */
package app.backpack.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.backpack.item.BackpackSelectItemData
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.backpack.dialog.SelectPackageGoodDialog
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import resource.ResourceUtils
import ui.binding4.ImageGridBinding

class PackageGoodsAdapter(
    val listener: SelectPackageGoodDialog
) :
    ItemViewBinder<BackpackSelectItemData, PackageGoodsAdapter.GoodsViewHolder>() {
    inner class GoodsViewHolder(binding: ImageGridBinding) :
        BindingViewHolder<ImageGridBinding>(binding)

    /**
     * Callbacks for the three click paths of a cell: select while nothing is chosen, then add and
     * delete once selectNum is above zero.
     */
    interface OnItemActionListener {
        fun onSelectClick(item: BackpackSelectItemData, position: Int)
        fun onAddClick(item: BackpackSelectItemData, position: Int)
        fun onDeleteClick(item: BackpackSelectItemData, position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: GoodsViewHolder,
        item: BackpackSelectItemData
    ) {
        holder.run {
            // Captured once per bind, so a listener reports the position the holder had when it
            // was bound, not when it is clicked.
            val position = layoutPosition
            val packageInfo = item.packageInfo
            val type = PackageItemType.fromType(packageInfo.type)
            // EXP and GIFT goods hide the subtitle; every other type shows a day count built from
            // packageInfo.value.
            val isExpire = when (type) {
                PackageItemType.EXP, PackageItemType.GIFT -> {
                    true
                }

                else -> false
            }
            binding.apply {
                if (isExpire) {
                    // 过期时间
                    subtitleText.hide()
                } else {
                    // 过期时间
                    subtitleText.show()
                    // value is multiplied by 1000L, so the product is a Long and cannot overflow
                    // Int; for example, 86400 becomes 86400000.
                    val days =
                        ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_days,
                            DateTimeUtils.toDaysCeil(packageInfo.value * 1000L)
                        )
                    subtitleText.text = days
                }

                //商品数量
                titleText.text =
                    ResourceUtils.getString(
                        R.string.common_count,
                        packageInfo.num.toString()
                    )

                //商品内容
                val goodsType = StoreGoodType.fromType(packageInfo.goodsType)
                val isTheme = when (goodsType) {
                    StoreGoodType.THEME -> true
                    else -> false
                }
                // Theme goods draw into bottomImage and other goods into mainImage; the unused
                // view is hidden so a recycled cell does not show the other layout's image.
                if (isTheme) {
                    mainImage.hide()
                    bottomImage.show()
                    bottomImage.setImageUrl(packageInfo.img)
                } else {
                    mainImage.show()
                    bottomImage.hide()
                    mainImage.setImageUrl(packageInfo.img)
                }

                val isSelect = item.selectNum > 0

                if (isSelect) {
                    //选择商品数量
                    descText.text = item.selectNum.toString()
                    closeButton.hide()
                    rightImage.show()
                    descText.show()
                    leftImage.show()
                    // Add is disabled once every owned unit is chosen: num 3 with selectNum 3
                    // disables it, while selectNum 2 keeps it enabled.
                    leftImage.isEnabled = item.selectNum < item.packageInfo.num
                    rightImage.setOnClickListener(
                        DeleteClickListener(
                            this@PackageGoodsAdapter,
                            item,
                            position
                        )
                    )
                    leftImage.setOnClickListener(
                        PackageAddClickListener(
                            this@PackageGoodsAdapter,
                            item,
                            position
                        )
                    )
                } else {
                    closeButton.show()
                    rightImage.hide()
                    descText.hide()
                    leftImage.hide()
                    // A fresh listener is set on every bind, replacing the one left from the
                    // holder's previous item.
                    closeButton.setOnClickListener(
                        SelectClickListener(
                            this@PackageGoodsAdapter,
                            item,
                            position
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GoodsViewHolder {
        val binding =
            ImageGridBinding.inflate(inflater, parent, false)
        return GoodsViewHolder(binding)
    }
}
