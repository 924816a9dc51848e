/*
 * A single-method listener through which a picker hands back the chosen Constellation.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import com.lanlatix.weparty.profile.data.Constellation

interface ConstellationSelectCallback {

    fun onConstellationSelected(constellation: Constellation)
}
