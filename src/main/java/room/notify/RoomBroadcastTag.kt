/*
 * Declares a marker interface with no members; implementing it adds no methods.
 */
package room.notify

interface RoomBroadcastTag
