/*
 * Bottom dialog that pages between a today ranking and a week ranking, with text tabs above the
 * pager. Tab taps and page swipes both go through switchTab. switchTab clears every tab's
 * background and puts the shared rounded highlight on the tab at the selected index, so the
 * highlight follows the visible page. A tab's index is its position inside tabLayout, so the order
 * of the tab views must match the order of the fragment list. The dialog also opens a rules dialog
 * and closes when the blank space is tapped.
 */
package com.lanlatix.weparty.room.rank

import resource.ResourceUtils
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminDescriptionFragment
import databinding.FragmentRoomRankMainBinding

class RoomRankMainDialogFragment : BottomDialogFragment(R.layout.fragment_room_rank_main),
    View.OnClickListener {

    private val binding: FragmentRoomRankMainBinding by ViewBindingFactory.create(
        this,
        FragmentRoomRankMainBinding::bind
    )

    /**
     * Clears every tab's background; switchTab calls this first so only the selected tab keeps the
     * highlight.
     */
    private fun resetTabStyle() {
        for (i in 0 until binding.tabLayout.childCount) {
            (binding.tabLayout.getChildAt(i) as TextView).background = null
        }
    }

    /**
     * One highlight drawable shared by whichever tab is selected: a main-colour rectangle with a
     * 20dp corner radius converted to pixels.
     */
    private val selectedStyle: Drawable = DrawableBuilder().apply {
        properties.shape = GradientDrawable.RECTANGLE
        properties.solidColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_main)
        properties.setCornerRadius(20f.dpToPx())
    }.build()

    /**
     * Shows page index and highlights the tab at the same index, so both stay in step.
     */
    private fun switchTab(index: Int) {
        resetTabStyle()
        binding.viewPager.currentItem = index
        (binding.tabLayout.getChildAt(index) as TextView).background = selectedStyle
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        val fragments =
            arrayListOf<Fragment>(RoomRankTodayFragment(), RoomRankWeekFragment())
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this@RoomRankMainDialogFragment) {
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
        // Keeps both ranking pages alive off screen, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Opens the rules description as a separate dialog on the parent fragment manager, with no
        // arguments.
        binding.ivAdminRule.setOnClickListener {
            val fragment =
                RoomAdminDescriptionFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(parentFragmentManager)
        }
        binding.tvToday.setOnClickListener(this)
        binding.tvWeek.setOnClickListener(this)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                resetTabStyle()
                switchTab(position)
            }
        })

        // Opens on the today page, index 0, without a scroll animation.
        binding.viewPager.setCurrentItem(0, false)
        // Taps on the blank area close the dialog.
        binding.space.setThrottledClickListener(200L) {
            dismiss()
        }
    }

    override fun onClick(v: View) {
        resetTabStyle()
        // The page comes from the clicked view's position among tabLayout's children.
        switchTab(binding.tabLayout.indexOfChild(v))
    }


}
