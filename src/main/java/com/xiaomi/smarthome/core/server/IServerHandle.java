/*
 * Defines a Binder interface whose only call is cancel(). Stub is the receiving side: onTransact
 * checks the interface token and dispatches transaction code 1 to the subclass's cancel(). Proxy
 * is the calling side and packs cancel() into a synchronous transaction on the remote IBinder.
 * asInterface chooses between them, returning the local object when the binder lives in the same
 * process and a new Proxy otherwise.
 */
package com.xiaomi.smarthome.core.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServerHandle extends android.os.IInterface {
    public void cancel() throws RemoteException;

    public static abstract class Stub extends Binder implements IServerHandle {
        private static final String DESCRIPTOR = "com.xiaomi.smarthome.core.server.IServerHandle";

        /**
         * Proxy and Stub must agree on this code. 1 equals IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_cancel = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when caller and Stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IServerHandle asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match means calls go straight to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IServerHandle) {
                return (IServerHandle) iin;
            }
            return new IServerHandle.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's query for this binder's descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_cancel: {
                    // Checks the token written by writeInterfaceToken in Proxy.cancel. A mismatch
                    // throws SecurityException before cancel() runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    // Marks success so that readException on the caller side returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServerHandle {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so it blocks until the Stub has written
                    // its reply.
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

        }
    }
}
