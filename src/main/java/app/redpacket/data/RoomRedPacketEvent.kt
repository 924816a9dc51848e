/*
 * Event telling whether a room, given by its id, has an active red packet.
 */
package app.redpacket.data

class RoomRedPacketEvent(val roomId: Long, val active: Boolean) : RedPacketEvent()
