/*
 * Lays out children as two linear runs pinned to opposite ends of a ConstraintLayout. Children
 * whose ids were registered through setGroup2Ids go into the second run, at the end or bottom; all
 * others go into the first, at the start or top. The constructor creates both inner
 * LinearLayoutCompat groups, reads dividerSize, orientation and gravity from the
 * SpreadLinearLayout styleable, and constrains the groups for that orientation. addView,
 * indexOfChild, removeView and removeAllViews are overridden so callers see one flat list of
 * children while the views live inside the groups, with group1's indices first and then group2's.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R

class SpreadLinearLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val group1 = LinearLayoutCompat(context).apply {
            id = R.id.id_spread_linear_layout_group_1
        }
        this.group1 = group1
        val group2 = LinearLayoutCompat(context).apply {
            id = R.id.id_spread_linear_layout_group_2
        }
        this.group2 = group2
        // Both groups pass through the overridden addView straight to the ConstraintLayout because
        // their ids match; these first constraints are replaced below once the orientation is
        // known.
        addView(group1, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        addView(group2, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })

        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SpreadLinearLayout, 0, 0)
        dividerSize = array.getDimensionPixelSize(R.styleable.SpreadLinearLayout_dividerSize, 0)
        val orientation =
            array.getInt(R.styleable.SpreadLinearLayout_orientation, LinearLayoutCompat.VERTICAL)
        val gravity = array.getInt(
            R.styleable.SpreadLinearLayout_android_gravity,
            Gravity.START
        )
        array.recycle()

        // Both fields start null, so this block always runs once here.
        if (lastOrientation != orientation || lastGravity != gravity) {
            lastOrientation = orientation
            lastGravity = gravity

            group1.orientation = orientation
            group2.orientation = orientation
            group1.gravity = gravity
            group2.gravity = gravity

            // Horizontal: group1 hugs the start edge (bias 0) and ends dividerSize before group2,
            // which hugs the end, so free space falls between them. Only exact CENTER_VERTICAL,
            // TOP or BOTTOM values set a vertical bias; any other value, including the START
            // default, keeps ConstraintLayout's default bias.
            if (orientation == LinearLayoutCompat.HORIZONTAL) {
                val group1LayoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToStart = group2.id
                        horizontalBias = 0f
                        marginEnd = dividerSize
                        when (gravity) {
                            Gravity.CENTER_VERTICAL -> verticalBias = 0.5f
                            Gravity.TOP -> verticalBias = 0f
                            Gravity.BOTTOM -> verticalBias = 1f
                        }
                    }
                group1.layoutParams = group1LayoutParams
                val group2LayoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        when (gravity) {
                            Gravity.CENTER_VERTICAL -> verticalBias = 0.5f
                            Gravity.TOP -> verticalBias = 0f
                            Gravity.BOTTOM -> verticalBias = 1f
                        }
                    }
                group2.layoutParams = group2LayoutParams

            } else {
                // Vertical: group1 sits at the top above group2 with dividerSize between them, and
                // group2 sits at the bottom. Only exact CENTER_HORIZONTAL, START or END values
                // change the horizontal bias, so combined flags such as START|TOP match none.
                val group1LayoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToTop = group2.id
                        verticalBias = 0f
                        bottomMargin = dividerSize
                        when (gravity) {
                            Gravity.CENTER_HORIZONTAL -> horizontalBias = 0.5f
                            Gravity.START -> horizontalBias = 0f
                            Gravity.END -> horizontalBias = 1f
                        }
                    }
                group1.layoutParams = group1LayoutParams
                val group2LayoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        when (gravity) {
                            Gravity.CENTER_HORIZONTAL -> horizontalBias = 0.5f
                            Gravity.START -> horizontalBias = 0f
                            Gravity.END -> horizontalBias = 1f
                        }
                    }
                group2.layoutParams = group2LayoutParams
            }

            // Re-applies the divider margin on the axis of the new orientation and zeroes the
            // other one; in the constructor both groups are still empty.
            if (group1.childCount > 0) {
                for (i in 0 until group1.childCount) {
                    val child = group1.getChildAt(i)
                    (child.layoutParams as LayoutParams).apply {
                        if (orientation == LinearLayoutCompat.HORIZONTAL) {
                            marginEnd = dividerSize
                            bottomMargin = 0
                        } else {
                            marginEnd = 0
                            bottomMargin = dividerSize
                        }
                        child.layoutParams = this
                    }
                }
            }
            if (group2.childCount > 0) {
                for (i in 0 until group2.childCount) {
                    val child = group2.getChildAt(i)
                    (child.layoutParams as LayoutParams).apply {
                        if (orientation == LinearLayoutCompat.HORIZONTAL) {
                            marginEnd = dividerSize
                            bottomMargin = 0
                        } else {
                            marginEnd = 0
                            bottomMargin = dividerSize
                        }
                        child.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Ids that addView and removeView route to group2; membership is checked only at add or remove
     * time, so children already placed do not move when ids are added later.
     */
    private val group2Ids = hashSetOf<Int>()
    private val group1: LinearLayoutCompat
    private val group2: LinearLayoutCompat

    private val dividerSize: Int

    /**
     * Last applied orientation and gravity; addView reads lastOrientation to pick which margin
     * carries the divider.
     */
    private var lastOrientation: Int? = null
    private var lastGravity: Int? = null

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Routes a child into a group by id and turns the flat index into a group index. Example:
        // with 3 children in group1, index 5 for a group2 view becomes 2, and index -1 becomes -4,
        // coerced to -1, which appends.
        val orientation = lastOrientation
        if(child == null){
            return
        }
        // The two inner groups themselves are added directly to the ConstraintLayout.
        if (child.id == R.id.id_spread_linear_layout_group_1 || child.id == R.id.id_spread_linear_layout_group_2) {
            super.addView(child, index, params)
            return
        }
        if (group2Ids.contains(child.id)) {
            val group2 = group2
            // The divider margin overwrites any marginEnd or bottomMargin in the given params, and
            // every child gets it, including the last one.
            group2.addView(
                child,
                (index - group1.childCount).coerceIn(-1, group2.childCount),
                toGroupParams(params).apply {
                        if (orientation == LinearLayoutCompat.HORIZONTAL) {
                            marginEnd = dividerSize
                        } else {
                            bottomMargin = dividerSize
                        }
                    })
        } else {
            val group1 = group1
            // group1 uses the flat index as is, clamped to its own size, so a too-large index
            // appends.
            group1.addView(
                child,
                index.coerceIn(-1, group1.childCount),
                toGroupParams(params).apply {
                        if (orientation == LinearLayoutCompat.HORIZONTAL) {
                            marginEnd = dividerSize
                        } else {
                            bottomMargin = dividerSize
                        }
                    })
        }
    }

    /**
     * Reuses params that are already this LayoutParams type, so addView's margin change lands on
     * the caller's object. Otherwise it copies width, height and margins, using WRAP_CONTENT when
     * params is null.
     */
    private fun toGroupParams(params: ViewGroup.LayoutParams?): LayoutParams {
        if (params is LayoutParams) return params
        val result = LayoutParams(
            params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (params is ViewGroup.MarginLayoutParams) {
            result.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            result.marginStart = params.marginStart
            result.marginEnd = params.marginEnd
        }
        return result
    }

    /**
     * Reports the flat index: the position in group1, or the position in group2 plus group1's
     * count. For example, group1 holding 3 and the view at 1 in group2 gives 4. The groups
     * themselves report -1.
     */
    override fun indexOfChild(child: View?): Int {
        if (child == null) return -1
        if (child.id == R.id.id_spread_linear_layout_group_1 || child.id == R.id.id_spread_linear_layout_group_2) {
            return -1
        }
        val group1 = group1
        val indexInGroup1 = group1.indexOfChild(child)
        if (indexInGroup1 != -1) return indexInGroup1
        val group2 = group2
        val indexInGroup2 = group2.indexOfChild(child)
        return if (indexInGroup2 == -1) -1 else (indexInGroup2 + group1.childCount)
    }

    /**
     * Empties both groups but leaves the groups attached.
     */
    override fun removeAllViews() {
        group1.removeAllViews()
        group2.removeAllViews()
    }

    /**
     * Picks the group by registered id, the same way addView does.
     */
    override fun removeView(view: View?) {
        if(view == null){
            return
        }
        if (group2Ids.contains(view.id)) {
            group2.removeView(view)
        }else{
            group1.removeView(view)
        }
    }

    /**
     * Only adds to the set; ids are never removed. Call before adding the matching children.
     */
    fun setGroup2Ids(vararg ids: Int) {
        group2Ids.addAll(ids.toList())
    }

    /**
     * Params type used for children inside the groups, so each LinearLayoutCompat receives its own
     * params class.
     */
    class LayoutParams : LinearLayoutCompat.LayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }
}
