package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.medal.item.AllMedalItemData
import app.ui.visibility.findActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder2
import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.medal.databinding.LayoutMedalListItemBinding
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import medal.MedalView2

/**
 * One medal of the medal page's grid (layout_medal_list_item): the medal, its name and expiry,
 * and the action that wears an owned medal or takes off a worn one; a medal not obtained yet has
 * no action. A tap on the medal opens its detail page with the medals of its type.
 */
class MedalViewHolder(binding: LayoutMedalListItemBinding) :
    BaseViewHolder2<AllMedalItemData, LayoutMedalListItemBinding>(binding) {

    /** The medal page's view model, taken from the hosting activity on the first bind. */
    var viewModel: MedalViewModel? = null

    override fun bindData(item: AllMedalItemData) {
        if (viewModel == null) {
            (itemView.findActivity() as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[MedalViewModel::class.java]
            }
        }
        val medal = item.medal
        val binding = mViewBinding
        MedalView2.MedalViewHelper.setMedalDefault(binding.vMedalView, medal.level, medal.userSubLevel, medal.url, medal.dynamicUrl)
        binding.tvMedalName.text = medal.name
        binding.tvMedalExpiredTime.text = if (medal.isObtain) medal.expStr else ""
        val action = binding.tvMedalAction
        when {
            medal.isEquipped -> {
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_equip)
                action.setBackgroundResource(R.drawable.bg_all_medal_un_equip_btn)
                action.setText(R.string.cancel_equip_medal)
                action.isEnabled = true
                action.setOnClickListener(MedalEquipClickListener(this, item))
            }
            medal.isObtain -> {
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_un_equip)
                action.setBackgroundResource(R.drawable.bg_all_medal_equip_btn)
                action.setText(R.string.equip_medal)
                action.isEnabled = true
                action.setOnClickListener(MedalDetailClickListener2(this, item))
            }
            else -> {
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_not_obtained)
                action.setBackgroundResource(R.drawable.bg_all_medal_not_obtained_btn)
                action.setText(R.string.not_obtained_medal)
                action.isEnabled = false
                action.setOnClickListener(null)
            }
        }
        binding.vMedalView.setOnClickListener(MedalDataClickListener(this, medal))
    }

    companion object {
        @JvmField
        val FACTORY: BaseViewHolder2.ViewHolderFactory = object : BaseViewHolder2.ViewHolderFactory {
            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<*, *> =
                MedalViewHolder(LayoutMedalListItemBinding.inflate(inflater, parent, false))
        }
    }
}
