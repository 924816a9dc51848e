/*
 * Binds one backpack entry of type BackpackItemData into a list row, as an ItemViewBinder that a
 * multi-type list adapter calls for each visible item. onCreateViewHolder inflates the row layout
 * once per holder, and onBindViewHolder fills it in four passes: the remaining-time footer, the
 * privilege tag icon, the count and effect preview, and the Use and Send buttons. Every pass sets
 * each affected view both ways (shown or hidden, icon or none), because recycled rows still carry
 * the previous item's state. The clicks are handled by SendClickListener and UseClickListener,
 * which are built with this binder and the bound item.
 */
package app.backpack.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.backpack.databinding.LayoutBackpackItemBinding
import app.backpack.item.BackpackItemData
import app.effect.dynamic.AnimExtraConfig
import icon.ActivityIconMapper
import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.setBoldTypeface
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.StoreGoodType

/**
 * The nullable fragmentManager is handed unchanged to every setUrlWithDefaults call in the effect
 * preview.
 */
class BackpackItemsAdapter(
    val fragment: BackpackItemsTypeFragment,
    val fragmentManager: FragmentManager?
) : ItemViewBinder<BackpackItemData, BackpackItemsAdapter.BackpackItemViewHolder>(){

    /**
     * Declared inner, so each holder keeps a reference to the enclosing binder instance.
     */
    inner class BackpackItemViewHolder(binding: LayoutBackpackItemBinding): BindingViewHolder<LayoutBackpackItemBinding>(
        binding
    )

    /**
     * The third argument is false so the row is not attached to parent here; the list attaches the
     * holder's root view itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BackpackItemViewHolder = BackpackItemViewHolder(
        LayoutBackpackItemBinding.inflate(
            inflater, parent, false
        )
    )

    /**
     * Fills every view of the row from item.packageInfo. Both the package type and the goods type
     * steer the result, and each is compared once through its enum and again by raw type code.
     */
    override fun onBindViewHolder(holder: BackpackItemViewHolder, item: BackpackItemData) {
        val binding = holder.binding
        val packageItemData = item.packageInfo
        val packageType = packageItemData.type
        val packageTypeEnum = PackageItemType.fromType(packageType)
        val goodsTypeEnum = StoreGoodType.fromType(packageItemData.goodsType)
        /**
         * A couple ring hides the footer whatever its package type is, so this test must run
         * before the package-type switch below.
         */
        if (goodsTypeEnum == StoreGoodType.RING  && (GoodIntimacyType.fromType(packageItemData.intimacyType) == GoodIntimacyType.Couple)) {
            binding.tvRemainTime.hide()
        } else {
            when (packageTypeEnum) {
                PackageItemType.GIFT-> {
                    binding.tvRemainTime.hide()
                }
                PackageItemType.EXP-> {
                    binding.tvRemainTime.show()
                    val footerText = binding.tvRemainTime
                    // EXP rows clear all compound drawables so that a clock icon left over from a
                    // recycled timed row does not remain. The footer then shows value as a count.
                    footerText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    footerText.text = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, packageItemData.value.toString())
                }
                else -> {
                    binding.tvRemainTime.show()
                    val footerText = binding.tvRemainTime
                    footerText.setCompoundDrawablesWithIntrinsicBounds(
                        com.lanlatix.weparty.R.drawable.common_clock_grey_30_ic,
                        0,
                        0,
                        0
                    )
                    // For every other package type, value -1 means no expiry and shows the
                    // permanent text. Otherwise value is multiplied by 1000 before going to
                    // DateTimeUtils.toDaysCeil, for example 3600 becomes 3600000.
                    footerText.text =
                        if (packageItemData.value == -1L) ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_permanent
                        )
                        else ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_days,
                            DateTimeUtils.toDaysCeil(packageItemData.value * 1000)
                        )
                }
            }
        }
        /**
         * The tag group is shown first and hidden only when no privilege type matches. A row
         * recycled from an untagged item therefore gets its group back.
         */
        binding.tagGroup.show()
        val activityType = packageItemData.activityType
        val vipType = PrivilegeActivityType.VIP.type
        val svipType = PrivilegeActivityType.SVIP.type
        val levelType = PrivilegeActivityType.LEVEL.type
        val tagIc = binding.tagIc
        val levelTag = binding.levelTagIc
        val svipTagIc = binding.svipTagIc
        /**
         * Exactly one of the three tag icons is visible in each matching branch, and the other two
         * are hidden explicitly.
         */
        if (activityType == vipType) {
            tagIc.show()
            svipTagIc.hide()
            levelTag.hide()
            tagIc.setImageResource(ActivityIconMapper.getIconRes(packageItemData.activityLevel))
        } else if (activityType == svipType) {
            svipTagIc.show()
            tagIc.hide()
            levelTag.hide()
            svipTagIc.updateSvipLevel(packageItemData.activityLevel)
        }  else if (activityType == levelType) {
            tagIc.hide()
            svipTagIc.hide()
            levelTag.show()
            // The level tag gets 0 when activityLevel is null. The VIP and SVIP branches pass
            // activityLevel unchanged.
            levelTag.updateLevel(packageItemData.activityLevel ?: 0)
        } else {
            binding.tagGroup.hide()
        }
        /**
         * Renders the quantity with an x prefix, so num 3 shows as x3.
         */
        binding.tvNum.text = "x${packageItemData.num}"
        val btnUse = binding.btnUse
        val btnSend = binding.btnSend
        val ivEffect = binding.ivEffect
        // A ring without an effect resource is bound with an empty resource
        run bindEffect@{
            // The branches are tried in order and only the first match runs. Goods-type checks
            // come before the CUSTOM_ID and LETTER_ID package check, so such a package whose
            // goodsType is, for example, CAR is bound by the car branch.
            when {
                packageItemData.goodsType == StoreGoodType.CAR.type -> {
                    // Only the car preview sets autoPlay; every animated branch loops with loop =
                    // -1.
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1, autoPlay = true),
                        intent = Intent().apply {
                            putExtra(
                                "dynamicResourceUrl",
                                packageItemData.dynamicResourceUrl?.ifEmpty { packageItemData.img })
                            putExtra("newdynamicResourceUrl", packageItemData.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageItemData.newAnimType)
                            putExtra("goodsType", StoreGoodType.CAR.type)
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageItemData.goodsType == StoreGoodType.FRAME.type -> {
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            // The fallback to resourceEffect applies only when dynamicResourceUrl
                            // is an empty string, not when it is null.
                            putExtra("resUrl", packageItemData.dynamicResourceUrl?.ifEmpty { packageItemData.resourceEffect })
                            putExtra("newdynamicResourceUrl", packageItemData.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageItemData.newAnimType)
                            putExtra("goodsType", StoreGoodType.FRAME.type)
                            putExtra(
                                "scaleRatio",
                                packageItemData.scaleRatio
                            )
                            putExtra("extraScene", 1)
                            // The frame preview is configured for the signed-in account, not for
                            // the item's owner.
                            putExtra("uid", AccountModule.uid)
                            // The level text uses the current user's profile level. When the
                            // profile or its level is null, an empty string goes into the
                            // level_user_level format.
                            val userInfo = ProfileModule.getUserInfo(AccountModule.uid)
                            putExtra(
                                "extraConfig",
                                GoodsExtraConfig(
                                    false,
                                    listOf(
                                        EffectExtraConfig(
                                            type = EffectExtraType.TEXT.type,
                                            key = "avatarlv",
                                            value = ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, userInfo?.level?.toString() ?: ""),
                                            sizePx = 24,
                                            color = "#FFFA9A"
                                        )
                                    ),
                                    0,
                                    0,
                                    false
                                )
                            )
                        }
                    )
                }

                packageItemData.goodsType == StoreGoodType.MOMENT_BACKGROUND.type ->{
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            // For moment backgrounds, resUrl comes straight from resourceEffect
                            // with no fallback, and no new-animation extras are sent.
                            putExtra("resUrl", packageItemData.resourceEffect)//动效静态地址
                            putExtra("goodsType", packageItemData.goodsType)
                            putExtra("extraScene", 1)
                        },
                    )
                }

                packageItemData.goodsType == StoreGoodType.THEME.type ->{
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            // Themes send both the dynamic URL and img, with img also serving as
                            // resUrl.
                            putExtra("dynamicResourceUrl", packageItemData.dynamicResourceUrl)
                            putExtra("resUrl", packageItemData.img)//动效静态地址
                            putExtra("newdynamicResourceUrl", packageItemData.newDynamicResourceUrl)
                            putExtra("goodsType", packageItemData.goodsType)
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageItemData.goodsType == StoreGoodType.INFORMATION_CARD.type || packageItemData.goodsType == StoreGoodType.HOME_DYNAMIC.type  -> {
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            putExtra("resUrl", packageItemData.resourceEffect)//动效静态地址
                            putExtra("goodsType", packageItemData.goodsType)
                            // The only per-item value in this config is subResourceUrl, taken from
                            // the item's extraConfig when that config is present.
                            putExtra("extraConfig",  GoodsExtraConfig(
                                false,
                                null,
                                0,
                                0,
                                null,
                                subResourceUrl = packageItemData.extraConfig?.subResourceUrl
                            ))
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageItemData.goodsType == StoreGoodType.RING.type -> {
                    // A null resourceEffect is treated as empty, so the preview and the
                    // btnSend/btnUse visibility below are still updated for this item.
                    val resourceEffect = packageItemData.resourceEffect ?: ""
                    // Unlike the other animated branches, the ring preview is loaded from
                    // resourceEffect rather than img.
                    ivEffect.setUrlWithDefaults(
                        resourceEffect,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            // An empty effect resource makes dynamicResourceUrl the resUrl
                            // instead.
                            putExtra("resUrl", resourceEffect.ifEmpty { packageItemData.dynamicResourceUrl })//动效静态地址
                            putExtra("newdynamicResourceUrl", packageItemData.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageItemData.newAnimType)
                            putExtra("goodsType", StoreGoodType.RING.type)
                            putExtra("ringDesc", packageItemData.ringDesc)
                            putExtra("extraScene", 1)
                            // The ring description and a background colour go along with the
                            // preview. The colour defaults to white when the item's extraConfig or
                            // its bgColor is null.
                            putExtra(
                                "extraConfig", GoodsExtraConfig(
                                    false,
                                    null,
                                    0,
                                    0,
                                    null,
                                    bgColor = packageItemData.extraConfig?.bgColor ?: "#FFFFFF"
                                )
                            )
                        }
                    )
                }
                packageType == PackageItemType.CUSTOM_ID.type || packageType == PackageItemType.LETTER_ID.type  ->{
                    // Custom and letter IDs are bound with only the image and the fragment
                    // manager, leaving animation and intent to the defaults.
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                    )
                }
                else -> {
                    ivEffect.setUrlWithDefaults(
                        packageItemData.img,
                        fragmentManager = fragmentManager,
                        animExtraConfig = AnimExtraConfig(loop = -1),
                        intent = Intent().apply {
                            // img is non-null here, so only an empty img falls back to
                            // dynamicResourceUrl.
                            putExtra("resUrl", packageItemData.img.ifEmpty { packageItemData.dynamicResourceUrl })//动效静态地址
                            putExtra("newdynamicResourceUrl", packageItemData.newDynamicResourceUrl)
                            putExtra("goodsType", packageItemData.goodsType)
                            putExtra("extraScene", 1)
                        },
                    )
                }
            }
            // Send is hidden for couple items and shown for all others. The LETTER_ID check below
            // may hide it again.
            if (GoodIntimacyType.fromType(packageItemData.intimacyType) == GoodIntimacyType.Couple) {
                btnSend.hide()
            } else {
                btnSend.show()
            }
            // Gift packages cannot be used from here, so Use is hidden only for them.
            if (packageTypeEnum == PackageItemType.GIFT) {
                btnUse.hide()
            } else {
                btnUse.show()
            }
            // This must come after the couple check, since that check shows Send for every
            // non-couple item and this branch overrides it for letter IDs.
            if (packageTypeEnum == PackageItemType.LETTER_ID) {
                btnSend.hide()
            }
        }
        /**
         * The bold typeface is applied on every bind, whatever the buttons' visibility.
         */
        btnUse.setBoldTypeface()
        btnSend.setBoldTypeface()
        /**
         * A new listener is attached on every bind, replacing the previous one. A recycled row
         * therefore acts on the item it currently shows.
         */
        btnSend.setOnClickListener(SendClickListener(this,item))
        btnUse.setOnClickListener(UseClickListener(this,item))
    }
}
