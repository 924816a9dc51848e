/*
 * A memberless marker type that SvipChangeGlobalNotify implements.
 */
package room.notify

interface SvipNotifyPayload
