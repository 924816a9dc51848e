/*
 * Reports whether a server code is one of six rejection codes: expired token, no permission, not
 * registered, or an invalid parameter, room ID or UID.
 */
package com.lanlatix.frame.googleservice

import com.lanlatix.weparty.module.network.data.ServerCode

object ServerErrorChecker {
  @JvmStatic
  fun isInvalidRequestCode(code: Int): Boolean {
    return code == ServerCode.TOKEN_EXPIRE.code ||
      code == ServerCode.NO_PERMISSION.code ||
      code == ServerCode.NOT_REGISTER.code ||
      code == ServerCode.INVALID_PARAM.code ||
      code == ServerCode.INVALID_ROOM_ID.code ||
      code == ServerCode.INVALID_UID.code
  }
}
