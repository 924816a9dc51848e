/*
 * Declares a Binder IPC contract with six traffic operations. Stub is the receiving side: it turns
 * transaction codes back into calls on its abstract methods. Proxy2 is the sending side: it writes
 * the arguments into a Parcel and calls transact on a remote IBinder. The two sides share only the
 * interface token string, the code for each method (1 enable, 2 stop, 3 cancel, 4 event, 5 flush,
 * 6 record) and the order of the arguments. Changing any of these on one side alone breaks calls
 * between processes.
 */
package app.traffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TrafficTransportInterface extends IInterface {
    void recordTraffic(String key, String value) throws RemoteException;
    void cancelTraffic(String key) throws RemoteException;
    void setTrafficEnabled(String key, boolean enabled) throws RemoteException;
    void reportTrafficEvent(long time, String type, String name, String source,
                            String target, String extra) throws RemoteException;
    void flushTraffic(String key) throws RemoteException;
    void stopTraffic(String key) throws RemoteException;

    public abstract class Stub extends Binder implements TrafficTransportInterface {
        public static final int NO_VALUE = 0;

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 6:
                    // enforceInterface throws SecurityException when the token at the head of the
                    // parcel differs, so mismatched parcels never reach recordTraffic.
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    String key = parcel.readString();
                    String value = parcel.readString();
                    recordTraffic(key, value);
                    reply.writeNoException();
                    return true;

                case 5:
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    String flushKey = parcel.readString();
                    flushTraffic(flushKey);
                    reply.writeNoException();
                    return true;

                case 4:
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    // The long comes first, then five strings in the proxy's write order. Reading
                    // them in any other order would shift each value into the wrong argument
                    // without any error.
                    long time = parcel.readLong();
                    String type = parcel.readString();
                    String name = parcel.readString();
                    String source = parcel.readString();
                    String target = parcel.readString();
                    String extra = parcel.readString();
                    reportTrafficEvent(time, type, name, source, target, extra);
                    reply.writeNoException();
                    return true;

                case 1:
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    String enabledKey = parcel.readString();
                    // The boolean arrives as an int and any non-zero value counts as true. For
                    // example 1 and 2 both enable, and 0 disables. The local variable code is
                    // reused to hold this flag.
                    code = parcel.readInt() != 0 ? 1 : 0;
                    setTrafficEnabled(enabledKey, code != 0);
                    reply.writeNoException();
                    return true;

                case 2:
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    String stopKey = parcel.readString();
                    stopTraffic(stopKey);
                    reply.writeNoException();
                    return true;

                case 3:
                    parcel.enforceInterface("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    String cancelKey = parcel.readString();
                    cancelTraffic(cancelKey);
                    reply.writeNoException();
                    return true;

                // This code only echoes the token string back and reads no arguments, so it skips
                // enforceInterface.
                case 1598968902:
                    reply.writeString("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    return true;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, parcel, reply, flags);
        }

        @Override
        public final IBinder asBinder() {
            // The stub is its own binder, so passing it to another process exposes these methods.
            return this;
        }


        /**
         * Every method obtains two pooled Parcels, writes the token and then the arguments, calls
         * transact with flags 0 so it blocks until the reply arrives, and calls readException to
         * rethrow any exception the other side recorded. The finally block recycles both parcels
         * even when transact or readException throws.
         */
        public static final class Proxy2 implements TrafficTransportInterface {

            /**
             * Target of every transact call and the value asBinder returns. It must be set before
             * any method is called.
             */
            public IBinder remote;

            @Override
            public final void flushTraffic(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    data.writeString(key);
                    // Code 5 must match the flush case in Stub.onTransact.
                    if (!remote.transact(5, data, reply, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    // Rethrows as a local exception any failure the remote side wrote into the
                    // reply. It returns quietly after writeNoException.
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void reportTrafficEvent(long time, String type, String name,
                                                 String source, String target, String extra) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    // The long goes first, then the five strings, matching the read order in case
                    // 4 of the stub.
                    parcel.writeLong(time);
                    parcel.writeString(type);
                    parcel.writeString(name);
                    parcel.writeString(source);
                    parcel.writeString(target);
                    parcel.writeString(extra);
                    // Code 4 routes to reportTrafficEvent on the receiving side.
                    if (!remote.transact(4, parcel, reply, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void stopTraffic(String key) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    parcel.writeString(key);
                    // Code 2 matches the stub's stopTraffic case.
                    if (!remote.transact(2, parcel, reply, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void cancelTraffic(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    data.writeString(key);
                    // Code 3 matches the stub's cancelTraffic case. Here the reply parcel is the
                    // one named parcel.
                    if (!remote.transact(3, data, parcel, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    parcel.readException();
                    return;
                } finally {
                    parcel.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                // Returns the remote binder rather than this object, so the proxy can be sent on
                // through Binder calls.
                return remote;
            }


            @Override
            public final void setTrafficEnabled(String key, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    data.writeString(key);
                    // The boolean is sent as 1 or 0. The stub treats any non-zero int as true.
                    data.writeInt(enabled ? 1 : 0);
                    if (!remote.transact(1, data, reply, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void recordTraffic(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.apm6.traffic.ITrafficTransportInterface");
                    data.writeString(key);
                    data.writeString(value);
                    // Code 6 pairs with the stub's recordTraffic case, which reads key before
                    // value.
                    if (!remote.transact(6, data, reply, 0)) {
                        int i = Stub.NO_VALUE;
                    }
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
