/*
 * Holds the selected state (may be null), its position and the whole list.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.medal.item.MedalSelectionState

data class MedalDetailResult(val selectMedal : MedalSelectionState?, val selectPosition: Int, val itemList : ArrayList<MedalSelectionState>)
