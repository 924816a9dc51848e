/*
 * Declares a member-less interface that WebHookProvider.getHandler returns.
 */
package com.lanlatix.frame.webview.service

interface BubbleImageLoader
