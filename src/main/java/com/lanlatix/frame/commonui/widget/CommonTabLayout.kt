/*
 * Wraps a Material TabLayout in a styled container whose tabs use custom views, and keeps each
 * tab's title, text size, color, weight and indicator line in step with whether it is selected.
 * The constructor reads the XML attributes once into fields. A ViewPager2 is then linked through
 * setupWithViewPager or bindViewPager, each of which attaches a TabLayoutMediator and a selection
 * listener. Those listeners and refreshTabs all reach setupTabView through updateTabState, and
 * setupTabView is the single place that restyles a tab. The tab type decides which item-layout
 * binding is applied to each tab's custom view.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabBinding
import binding.LayoutCommonTabItemBinding
import binding.LayoutCommonTabItemMatchParentBinding
import resource.color as getColor
import resource.drawable as getDrawable
import app.ui.visibility.resetBold
import app.ui.visibility.setBoldTypeface
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabLayout : ConstraintLayout {

    private val binding : TabBinding
    var tabLayout: TabLayout
    private var viewPager: ViewPager2? = null
    private var tabAdapter: BaseFragmentStateAdapter? = null

    /**
     * The constructor overwrites this with normal_text_size, whose default is the same 16sp in
     * pixels. It is held in pixels because setupTabView applies it with COMPLEX_UNIT_PX.
     */
    private var normalTextSize :Float = ScreenUtil.spToPx(16f).toFloat()
    private var selectedTextSize :Float = ScreenUtil.spToPx(16f).toFloat()
    /**
     * 0 makes the root wrap its content and binds tabs with LayoutCommonTabItemBinding. Any other
     * value makes the root match its parent and uses the match-parent item binding.
     */
    val tabType : Int
    private var indicatorColor = 0
    /**
     * Zero means no custom drawable, so the indicator is a rounded rectangle in indicatorColor on
     * vLine. A non-zero id puts this drawable on imageLine instead.
     */
    @DrawableRes private val indicatorDrawableRes : Int
    private var normalTabColor = 0
    private var selectedTabColor = 0

    /**
     * When true, a selected title is made bold with setBoldTypeface. Otherwise it gets the
     * platform's default bold typeface.
     */
    private val selectedTabTextMedium: Boolean

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent with attachToRoot false gives the root layout params from the
        // XML. setRootWidthWithTabType later edits those params, and addView then attaches the
        // root.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_common_tab_layout, this, false)
        addView(rootView)
        binding = TabBinding.bind(rootView)
        tabLayout = binding.commonTabLayout

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        // tab_mode defaults to 0, which is scrollable. This runs after tabLayout is assigned
        // above, because setTabMode writes to it.
        setTabMode(typeArray.getInt(R.styleable.CommonTabLayout_tab_mode, 0))
        tabType = typeArray.getInt(R.styleable.CommonTabLayout_tab_type, DEFAULT_TAB_TYPE)
        normalTextSize = typeArray.getDimension(R.styleable.CommonTabLayout_normal_text_size,
            ScreenUtil.spToPx(16f).toFloat())
        selectedTextSize = typeArray.getDimension(R.styleable.CommonTabLayout_selected_text_size,
            ScreenUtil.spToPx(16f).toFloat())
        indicatorColor = typeArray.getColor(R.styleable.CommonTabLayout_indicator_color, getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
        indicatorDrawableRes = typeArray.getResourceId(R.styleable.CommonTabLayout_indicator_drawable, 0)
        normalTabColor = typeArray.getColor(R.styleable.CommonTabLayout_normal_tab_color, getColor(com.lanlatix.frame.commonui.R.color.color_tab_normal_match_parent))
        selectedTabColor = typeArray.getColor(R.styleable.CommonTabLayout_selected_tab_color, getColor(com.lanlatix.frame.commonui.R.color.color_tab_selected))
        selectedTabTextMedium = typeArray.getBoolean(R.styleable.CommonTabLayout_selected_tab_text_medium, false)
        // The width is applied only once tabType has been read. typeArray is recycled last, after
        // every attribute has been taken from it.
        setRootWidthWithTabType(tabType)
        typeArray.recycle()
    }

    /**
     * For example, tab_type 1 gives MATCH_PARENT. Assigning layoutParams back makes the view pick
     * up the changed width.
     */
    private fun setRootWidthWithTabType(tabType: Int) {
        val params = binding.root.layoutParams
        // Tab type 0: the tab strip wraps its content
        if (tabType == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = params
    }

    /**
     * Values outside 0, 1 and 2 leave the current mode unchanged.
     */
    fun setTabMode(tabMode: Int) {
        when (tabMode) {
            0 -> tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            1 -> tabLayout.tabMode = TabLayout.MODE_FIXED
            2 -> tabLayout.tabMode = TabLayout.MODE_AUTO
        }
    }

    /**
     * Links a pager driven by an activity-state adapter. tabAdapter stays null on this path, so
     * refreshTabs passes no titles and only restyles.
     */
    fun setupWithViewPager(viewPager: ViewPager2, adapter: BaseActivityStateAdapter, initialPosition: Int) {
        this.viewPager = viewPager
        // attach creates one tab per adapter page and keeps tab and page selection in step.
        // TabConfigurator receives this view, the start position and the adapter.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(this, initialPosition, adapter)).attach()
        // Add OnTabSelectedListener for custom view handling
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabState(this@CommonTabLayout, tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabState(this@CommonTabLayout, tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * The colors are stored first because setupTabView reads them from the fields. Example: with
     * three tabs and page 1 current, tab 1 is styled as selected and tabs 0 and 2 as normal. Index
     * 3 has no tab, so getTabAt returns null and the loop continues.
     */
    fun refreshTabs(normalTabColor: Int, selectedTabColor: Int, indicatorColor: Int) {
        this.normalTabColor = normalTabColor
        this.selectedTabColor = selectedTabColor
        this.indicatorColor = indicatorColor
        for (i in 0..tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            // 更新当前是否选中
            val isSelected = viewPager?.currentItem == i
            // 更新UI
            updateTabState(this, tab, isSelected, tabAdapter?.getFragmentTag(i))
        }
    }

    /**
     * Does nothing when the tab or its customView is null. A null tabTitle keeps the current text
     * and line background, and only size, color, weight and line visibility change. Unselected
     * tabs always hide the line.
     */
    fun setupTabView(tab: TabLayout.Tab?, isSelected: Boolean, tabTitle: String?, updateLine: Boolean = true) {
        // The default indicator is a solid rectangle in the current indicatorColor with 2dp
        // corners.
        val lineColorDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(indicatorColor)
            .cornerRadiusPx(ScreenUtil.dpToPx(2f))
            .build()
        val lineDrawable = if (indicatorDrawableRes == 0) {
            lineColorDrawable
        } else {
            indicatorDrawableRes.getDrawable()
        }
        // Both branches style tabs the same way, except for the binding class and updateLine,
        // which only type 0 honours.
        if (tabType == 0) {
            tab?.customView?.let {
                val customView = LayoutCommonTabItemBinding.bind(it)
                // The line background is set only inside this block, so a new indicatorColor
                // reaches the line only when a title is passed.
                tabTitle?.let {
                    customView.tabTitle.text = it
                    (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).background = lineDrawable
                }
                if (isSelected) {
                    customView.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                    customView.tabTitle.setTextColor(selectedTabColor)
                    if (selectedTabTextMedium) {
                        customView.tabTitle.setBoldTypeface()
                    } else {
                        customView.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    // When false, the line keeps whatever visibility it already had.
                    if (updateLine) {
                        (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).visibility =
                            View.VISIBLE
                    }
                } else {
                    customView.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                    customView.tabTitle.setTextColor(normalTabColor)
                    customView.tabTitle.resetBold()
                    (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).visibility =
                        View.GONE
                }
            }
        } else {
            // For match-parent tabs, a selected tab always shows its line, whatever updateLine is.
            tab?.customView?.let {
                val customView = LayoutCommonTabItemMatchParentBinding.bind(it)
                tabTitle?.let {
                    customView.tabTitle.text = it
                    (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).background =
                        lineDrawable
                }
                if (isSelected) {
                    customView.tabTitle.setTextColor(selectedTabColor)
                    if (selectedTabTextMedium) {
                        customView.tabTitle.setBoldTypeface()
                    } else {
                        customView.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).visibility =
                        View.VISIBLE
                    customView.tabTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        selectedTextSize
                    )
                } else {
                    customView.tabTitle.setTextColor(normalTabColor)
                    customView.tabTitle.resetBold()
                    (if (indicatorDrawableRes == 0) customView.vLine else customView.imageLine).visibility =
                        View.GONE
                    customView.tabTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        normalTextSize
                    )
                }
            }
        }
    }


    companion object {
        const val DEFAULT_TAB_TYPE = 0

        /**
         * Links a pager driven by a fragment adapter. Storing viewPager and tabAdapter lets
         * refreshTabs find the current page and fetch titles through getFragmentTag. Tab setup
         * goes to CommonTabConfigurator and selection changes to TabSelectionListener.
         */
        fun bindViewPager(
            tabLayout: CommonTabLayout,
            viewPager: ViewPager2,
            fragmentAdapter: BaseFragmentStateAdapter,
            initialPosition: Int = 0,
        ) {
            tabLayout.viewPager = viewPager
            tabLayout.tabAdapter = fragmentAdapter
            val tabLayoutMediator = TabLayoutMediator(tabLayout.tabLayout, viewPager, CommonTabConfigurator(tabLayout, initialPosition, fragmentAdapter, true))
            tabLayoutMediator.attach()
            tabLayout.tabLayout.addOnTabSelectedListener(TabSelectionListener(tabLayout, true))
        }

        /**
         * The listener in setupWithViewPager and refreshTabs both call this entry point. It
         * forwards its arguments unchanged to setupTabView, with updateLine defaulting to true.
         */
        fun updateTabState(tabLayout: CommonTabLayout, tab: TabLayout.Tab?, isSelected: Boolean, tabTitle: String? = null, updateLine: Boolean = true) {
            tabLayout.setupTabView(tab, isSelected, tabTitle, updateLine)
        }
    }
}
