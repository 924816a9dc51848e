/*
 * Binds one backpack goods entry to a row of the goods list. onCreateViewHolder inflates the row
 * and wraps its binding, and onBindViewHolder then fills the tag icons, use button, effect preview
 * and remaining-time text from the entry's packageInfo. The maxLevel flag chooses between a
 * privilege style (dimmed preview, unlock label, activity-name button) and the normal style (tag
 * icon by activityType, use/using button by status). goodsType chooses which Intent extras go to
 * EffectPreview.setUrlWithDefaults together with fragmentManager. Clicks on the use area go to a
 * PackageActionClickListener built from maxLevel, this adapter and the entry.
 */
package app.backpack.adapter

import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.backpack.item.BackpackUsingItemData
import app.effect.dynamic.AnimExtraConfig
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.effect.EffectPreview
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.frame.commonui.R as commonui_R
import com.lanlatix.weparty.R as common_R

import com.lanlatix.weparty.backpack.databinding.LayoutGoodsUsingItemBinding
import icon.ActivityIconMapper
import resource.ResourceUtils

/**
 * Both constructor values are stored as properties; fragmentManager may be null and is handed
 * unchanged to every EffectPreview call in onBindViewHolder.
 */
class BackpackUsingItemAdapter(
    val fragment: BackpackItemsTypeFragment,
    val fragmentManager: FragmentManager?
): ItemViewBinder<BackpackUsingItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would add it to parent twice.
        val rootView = inflater.inflate(R.layout.layout_goods_using_item, parent, false)
        return UsingItemViewHolder(
            LayoutGoodsUsingItemBinding.bind(rootView)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BackpackUsingItemData) {
        // The cast relies on every holder for this binder coming from onCreateViewHolder above;
        // any other holder type would throw ClassCastException.
        val viewHolder = holder as UsingItemViewHolder
        val info = item.packageInfo
        // Only an exact match with the IN_USE status code counts as in use; every other status
        // value takes the "use" styling below.
        val inUsing = info.status == GoodUseStatus.IN_USE.status
        viewHolder.binding.apply {
            // Rows are recycled, so both branches set the visibility of the three tag icons,
            // tvRemainTime, tvUnlock and tvUsing, plus ivEffect alpha and tvUse compound
            // drawables, so that state from a previous entry does not carry over.
            if (item.maxLevel) {
                ViewVisibilityUtils.hide(tagIc)
                ViewVisibilityUtils.hide(levelTagIc)
                ViewVisibilityUtils.hide(svipTagIc)
                rootLayout.background = ResourceUtils.getDrawable(R.drawable.backpack_privilege_goods_item_bg)
                ViewVisibilityUtils.hide(tvRemainTime)
                ViewVisibilityUtils.show(tvUnlock)
                // Half alpha dims the preview in the privilege style; the normal branch restores
                // it to 1.
                ivEffect.alpha = 0.5f
                ViewVisibilityUtils.hide(tvUsing)
                clUse.setBackgroundResource(R.drawable.backpack_privilege_btn_bg)
                tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.backpack_privilege_go_ic, 0)
                // The button names the activity the entry belongs to; an activityType outside VIP,
                // SVIP and LEVEL leaves the button text empty.
                tvUse.text = when(info.activityType) {
                    PrivilegeActivityType.VIP.type -> ResourceUtils.getString(commonui_R.string.commonui_vip)
                    PrivilegeActivityType.SVIP.type -> ResourceUtils.getString(commonui_R.string.commonui_svip)
                    PrivilegeActivityType.LEVEL.type -> ResourceUtils.getString(common_R.string.common_level)
                    else -> ""
                }
                tvUse.setTextColor(ResourceUtils.getColor(common_R.color.color_FF714004))
            } else {
                // Normal style: tvUsing is shown here but may be hidden again by the in-use check
                // or the RING case further down.
                rootLayout.background = ResourceUtils.getDrawable(R.drawable.backpack_item_bg)
                ViewVisibilityUtils.show(tvRemainTime)
                ViewVisibilityUtils.hide(tvUnlock)
                ViewVisibilityUtils.show(tvUsing)
                ivEffect.alpha = 1f
                tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // The tag image and level are cleared before the activityType switch, so a row
                // reused from another entry starts from an empty tag.
                tagIc.setImageDrawable(null)
                levelTagIc.updateLevel(0)
                when(info.activityType) {
                    PrivilegeActivityType.VIP.type -> {
                        ViewVisibilityUtils.hide(svipTagIc)
                        ViewVisibilityUtils.show(tagIc)
                        ViewVisibilityUtils.hide(levelTagIc)
                        // The VIP branch shows the VIP tag and hides the SVIP and level tags.
                        tagIc.setImageResource(ActivityIconMapper.getIconRes(info.activityLevel))
                    }
                    PrivilegeActivityType.SVIP.type -> {
                        ViewVisibilityUtils.show(svipTagIc)
                        ViewVisibilityUtils.hide(tagIc)
                        ViewVisibilityUtils.hide(levelTagIc)
                        // Unlike the LEVEL case, activityLevel is passed on here without a
                        // fallback.
                        svipTagIc.updateSvipLevel(info.activityLevel)
                    }
                    PrivilegeActivityType.LEVEL.type -> {
                        ViewVisibilityUtils.hide(tagIc)
                        ViewVisibilityUtils.hide(svipTagIc)
                        ViewVisibilityUtils.show(levelTagIc)
                        // A null activityLevel falls back to 0, the same value used for the reset
                        // above.
                        levelTagIc.updateLevel(info.activityLevel ?: 0)
                    }
                    else -> {
                        ViewVisibilityUtils.hide(tagIc)
                        ViewVisibilityUtils.hide(svipTagIc)
                        ViewVisibilityUtils.hide(levelTagIc)
                    }
                }
                // In use: outlined background with the main app color; otherwise a filled
                // background with white "use" text, and the using marker is hidden.
                if (inUsing) {
                    clUse.setBackgroundResource(common_R.drawable.common_stroke_app_color_radius_18)
                    tvUse.text = ResourceUtils.getString(common_R.string.common_using)
                    tvUse.setTextColor(ResourceUtils.getColor(commonui_R.color.color_app_main))
                    ViewVisibilityUtils.show(tvUsing)
                } else {
                    clUse.setBackgroundResource(common_R.drawable.common_app_color_radius_18)
                    tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tvUse.text = ResourceUtils.getString(common_R.string.common_use)
                    tvUse.setTextColor(ResourceUtils.getColor(common_R.color.white))
                    ViewVisibilityUtils.hide(tvUsing)
                }
            }
            // clUse is shown for every entry before the goods-type switch, because the RING case
            // hides it again afterwards; reversing this order would leave ring rows with a visible
            // button.
            ViewVisibilityUtils.show(clUse)
            // A new listener is set on each bind so the click carries this row's maxLevel and info
            // rather than those of a recycled row.
            clUse.setOnClickListener(
                PackageActionClickListener(
                    item.maxLevel,
                    this@BackpackUsingItemAdapter,
                    info
                )
            )
            // Every case loads the preview into ivEffect with loop -1 and builds an Intent for it.
            // Every case except RING sets extraScene 1 and adds the goods id and used status only
            // when maxLevel is false. RING sets extraScene 1 but never adds the id and status.
            when(info.goodsType) {
                StoreGoodType.CAR.type -> {
                    // With extraConfig.showUrlFirst true the preview uses url; with it false or
                    // extraConfig null it uses previewUrl. CAR is the only case that also sets
                    // mute.
                    val previewUrl = if (info.extraConfig?.showUrlFirst == true) info.url else info.previewUrl
                    val intent = Intent().apply {
                        // An empty dynamicResourceUrl falls back to url.
                        putExtra("dynamicResourceUrl", info.dynamicResourceUrl.ifEmpty { info.url })
                        putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                        putExtra("new_anim_type", info.newAnimType)
                        putExtra("goodsType", StoreGoodType.CAR.type)
                        putExtra("extraScene", 1)
                        if (item.maxLevel.not()) {
                            putExtra("extraConfigGoodsId", info.goodsId)
                            putExtra("extraConfigUsedStatus", inUsing)
                        }
                    }
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        previewUrl,
                        intent = intent,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                            mute = true,
                        )
                    )
                }

                StoreGoodType.CHAT_BUBBLE.type -> {
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            // The preview's own url is also the resource, falling back to
                            // dynamicResourceUrl when previewUrl is empty.
                            putExtra("resUrl", info.previewUrl.ifEmpty { info.dynamicResourceUrl })
                            putExtra("goodsType", info.goodsType)
                            putExtra("extraScene", 1)
                            if (item.maxLevel.not()) {
                                putExtra("extraConfigGoodsId", info.goodsId)
                                putExtra("extraConfigUsedStatus", inUsing)
                            }
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }

                StoreGoodType.FRAME.type -> {
                    // An empty url falls back to dynamicResourceUrl; the extras also carry the
                    // current account uid, expireTime as validPeriod and scaleRatio.
                    val resUrl = if (info.url.isEmpty()) info.dynamicResourceUrl else info.url
                    val intent = Intent().apply {
                        putExtra("resUrl", resUrl)
                        putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                        putExtra("new_anim_type", info.newAnimType)
                        putExtra("goodsType", StoreGoodType.FRAME.type)
                        putExtra("uid", AccountModule.uid)
                        putExtra("validPeriod", info.expireTime)
                        putExtra("scaleRatio", info.scaleRatio)
                        putExtra("extraScene", 1)
                        if (item.maxLevel.not()) {
                            putExtra("extraConfigGoodsId", info.goodsId)
                            putExtra("extraConfigUsedStatus", inUsing)
                        }
                    }
                    // The profile of the current account supplies two TEXT overlays keyed avatarlv
                    // and username, both 24 px in the same color. A missing profile or level
                    // formats the level string with "", and a missing self name gives "".
                    val userInfo = ProfileModule.getUserInfo(AccountModule.uid)
                    intent.putExtra(
                        "extraConfig",
                        GoodsExtraConfig(
                            false,
                            effectExtraConfigs = listOf(
                                EffectExtraConfig(
                                    type = EffectExtraType.TEXT.type, key = "avatarlv",
                                    value = ResourceUtils.getString(common_R.string.level_user_level, userInfo?.level?.toString() ?: ""),
                                    sizePx = 24,
                                    color = "#FFFA9A"
                                ),
                                EffectExtraConfig(
                                    type = EffectExtraType.TEXT.type, key = "username",
                                    value = ProfileModule.getSelfInfo()?.name ?: "",
                                    sizePx = 24,
                                    color = "#FFFA9A"
                                )
                            ),
                            currPieceNum = 0,
                            needPieceNum = 0,
                            defaultFreeGoods = false
                        )
                    )
                    // The preview image is previewUrl; the url chosen above travels only inside
                    // the Intent.
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = intent,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }

                // Both dynamicResourceUrl and previewUrl are passed, with no fallback between
                // them.
                StoreGoodType.THEME.type -> {
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            putExtra("dynamicResourceUrl", info.dynamicResourceUrl)
                            putExtra("resUrl", info.previewUrl)
                            putExtra("goodsType", info.goodsType)
                            putExtra("extraScene", 1)
                            if (item.maxLevel.not()) {
                                putExtra("extraConfigGoodsId", info.goodsId)
                                putExtra("extraConfigUsedStatus", inUsing)
                            }
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }

                // resUrl is url as is, with no fallback to dynamicResourceUrl.
                StoreGoodType.MOMENT_BACKGROUND.type -> {
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            putExtra("resUrl", info.url)
                            putExtra("goodsType", info.goodsType)
                            putExtra("extraScene", 1)
                            if (item.maxLevel.not()) {
                                putExtra("extraConfigGoodsId", info.goodsId)
                                putExtra("extraConfigUsedStatus", inUsing)
                            }
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }

                // Both goods types share one Intent layout; subResourceUrl is null when the entry
                // has no extraConfig.
                StoreGoodType.INFORMATION_CARD.type, StoreGoodType.HOME_DYNAMIC.type -> {
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            putExtra("resUrl", info.url)
                            putExtra("goodsType", info.goodsType)
                            putExtra(
                                "extraConfig",
                                GoodsExtraConfig(
                                    false,
                                    currPieceNum = 0,
                                    needPieceNum = 0,
                                    defaultFreeGoods = null,
                                    subResourceUrl = info.extraConfig?.subResourceUrl,
                                )
                            )
                            putExtra("extraScene", 1)
                            if (item.maxLevel.not()) {
                                putExtra("extraConfigGoodsId", info.goodsId)
                                putExtra("extraConfigUsedStatus", inUsing)
                            }
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }

                StoreGoodType.RING.type -> {
                    // Same empty-url fallback as FRAME, written with ifEmpty.
                    val resUrl = info.url.ifEmpty { info.dynamicResourceUrl }
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            putExtra("resUrl", resUrl)
                            putExtra("new_anim_type", info.newAnimType)
                            putExtra("goodsType", info.goodsType)
                            putExtra("ringDesc", info.ringDesc)
                            putExtra("extraScene", 1)
                            // bgColor defaults to "#FFFFFF" when extraConfig or its bgColor is
                            // null.
                            putExtra(
                                "extraConfig",
                                GoodsExtraConfig(
                                    false,
                                    currPieceNum = 0,
                                    needPieceNum = 0,
                                    defaultFreeGoods = null,
                                    bgColor = info.extraConfig?.bgColor ?: "#FFFFFF"
                                )
                            )
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                    // Ring rows show no use button and no using marker, whatever the maxLevel and
                    // in-use state set above.
                    ViewVisibilityUtils.hide(clUse)
                    ViewVisibilityUtils.hide(tvUsing)
                }

                else -> {
                    // Any other goods type takes url, or dynamicResourceUrl when url is empty.
                    val resUrl = if (info.url.isEmpty()) info.dynamicResourceUrl else info.url
                    EffectPreview.setUrlWithDefaults(
                        ivEffect,
                        info.previewUrl,
                        intent = Intent().apply {
                            putExtra("resUrl", resUrl)
                            putExtra("goodsType", info.goodsType)
                            putExtra("extraScene", 1)
                            if (item.maxLevel.not()) {
                                putExtra("extraConfigGoodsId", info.goodsId)
                                putExtra("extraConfigUsedStatus", inUsing)
                            }
                        },
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(
                            loop = -1,
                        )
                    )
                }
            }
            // 永久展示Permanent
            val expireTime = info.expireTime
            // Only an expireTime of exactly -1 counts as permanent, and the permanent text is
            // shown only outside the privilege style; a privilege row with -1 reaches the hide
            // branch below.
            val isPermanent = expireTime == -1L
            if (isPermanent && !item.maxLevel) {
                ViewVisibilityUtils.show(tvRemainTime)
                tvRemainTime.text = ResourceUtils.getString(commonui_R.string.commonui_permanent)
            } else {
                // Zero and negative values other than -1, and every privilege-style row, hide the
                // remaining time.
                if (expireTime <= 0L || item.maxLevel) {
                    ViewVisibilityUtils.hide(tvRemainTime)
                } else {
                    ViewVisibilityUtils.show(tvRemainTime)
                    // expireTime is multiplied by 1000 to get milliseconds. For example, 172800
                    // gives 172,800,000 ms, which is above DAY_IN_MILLIS (86,400,000), so it goes
                    // to DateTimeUtils.toDaysCeil and the day-count string. 3600 gives 3,600,000
                    // ms and is formatted by formatHms.
                    val time = expireTime * 1000
                    // The comparison is strict, so exactly 86400 s (86,400,000 ms) is not above
                    // one day and is formatted by formatHms, not as a day count.
                    val result = if (time > DateUtils.DAY_IN_MILLIS) {
                        val days = DateTimeUtils.toDaysCeil(time)
                        ResourceUtils.getString(commonui_R.string.commonui_days, days)
                    } else {
                        DateTimeUtils.formatHms(time)
                    }
                    tvRemainTime.text = result
                }
            }
        }
    }

    /**
     * Types the holder so that onBindViewHolder can cast to it and reach the row binding.
     */
    inner class UsingItemViewHolder(binding: LayoutGoodsUsingItemBinding): BindingViewHolder<LayoutGoodsUsingItemBinding>(binding)
}
