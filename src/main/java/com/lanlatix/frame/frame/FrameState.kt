/*
 * Marker interface with no members; bounds the frame listener type L.
 */
package com.lanlatix.frame.frame

interface FrameState {
}
