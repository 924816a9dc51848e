/*
 * Shows a room good id as an icon, either animated or static, beside a row of per-character
 * images, scaled as a whole to the height it is given. The constructor inflates and binds the
 * layout once. Each setRoomGoodId call picks the icon and rebuilds the character row. onMeasure
 * then measures that content at its natural size, scales it from the top-left corner until its
 * height matches, and reports a width that follows the same ratio.
 */
package com.lanlatix.weparty.module.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding11.ImageAnimItemBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R

class RoomGoodIdView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init and then used by both onMeasure and setRoomGoodId.
     */
    private val binding: ImageAnimItemBinding

    // Drawable shown for each character of a room good id
    private val charResIdMap = mapOf(
        'A' to R.drawable.room_good_id_a,
        'B' to R.drawable.room_good_id_b,
        'C' to R.drawable.room_good_id_c,
        'D' to R.drawable.room_good_id_d,
        'E' to R.drawable.room_good_id_e,
        'F' to R.drawable.room_good_id_f,
        'G' to R.drawable.room_good_id_g,
        'H' to R.drawable.room_good_id_h,
        'I' to R.drawable.room_good_id_i,
        'J' to R.drawable.room_good_id_j,
        'K' to R.drawable.room_good_id_k,
        'L' to R.drawable.room_good_id_l,
        'M' to R.drawable.room_good_id_m,
        'N' to R.drawable.room_good_id_n,
        'O' to R.drawable.room_good_id_o,
        'P' to R.drawable.room_good_id_p,
        'Q' to R.drawable.room_good_id_q,
        'R' to R.drawable.room_good_id_r,
        'S' to R.drawable.room_good_id_s,
        'T' to R.drawable.room_good_id_t,
        'U' to R.drawable.room_good_id_u,
        'V' to R.drawable.room_good_id_v,
        'W' to R.drawable.room_good_id_w,
        'X' to R.drawable.room_good_id_x,
        'Y' to R.drawable.room_good_id_y,
        'Z' to R.drawable.room_good_id_z,
        '0' to R.drawable.room_good_id_0,
        '1' to R.drawable.room_good_id_1,
        '2' to R.drawable.room_good_id_2,
        '3' to R.drawable.room_good_id_3,
        '4' to R.drawable.room_good_id_4,
        '5' to R.drawable.room_good_id_5,
        '6' to R.drawable.room_good_id_6,
        '7' to R.drawable.room_good_id_7,
        '8' to R.drawable.room_good_id_8,
        '9' to R.drawable.room_good_id_9
    )

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root is
        // the single child that onMeasure measures and scales.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_room_good_id_view, this, false)
        addView(view)
        binding = ImageAnimItemBinding.bind(view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measurement runs first, but setMeasuredDimension below overrides the size
        // it sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scale the content so that it fills the given height, keeping its aspect ratio
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        )
        // These are the content's natural size, measured with no limits and before any scaling.
        val measuredWidth = binding.root.measuredWidth
        val measuredHeight = binding.root.measuredHeight
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // For example, content 40 px tall in a 20 px height gives a scale of 0.5, so content 200
        // px wide reports a width of 100.
        val scale = height.toFloat() / measuredHeight
        // With the pivot at the top-left, the scaled content stays anchored to the view's origin
        // instead of shrinking toward its centre.
        binding.root.pivotX = 0.0f
        binding.root.pivotY = 0.0f
        binding.root.scaleX = scale
        binding.root.scaleY = scale
        // Scaling leaves the child's layout size unchanged, so the width reported to the parent is
        // worked out here from the scaled size.
        val targetWidth = (measuredWidth * scale).toInt()
        val targetHeight = height
        setMeasuredDimension(targetWidth, targetHeight)
    }

    /**
     * When active is true, the static icon is hidden and the animation asset plays. When it is
     * false, the static icon is shown instead.
     */
    fun setRoomGoodId(roomGoodId: String, active: Boolean = true) {
        if (active) {
            binding.ivRoomGoodIdIcon.hide()
            binding.wavRoomGoodIdIcon.show()
            binding.wavRoomGoodIdIcon.setAsset("room_good_id.tcmp4", null)
        } else {
            binding.ivRoomGoodIdIcon.show()
            binding.wavRoomGoodIdIcon.hide()
        }
        // Old character images are cleared first, so repeated calls replace the row instead of
        // adding to it.
        binding.llRoomGoodId.removeAllViews()
        roomGoodId.toCharArray().forEach {
            val icon = AppCompatImageView(context)
            // Characters missing from charResIdMap, such as lowercase letters, still add an image
            // view, but it has no image.
            charResIdMap[it]?.let { resId -> icon.setImageResource(resId) }
            binding.llRoomGoodId.addView(icon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            (icon.layoutParams as LinearLayout.LayoutParams).apply {
                marginEnd = ScreenUtil.dpToPx(1)
                icon.layoutParams = this
            }
        }
    }
}
