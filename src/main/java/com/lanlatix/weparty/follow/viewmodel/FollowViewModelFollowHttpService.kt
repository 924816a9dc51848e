/*
 * Lambda that looks up UserRelationApi through the database holder's HTTP client on every
 * invocation.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.weparty.App
import user.relation.api.UserRelationApi

val followHttpService = { App.AppHolder.getDatabase().getHttpClient().getApi(UserRelationApi::class.java) }
