/*
 * Asks the view model to unequip the bound item's medal on tap, and does nothing while the
 * binder's view model is null.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.View
import app.medal.item.AllMedalItemData

internal class MedalEquipClickListener(private val viewBinder: MedalViewHolder, private val data: AllMedalItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewBinder.viewModel?.unEquipMedal(data.medal)
    }
}
