/*
 * Click handler that asks the owning holder's view model to equip the bound medal.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.View
import app.medal.item.AllMedalItemData

class MedalDetailClickListener2(
    @JvmField val owner: MedalViewHolder,
    @JvmField val item: AllMedalItemData
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The safe call makes a click do nothing while viewModel is null.
        owner.viewModel?.equipMedal(item.medal)
    }
}
