/*
 * Extends FrameState with two callbacks: one receives a list of CountryResource items and the
 * other a path string.
 */
package app.profile.listener

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.profile.data.CountryResource

interface ProfileListener : FrameState {
    fun setEntities(list: List<CountryResource>)
    fun setPath(path: String)
}
