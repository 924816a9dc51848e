package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * A switch was asked to go to the state it is already in (e.g. muting a mic that is muted).
 */
class CommonSwitchStateSameError : DownloadError()
