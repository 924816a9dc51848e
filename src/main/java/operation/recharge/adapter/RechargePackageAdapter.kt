/*
 * Binds RechargePackageConfig items into fixed-width cells for a RecyclerView list.
 * onCreateViewHolder inflates the item layout and builds a TextImageBinding by hand from its child
 * views. onBindViewHolder sizes the cell, loads the icon, shows the coin count and, for some
 * reward types, a day count. The cell width is computed on the first bind and kept in the
 * companion object, so every adapter instance shares it.
 */
package operation.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.recharge.RechargePackageConfig
import app.ui.binding5.TextImageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.rechargepackage.data.RewardType
import com.lanlatix.weparty.operation.R
import resource.ResourceUtils
import ViewBindings.ViewFinder

class RechargePackageAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Cell width in pixels, shared by all instances; 0 means it has not been computed yet.
         */
        var itemWidth = 0f
    }

    inner class RechargePackageViewHolder(binding: TextImageBinding) :
        BindingViewHolder<TextImageBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        /**
         * Inflated without attaching to the parent, so the RecyclerView adds the view itself.
         */
        val root = inflater.inflate(R.layout.layout_recharge_package_item, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.award_expire_time
        val awardExpireTime = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView?
        if (awardExpireTime != null) {
            missingId = R.id.award_icon
            val awardIcon = ViewFinder.findChildViewById(missingId, root) as NetworkImageView?
            if (awardIcon != null) {
                missingId = R.id.award_value_coins
                val awardValue = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView?
                if (awardValue != null) {
                    missingId = R.id.content_cl
                    // The content container is only checked for presence; the binding receives the
                    // root cast to ConstraintLayout instead.
                    if (ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? != null) {
                        val binding = TextImageBinding(
                            awardExpireTime,
                            awardValue,
                            root as ConstraintLayout,
                            awardIcon
                        )
                        return RechargePackageViewHolder(binding)
                    }
                }
            }
        }
        /**
         * Reached when any lookup returns null, with missingId naming the first absent view; for
         * example, award_icon if the expire time view exists but the icon does not.
         */
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if this binder is registered for another holder or
        // item type.
        val itemHolder = holder as RechargePackageViewHolder
        val itemData = item as RechargePackageConfig
        itemHolder.binding.apply {
            val layout = rootView.layoutParams
            // Three items share the screen width between the horizontal margins
            if (!(itemWidth > 0f)) {
                val hMargin = ResourceUtils.getDimension(R.dimen.operation_recharge_package_horizontal_margin)
                // For example, a 1080 px screen with 30 px margins gives (1080 - 60) / 3 = 340 px
                // per cell.
                itemWidth = (ScreenUtil.getScreenWidth() - hMargin * 2) / 3
            }
            // toInt truncates, so a computed width of 340.67 becomes 340 px.
            layout.width = itemWidth.toInt()
            rootView.layoutParams = layout
            // The icon URL is chosen by the app's current language code.
            imageView.setImageUrl(itemData.getIconForLanguage(App.instance.languageManager.languageCode))
            secondText.setText(itemData.coins.toString())
            // Only GOOD and VIP rewards show a duration; other types use GONE so the text takes no
            // space.
            if (itemData.rewardType == RewardType.GOOD.value || itemData.rewardType == RewardType.VIP.value) {
                firstText.visibility = View.VISIBLE
                firstText.text = ResourceUtils.getString(
                    com.lanlatix.frame.commonui.R.string.commonui_days,
                    DateTimeUtils.toDaysCeil(itemData.rewardValue * 1000L)
                )
            } else {
                firstText.visibility = View.GONE
            }
        }
    }
}
