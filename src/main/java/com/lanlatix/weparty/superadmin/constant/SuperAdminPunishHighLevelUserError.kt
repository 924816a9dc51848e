/*
 * Message-less download error, told apart from others only by its type.
 */
package com.lanlatix.weparty.superadmin.constant

import app.common.base.DownloadError

class SuperAdminPunishHighLevelUserError: DownloadError()
