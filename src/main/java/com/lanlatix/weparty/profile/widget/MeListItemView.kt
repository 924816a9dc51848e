package com.lanlatix.weparty.profile.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.profile.databinding.LayoutProfileMeListItemBinding
import com.lanlatix.weparty.widget.skin.SkinView

/**
 * One row of the me tab: icon, title, optional detail text, a "new" marker and an accessory at the
 * end (the arrow, or a custom view).
 */
class MeListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = LayoutProfileMeListItemBinding.inflate(LayoutInflater.from(context), this, true)

    val itemIconView: SkinView
        get() = binding.groupListItemImageView

    var text: CharSequence?
        get() = binding.groupListItemTextView.text
        set(value) {
            binding.groupListItemTextView.text = value
        }

    /**
     * An empty or null detail hides the detail text.
     */
    var detailText: CharSequence?
        get() = binding.groupListItemDetailTextView.text
        set(value) {
            binding.groupListItemDetailTextView.text = value
            binding.groupListItemDetailTextView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        setBackgroundResource(R.drawable.common_new_item_click_selector)
    }

    fun setImageDrawable(drawable: Drawable?) {
        itemIconView.setDefaultDrawable(drawable)
    }

    fun setTextColor(color: Int) {
        binding.groupListItemTextView.setTextColor(color)
    }

    /**
     * Shows or hides the "new" marker.
     */
    fun setChecked(checked: Boolean) {
        binding.groupListItemTipsNew.visibility = if (checked) View.VISIBLE else View.GONE
    }

    /**
     * The accessory area is cleared first; CHEVRON puts the arrow there, CUSTOM leaves it empty for
     * addCustomAccessory.
     */
    fun setAccessoryType(accessoryType: AccessoryType) {
        binding.groupListItemAccessoryView.removeAllViews()
        when (accessoryType) {
            AccessoryType.CHEVRON -> {
                binding.groupListItemAccessoryView.addView(getAccessoryImageView().apply {
                    setImageResource(R.drawable.common_arrow_right_black_ic)
                })
            }
            AccessoryType.CUSTOM -> Unit
        }
    }

    fun addCustomAccessory(view: View) {
        binding.groupListItemAccessoryView.addView(view)
    }

    private fun getAccessoryImageView(): ImageView {
        return AppCompatImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER
        }
    }
}
