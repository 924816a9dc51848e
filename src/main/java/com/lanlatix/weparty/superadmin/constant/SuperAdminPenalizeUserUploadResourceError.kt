/*
 * Download error whose message is the localized user-penalty resource upload failure text,
 * resolved at construction.
 */
package com.lanlatix.weparty.superadmin.constant

import resource.ResourceUtils
import app.common.base.DownloadError
import com.lanlatix.weparty.superadmin.R

class SuperAdminPenalizeUserUploadResourceError : DownloadError(ResourceUtils.getString(R.string.super_admin_user_penalty_upload_resource_failed))
