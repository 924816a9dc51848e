/*
 * Shows a dialog with a square ViewPager holding one badge page per LevelMedalPreviewData item
 * passed to setMedals. Each page holds a badge view from MedalModule, tagged with its page
 * position. When pages are bound and whenever a page is selected, the page whose position matches
 * currentModelIndex calls clearMedal and every other page calls stopPlay. Selecting a page also
 * restyles the labels through updateView. setMedals has to run before initViews, because the
 * adapter copies the list only once, in initViews.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.binding.FrameBinding
import app.binding.ViewPagerPanelBinding
import resource.ResourceUtils
import ui.applyGradientOnLayout
import ui.hideView
import ui.showView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.medal.MedalModule
import medal.MedalView2
import tab.pager.DepthPageTransformer
import pager.PagerAdapter

class LevelMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_level_medal_preview) {

    override val fgTag: String = TAG

    override val canceledOnTouchOutside: Boolean = false

    private val binding: ViewPagerPanelBinding by viewBinding(ViewPagerPanelBinding::bind)
    /**
     * The dialog's own copy of the medals. The adapter keeps a separate copy, so a later setMedals
     * call does not change the pages.
     */
    private var medals = mutableListOf<LevelMedalPreviewData>()

    /**
     * The selected page index. onBindViewHolder reads it to decide whether a page clears or stops.
     */
    private var currentModelIndex = 0

    override fun initViews() {
        binding.pager.layoutParams = (binding.pager.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Both sides come from the screen width, so the pager is square. For example, a screen
            // 1080 px wide gives 723 px by 723 px.
            width = (ScreenUtil.getScreenWidth() * 0.67).toInt()
            height = (ScreenUtil.getScreenWidth() * 0.67).toInt()
        }
        binding.pager.pageMargin = ScreenUtil.dpToPx(3f)
        binding.pager.setPageTransformer(false, DepthPageTransformer())
        val adapter = MedalPagerAdapter().apply {
            updateData(medals)
        }
        binding.pager.adapter = adapter
        // Keeps up to three pages on each side attached, so playModelEffect can reach them among
        // the pager's children.
        binding.pager.offscreenPageLimit = 3

        binding.pager.adapter = MedalPagerAdapter().apply {
            updateData(medals)
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A position with no data is ignored, and the index stays unchanged.
                val data = medals.getOrNull(position) ?: return
                currentModelIndex = position
                updateView(data)

                playModelEffect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.pager.currentItem = currentModelIndex

        // Called directly for the first page, because the listener only reacts when the selection
        // changes.
        medals.getOrNull(currentModelIndex)?.let {
            updateView(it)
        }

        binding.iconImage.setOnClickListener { dismiss() }
    }

    /**
     * Makes the window full width, wrap-content height, transparent, centred, with the content
     * behind dimmed by 0.85.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        window.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val alphaMask = 0.85f
            // Assigning the params back through the window's attributes setter is what applies the
            // gravity and dim changes.
            attributes.run {
                val windowParam = attributes
                windowParam.gravity = Gravity.CENTER
                windowParam.dimAmount = alphaMask
                attributes = windowParam
            }
        }
    }

    /**
     * Every call applies the same styling. labelThree's text is cleared and a two-colour gradient
     * is set from stop 0 to stop 1, labelTwo is hidden and labelOne is shown.
     */
    private fun updateView(data: LevelMedalPreviewData) {

        binding.labelThree.text = null
        binding.labelThree.applyGradientOnLayout(
            listOf(
                ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFD598),
                ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFF3DB)
            ), listOf(0f, 1f)
        )
        binding.labelTwo.hideView()
        binding.labelOne.showView()


    }


    /**
     * Allows a long press only while the pressed view is attached to a window.
     */
    class AttachedWindowChecker : MedalView2.MedalLongPressListener {
        override fun onLongPress(view: View): Boolean = view.isAttachedToWindow
    }

    fun setMedals(medals: List<LevelMedalPreviewData>, defaultIndex: Int) {
        this.medals.clear()
        this.medals.addAll(medals)
        // The upper bound is the last index, so an index past the end selects the last page. An
        // empty list gives 0.
        currentModelIndex = defaultIndex.coerceIn(0, (medals.size - 1).coerceAtLeast(0))
    }

    inner class MedalViewHolder(val binding: FrameBinding) : PagerAdapter.ViewHolder(binding.root)

    inner class MedalPagerAdapter() : PagerAdapter() {

        private val items = ArrayList<LevelMedalPreviewData>()
        private val viewConfig = AttachedWindowChecker()

        override fun getItemCount(): Int = items.size

        /**
         * Each holder gets its own badge view. frameParent is emptied first so the badge is its
         * only child. If createBadgeView does not return a View, the page stays empty.
         */
        override fun onCreateViewHolder(parent: ViewGroup): PagerAdapter.ViewHolder {
            val binding = FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val context = this@LevelMedalPreviewDialog.binding.root.context
            (MedalModule.instance.createBadgeView(context) as? View)?.apply {
                // This id is how onBindViewHolder and playModelEffect find the badge later.
                id = R.id.level_medal_preview_view
                binding.frameParent.removeAllViews()
                binding.frameParent.addView(this)
                // After addView the badge carries FrameLayout params, so the cast holds. The badge
                // is then made to fill the frame.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
                }
            }

            return MedalViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PagerAdapter.ViewHolder, position: Int) {
            (holder as MedalViewHolder).apply {
                // A position beyond the items leaves the holder unbound.
                items.getOrNull(position) ?: return
                (binding.frameParent.findViewById<View>(R.id.level_medal_preview_view)?.apply {
                    // The tag records the page position, which playModelEffect compares with the
                    // selected page.
                    tag = position
                } as? MedalView2)?.apply {
                    setMedalViewConfig(viewConfig)
                    setMedal(0, -1, null, null, true, false)
                    // Only the selected page clears its medal. For example, with index 1 selected,
                    // pages 0 and 2 call stopPlay.
                    if (currentModelIndex == position) {
                        clearMedal()
                    } else {
                        stopPlay()
                    }
                }
            }
        }

        /**
         * Copies the list, so later changes to the caller's list do not affect the pages until
         * this is called again.
         */
        fun updateData(medalList: List<LevelMedalPreviewData>) {
            items.clear()
            items.addAll(medalList)
            notifyDataSetChanged()
        }
    }

    private fun playModelEffect(position: Int) {
        binding.pager.children.forEach {
            it.findViewById<View>(R.id.level_medal_preview_view)?.let { view ->
                (view as? MedalView2)?.apply {
                    // A badge without an Int tag counts as -1. No position matches that, so such a
                    // badge stops.
                    if (view.tag as? Int ?: -1 == position) {
                        clearMedal()
                    } else {
                        stopPlay()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "LevelMedalPreviewDialog"
    }
}
