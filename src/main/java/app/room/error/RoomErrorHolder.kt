/*
 * Declares an empty class with no members, arguments or behaviour.
 */
package app.room.error

class RoomErrorHolder
