/*
 * Shows emotion packages as ViewPager2 pages, one RoomEmotionPackageFragment per package, with a
 * TabLayout whose custom tab views show each package's icon, selection background and svip and
 * lock badges. Package lists come from the emotion view model's LiveData. Each emission replaces
 * the adapter's list, hands fresh data to any page fragments still alive, and then refreshes the
 * pager. TabLayoutMediator rebuilds the tabs from the adapter's packages. Images picked through
 * ImageSelectHelper are uploaded as custom emotions. isEmbed and scene are read in onViewCreated
 * and when pages are created.
 */
package com.lanlatix.weparty.room.emotion

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomEmotionPanelBinding
import com.lanlatix.weparty.room.databinding.LayoutEmotionPackageTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.base.lazyNone
import resource.ResourceUtils
import java.lang.ref.WeakReference

// 房间内抽屉面板表情
class RoomEmotionPanelFragment : BottomDialogFragment(R.layout.fragment_room_emotion_panel) {
    /**
     * Page identity is the package kind, not the position. getItemId and containsItem let
     * FragmentStateAdapter keep or drop page fragments by kind when the list changes.
     */
    inner class EmotionPackageAdapter : FragmentStateAdapter(this@RoomEmotionPanelFragment) {

        val packages = arrayListOf<EmotionPackage>()

        /**
         * Keyed by package kind and filled in createFragment. Entries are not removed here, and
         * the weak references make get() return null once a page fragment is gone.
         */
        val packageFragments = SparseArray<WeakReference<RoomEmotionPackageFragment>>()

        override fun getItemCount(): Int {
            return packages.size
        }

        override fun createFragment(position: Int): Fragment {
            val ep = packages[position]

            return RoomEmotionPackageFragment.newInstance(ep, scene).apply {
                // Registered at creation so later data updates can reach this page without
                // recreating it.
                packageFragments.put(ep.kind, WeakReference(this))
            }
        }

        override fun getItemId(position: Int): Long {
            // An out-of-range position maps to id 0.
            return packages.getOrNull(position)?.kind?.toLong() ?: 0L
        }

        override fun containsItem(itemId: Long): Boolean {
            return packages.any { it.kind.toLong() == itemId }
        }
    }

    private val binding by viewBinding(FragmentRoomEmotionPanelBinding::bind)

    private val emotionViewModel by lazyNone { EmotionModule.observeEmotions(requireActivity()) }

    private val emotionPackageAdapter by lazyNone { EmotionPackageAdapter() }

    override val fgTag: String = "RoomEmotionPanel"

    /**
     * A null argument leaves that part of the tab unchanged, which is how the selection listener
     * updates only the background. isLocked is applied only when isVip is true. When isVip is
     * false the svip badge hides but the lock icon keeps its previous visibility.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        selected: Boolean,
        url: String? = null,
        isVip: Boolean? = null,
        isLocked: Boolean? = null
    ) {
        // A tab without a custom view is left alone.
        tab?.customView?.apply {
            val tabBinding = LayoutEmotionPackageTabBinding.bind(this)
            val ivIcon = tabBinding.ivIcon
            val ivLock = tabBinding.ivLock
            val ivSvip = tabBinding.ivSvip
            val vBg = tabBinding.vBg
            url?.let { ivIcon.setImageUrl(it) }
            vBg.isSelected = selected
            if (selected) {
                vBg.background = ResourceUtils.getDrawable(R.drawable.room_emotion_package_tab_selected)
            } else {
                vBg.background = ColorDrawable(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
            }
            if (isVip != null) {
                if (isVip) {
                    ivSvip.visibility = View.VISIBLE
                    isLocked?.let {
                        if (isLocked) {
                            ivLock.visibility = View.VISIBLE
                        } else {
                            ivLock.visibility = View.GONE
                        }
                    }
                } else ivSvip.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        super.initViews()
        lifecycle.addObserver(selectImageObserver)
        binding.vpEmotionPackage.adapter = emotionPackageAdapter
        binding.tabPackage.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        TabLayoutMediator(binding.tabPackage, binding.vpEmotionPackage) { tab, position ->
            tab.setCustomView(R.layout.layout_emotion_package_tab)
            // A tab is drawn selected when its position equals the pager's current item, so on the
            // first attach position 0 is selected. kindUrl is read by direct index, while the two
            // flags use getOrNull and default to false.
            updateTabView(
                tab,
                position == binding.vpEmotionPackage.currentItem,
                emotionPackageAdapter.packages[position].kindUrl,
                emotionPackageAdapter.packages.getOrNull(position)?.svipType() ?: false,
                emotionPackageAdapter.packages.getOrNull(position)?.svipDisable() ?: false,
            )
        }.attach()
    }

    override fun loadData() {
        super.loadData()
        emotionViewModel?.setLoading(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Page fragments created earlier receive their package, matched by kind, before
        // notifyDataSetChanged. Pages whose kind is still present are therefore updated in place.
        emotionViewModel?.getEmotionPackages()?.observe(viewLifecycleOwner) { result ->
            emotionPackageAdapter.apply {
                this.packages.clear()
                this.packages.addAll(result)
                result.forEach { ep ->
                    packageFragments.get(ep.kind)?.get()?.updateEmotions(ep)
                }
                notifyDataSetChanged()
            }

            // fixRltOffset starts true and is cleared on the first emission, whatever the layout
            // direction. The RTL step below therefore runs at most once per fragment instance.
            if (!fixRltOffset) return@observe

            fixRltOffset = false
            // In RTL layouts, re-select the first page once after the first data load
            if (ScreenUtil.isRtlLanguage()) {
                // Posted so it runs after the pager has taken the new data. The binding check
                // skips the step if the view was destroyed before the post ran.
                binding.vpEmotionPackage.post {
                    if (!isViewBindingValid()) return@post
                    binding.vpEmotionPackage.setCurrentItem(1, false)
                    binding.vpEmotionPackage.setCurrentItem(0, false)
                }
            }
        }
    }

    private val selectImageObserver by lazyNone {
        object : ImageSelectHelper(requireActivity().activityResultRegistry, "EmotionPanel-SelectImage") {
            override fun onImageSelected(source: String, path: String?, uri: String?, mediaType: MediaType) {
                // Non-image media and a null path are ignored; only a file path is uploaded.
                if (mediaType != MediaType.IMAGE) return
                path?.let { emotionViewModel?.uploadCustomEmotion(it) }
            }
        }
    }

    /**
     * Nullable; only an explicit true counts as embedded in onEmotionSendSuccess and
     * onViewCreated.
     */
    var isEmbed: Boolean? = false
    /**
     * Passed to each page fragment when it is created, so a later change affects only pages
     * created afterwards.
     */
    var scene = SendEmotionScene.MIC.scene
    private var fixRltOffset = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Only when embedded, this closes the enclosing dialog if the parent fragment is a
     * BaseDialogFragment. Standalone use does nothing here.
     */
    fun onEmotionSendSuccess() {
        if (isEmbed == true) {
            (parentFragment as? BaseDialogFragment)?.dismiss()
        }
    }

    fun onSelectImageUpload() {
        // The picker is not opened when the view model is null or isEnabled() is not true.
        if (emotionViewModel?.isEnabled() == true) {
            selectImageObserver.selectImage(
                clipParamData = null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Embedded panels get no background and 28dp of top padding on the pager; standalone
        // panels get the panel background and 32dp.
        if (isEmbed == true) {
            binding.root.setBackgroundResource(0)
            ScreenUtil.dpToPx(28f).let { binding.vpEmotionPackage.setPadding(0, it, 0, 0) }
        } else {
            binding.root.setBackgroundResource(R.drawable.room_emotion_panel_bg)
            ScreenUtil.dpToPx(32f).let { binding.vpEmotionPackage.setPadding(0, it, 0, 0) }
        }
    }

    companion object {
        private const val TAG = "RoomEmotionPanelFragment"
    }

}
