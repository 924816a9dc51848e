/*
 * Empty marker interface that the other seat interfaces here extend.
 */
package com.lanlatix.weparty.room.micseat.decor

interface SeatView
