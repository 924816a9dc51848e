/*
 * Sealed root of the red packet events, so a when over its subclasses can be exhaustive.
 */
package app.redpacket.data

sealed class RedPacketEvent
