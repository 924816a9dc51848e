/*
 * Holds a share link with its title, description and image. Only shareLink is nullable.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

data class ShareLinkData(
    val shareLink:String?,
    val metaTitle:String,
    val metaDesc:String,
    val metaImageUrl:String,
    val localImagePath:String = ""
)
