/*
 * Defines an error whose message is the localized family_join_need_review string, looked up each
 * time one is constructed.
 */
package com.lanlatix.weparty.family.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.family.R

class FamilyJoinNeedReviewError : DownloadError(StringResources.getString(R.string.family_join_need_review))
