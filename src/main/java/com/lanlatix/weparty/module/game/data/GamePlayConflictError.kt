/*
 * A download error whose message comes from the caller, not a resource.
 */
package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError

class GamePlayConflictError(
  override val msg: String
) : DownloadError(msg)
