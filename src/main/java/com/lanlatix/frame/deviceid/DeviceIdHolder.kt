/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.lanlatix.frame.deviceid

class DeviceIdHolder
