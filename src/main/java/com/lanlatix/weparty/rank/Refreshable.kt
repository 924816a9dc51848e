/*
 * Lets a rank page reload its data when the selected date changes.
 */
package com.lanlatix.weparty.rank

interface Refreshable {

    fun refresh()
}
