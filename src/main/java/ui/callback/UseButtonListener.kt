/*
 * Callback that receives the UserGoodInfo item whose use button was clicked.
 */
package ui.callback

import app.backpack.data.UserGoodInfo

interface  UseButtonListener {
    fun onUseBtnClick(itemInfo: UserGoodInfo)
}
