/*
 * Callback receiving the BriroNixListData entry the user tapped.
 */
package family.brironix.ui

import app.brironix.item.BriroNixListData

interface BriroNixClickListener {

    fun onBriroNixClick(item: BriroNixListData)

}
