/*
 * Listener that receives request parameter and header maps and host group lists, also implementing
 * FrameState.
 */
package app.room.hosts

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.network.ban.data.HostGroup

interface HostGroupListener : FrameState{
    fun updateParams(map: Map<String, String>)
    fun updateHeaders(headers: Map<String, String>)
    fun updateHostGroups(list: List<HostGroup>)
}
