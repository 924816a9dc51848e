/*
 * Callbacks for the using tab's use button and its more button at an index.
 */
package backpack.listener

import app.backpack.data.UserGoodInfo

interface UsingTabClickListener {
    fun onUsingTabUseBtnClick(usingTabInfo: UserGoodInfo)
    fun goMoreBtnClick(index : Int)
}
