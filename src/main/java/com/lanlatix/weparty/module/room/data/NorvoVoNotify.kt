/*
 * Reuses PKInfoData under a separate type name, adding no members.
 */
package com.lanlatix.weparty.module.room.data

import com.lanlatix.weparty.norvovo.data.PKInfoData

class NorvoVoNotify : PKInfoData()
