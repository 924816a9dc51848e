package room.listener

/**
 * What every room controller's listener type extends (state, mic, member, toggle, text event
 * listeners), so a controller can keep them in one typed list.
 */
interface BaseRoomListener
