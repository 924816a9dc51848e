/*
 * Common sealed parent for the gift list item kinds below.
 */
package com.lanlatix.weparty.roomtask.help

sealed class GiftItemData2
