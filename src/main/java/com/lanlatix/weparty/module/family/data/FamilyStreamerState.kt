/*
 * Two streamer states for a family: INVALID or Play.
 */
package com.lanlatix.weparty.module.family.data

enum class FamilyStreamerState {
    INVALID,
    Play;

    companion object
}
