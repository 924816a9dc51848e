/*
 * Shows a one-line banner above a room's gift panel and picks its left visual, text, decorative
 * background and optional right button from a RoomGiftHeaderType. The owner sets headerType before
 * the view is created. onViewCreated then passes it to showGiftHeader, together with any uid array
 * from the arguments, and callers may also call showGiftHeader later to switch the banner. For the
 * lucky and treasure types, the right button opens a full-screen web route with a rule URL. For
 * the intimacy type, the banner hides when no uids are given; otherwise it loads basic profiles
 * through the activity's profile view model and draws their avatars overlapped on the left.
 */
package com.lanlatix.weparty.room.gift.header

import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import resource.color
import resource.string
import app.weburl.WebUrls
import effect.ViewEffectUtils
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomGiftHeaderType
import com.lanlatix.weparty.room.databinding.FragmentCommonGiftHeaderBinding
import com.lanlatix.weparty.room.gift.view.OverlapAvatarsView

class RoomGiftCommonHeaderFragment : BaseFragment(R.layout.fragment_common_gift_header) {
    /**
     * Every method below reads views through this binding, so each must run only while the
     * fragment's view exists.
     */
    private val binding: FragmentCommonGiftHeaderBinding by viewBinding(FragmentCommonGiftHeaderBinding::bind)

    /**
     * Resolved on first use from the hosting activity, so the fragment must be attached by then
     * because requireActivity throws otherwise.
     */
    private val profileViewModel by fastLazy {
        ProfileModule.getProfileViewModel(requireActivity())
    }

    /**
     * Must be assigned before onViewCreated runs; if it stays null, nothing is configured and the
     * header keeps the visibility set in its layout.
     */
    var headerType: RoomGiftHeaderType? = null

    private fun hideSelf() {
        binding.root.visibility = View.GONE
    }

    private fun showSelf() {
        binding.root.visibility = View.VISIBLE
    }

    /**
     * The left slot holds three alternatives (ivLeft, flLeft, svgaLeft); this helper and
     * showLeftSvga each leave exactly one of them visible.
     */
    private fun showLeftIcon(@DrawableRes icon: Int) {
        binding.ivLeft.visibility = View.VISIBLE
        binding.flLeft.visibility = View.GONE
        binding.svgaLeft.visibility = View.GONE
        binding.ivLeft.setImageResource(icon)
    }

    private fun showLeftSvga(avgUrl: String) {
        binding.ivLeft.visibility = View.GONE
        binding.flLeft.visibility = View.GONE
        binding.svgaLeft.visibility = View.VISIBLE
        binding.svgaLeft.setUrl(avgUrl)
    }

    /**
     * Only TreasureGift gets its own decor; every other type, including types with no branch in
     * showGiftHeader, gets the custom background.
     */
    private fun updateDecorBg(type: RoomGiftHeaderType) {
        when (type) {
            RoomGiftHeaderType.TreasureGift -> {
                binding.decorBg.setImageResource(R.drawable.room_treasure_gift_header_deco_bg)
            }
            else -> {
                binding.decorBg.setImageResource(R.drawable.room_gift_custom_header_deco_bg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no header type there is nothing to render, so the view keeps its layout defaults.
        val type = headerType ?: return
        when (type) {
            RoomGiftHeaderType.CannotReceiveIntimacyGift -> {
                // This reads the same key that showGiftHeader later reads from its map; a missing
                // array arrives as null and makes the header hide.
                val uidList = arguments?.getLongArray("key_cannot_receive_uid_list")
                showGiftHeader(
                    RoomGiftHeaderType.CannotReceiveIntimacyGift,
                    mapOf("key_cannot_receive_uid_list" to uidList)
                )
            }
            else -> {
                showGiftHeader(type)
            }
        }
    }

    /**
     * Only CannotReceiveIntimacyGift reads map. For a type that has no branch here, only the decor
     * background changes and the header's visibility stays as it was.
     */
    fun showGiftHeader(type: RoomGiftHeaderType, map: Map<String, Any?>? = null) {
        updateDecorBg(type)
        when (type) {
            RoomGiftHeaderType.CPGift -> {
                showLeftIcon(R.drawable.room_cp_custom_gift_ic)
                // CP gifts need no action button, so no click listener is set here.
                binding.rightButton.visibility = View.GONE
                binding.tvContent.text = R.string.room_send_cp_gift_tip.string
                showSelf()
            }

            RoomGiftHeaderType.LuckyGift -> {
                showLeftSvga(LUCKY_GIFT_HEADLINE_BAR_ICON)
                binding.tvContent.text = R.string.room_lucky_gift_tip.string
                binding.rightButton.text = com.lanlatix.weparty.R.string.common_check.string
                binding.rightButton.visibility = View.VISIBLE
                binding.rightButton.setTextColor(com.lanlatix.weparty.R.color.white.color())
                // Builds a solid rectangle with a 10dp corner radius as the button background.
                DrawableBuilder()
                    .apply {
                        properties.shape = GradientDrawable.RECTANGLE
                        properties.cornerRadius = ScreenUtil.dpToPx(10f)
                        properties.solidColor = com.lanlatix.weparty.R.color.color_FF03B190.color()
                    }
                    .build()
                    .also {
                        binding.rightButton.background = it
                    }
                // If the click arrives after the fragment has detached, activity is null and
                // nothing happens.
                binding.rightButton.setOnClickListener {
                    activity?.let {
                        val navigator = Router.createRequest(it, "/web/full_screen")
                        navigator.intent.putExtra("extra_url", WebUrls.luckyGiftRuleUrl)
                        navigator.route()
                    }
                }
                showSelf()
            }

            // Unlike the other types, this branch does not switch the left slot's visibility; it
            // only applies effects to ivLeft and flLeft, so whichever child was visible before
            // stays visible.
            RoomGiftHeaderType.TreasureGift -> {
                ViewEffectUtils.applyIconEffect(binding.ivLeft)
                ViewEffectUtils.applyContainerEffect(binding.flLeft)
                binding.tvContent.text = R.string.room_gift_treasure_banner.string
                binding.rightButton.text = com.lanlatix.weparty.R.string.common_check.string
                binding.rightButton.setTextColor(com.lanlatix.weparty.R.color.color_FF77330D.color())
                binding.rightButton.visibility = View.VISIBLE
                DrawableBuilder()
                    .apply {
                        properties.shape = GradientDrawable.RECTANGLE
                        properties.useGradient = true
                        properties.cornerRadius = ScreenUtil.dpToPx(10f)
                        properties.type = GradientDrawable.LINEAR_GRADIENT
                        properties.angle = 270
                        properties.startColor = com.lanlatix.weparty.R.color.color_FFFFF8B9.color()
                        properties.endColor = com.lanlatix.weparty.R.color.color_FFFFC531.color()
                    }.build()
                    .also {
                        binding.rightButton.background = it
                    }
                binding.rightButton.setOnClickListener {
                    activity?.let {
                        val navigator = Router.createRequest(it, "/web/full_screen")
                        navigator.intent.putExtra("extra_url", WebUrls.treasureGiftRuleUrl)
                        navigator.route()
                    }
                }
                showSelf()
            }
            RoomGiftHeaderType.CannotReceiveIntimacyGift -> {

                // The safe cast yields null when the key is absent or holds a value that is not a
                // LongArray, and this is treated the same as an empty array.
                val uidArray =
                    map?.get("key_cannot_receive_uid_list") as? LongArray
                if (uidArray == null || uidArray.isEmpty()) {
                    hideSelf()
                } else {
                    binding.ivLeft.visibility = View.GONE
                    binding.flLeft.visibility = View.VISIBLE
                    binding.rightButton.visibility = View.GONE
                    binding.tvContent.text = R.string.room_send_multi_cp_gift_limit_tip.string

                    // The banner appears before the profiles load, so the text shows next to an
                    // empty left container until data arrives.
                    showSelf()
                    profileViewModel?.updateSelection(uidArray.toSet(), setOf(UserAttr.Basic))
                        ?.observe(viewLifecycleOwner, Observer {
                            if (it is Result2.Success<Map<Long, UserInfo>>) {
                                // A result can arrive after the fragment has detached; with no
                                // context, no view is built.
                                val context = context ?: return@Observer
                                val overlapAvatarsView = OverlapAvatarsView(context)
                                val avatarList = mutableListOf<String>()
                                // Iterating the requested array keeps the avatars in request order
                                // and skips uids that are missing from the result or have no url.
                                // For example, uids [1,2,3] with 2 missing give two avatars.
                                uidArray.forEach { uid ->
                                    it.data[uid]?.let { userInfo ->
                                        userInfo.url?.let { url ->
                                            avatarList.add(url)
                                        }
                                    }
                                }
                                overlapAvatarsView.setAvatarUrlList(avatarList)
                                // Clearing first makes each new success replace the previous
                                // avatars instead of stacking on top of them.
                                binding.flLeft.removeAllViews()
                                binding.flLeft.addView(overlapAvatarsView, WRAP_CONTENT, WRAP_CONTENT)
                                // addView with a width and height gives the child FrameLayout
                                // params, so the cast holds. Reassigning the params after setting
                                // gravity makes the view apply the change.
                                with((overlapAvatarsView.layoutParams as FrameLayout.LayoutParams)) {
                                    gravity = Gravity.CENTER
                                    overlapAvatarsView.layoutParams = this
                                }
                            } else {
                                // Any result that is not a success leaves the left container
                                // empty.
                                binding.flLeft.removeAllViews()
                            }
                        })
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The URL is resolved once, when the companion object is initialised, and is shared by all
         * instances.
         */
        private val LUCKY_GIFT_HEADLINE_BAR_ICON = getOssService().getUrl("/big_img/lucky_gift/headline_bar_icon.svga")
    }
}
