/*
 * Client-side proxy that calls a remote advertising ID service over a raw Binder: each call fills
 * a fresh Parcel, transacts synchronously, rethrows any remote exception through readException,
 * and then recycles both parcels.
 */
package com.lanlatix.frame.googleservice

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdBinder(val binder: IBinder) : IInterface {
  override fun asBinder(): IBinder {
    return this.binder
  }

  @Throws(RemoteException::class)
  fun getAdvertisingId(): String? {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()

    var result: String?
    try {
      // The interface token must match the remote interface descriptor, or the remote side rejects
      // the transaction.
      data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
      binder.transact(1, data, reply, 0)
      reply.readException()
      result = reply.readString()
    } finally {
      reply.recycle()
      data.recycle()
    }

    return result
  }

  @Throws(RemoteException::class)
  fun isAdTrackingEnabled(): Boolean? {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()

    var result: Boolean
    try {
      data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
      data.writeInt(1)
      binder.transact(2, data, reply, 0)
      reply.readException()
      result = reply.readInt() != 0
    } finally {
      reply.recycle()
      data.recycle()
    }

    // This returns the inverse of the reply flag, so a reply int of 1 yields false and 0 yields
    // true.
    return !result
  }
}
