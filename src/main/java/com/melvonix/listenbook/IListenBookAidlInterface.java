/*
 * Defines the Binder IPC contract for a listen-book player that plays from a list of books. A
 * client hands over a ListenBookInfoList, selects an index and sends playback commands: play,
 * pause or resume, next, previous, seek, drag, speed, play mode, timed close and release. It can
 * also ask for the current position and whether playback is running. The Stub is subclassed on the
 * serving side, and its onTransact reads each argument in the order the Proxy wrote it before
 * calling the abstract method. asInterface returns the local object when one is found and
 * otherwise a Proxy that marshals each call into Parcels. Every Proxy method writes the interface
 * token first, makes a blocking transact, and falls back to a process-wide default implementation
 * when transact reports the code as unhandled.
 */
package com.melvonix.listenbook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import diyi.book.bean.ListenBookInfoList;

public interface IListenBookAidlInterface extends IInterface {
    /**
     * The Proxy sends the callback as a strong binder, or a null binder when callback is null, and
     * the Stub wraps whatever binder arrives with the callback interface's own asInterface.
     */
    public abstract void setListenBookCallback(IListenBookCallbackAidlInterface callback)
            throws RemoteException;

    /**
     * A null list is sent as a single 0 flag. A non-null list is sent as a 1 flag followed by its
     * writeToParcel output and is rebuilt on the receiving side through
     * ListenBookInfoList.CREATOR.
     */
    public abstract void setDataList(ListenBookInfoList infoList) throws RemoteException;

    /**
     * The index travels as a plain int, and no range check is made on either side of the call.
     */
    public abstract void setCurrentIndex(int index) throws RemoteException;

    public abstract void play() throws RemoteException;

    /**
     * Both flags are marshalled as ints, true as 1 and false as 0, and are read back with != 0 in
     * the same order. So resumeAndPause(true, false) sends 1 then 0.
     */
    public abstract void resumeAndPause(boolean isPlaying, boolean isPause) throws RemoteException;

    public abstract void next() throws RemoteException;

    public abstract void prev() throws RemoteException;

    /**
     * The time is sent as a 32-bit int, whereas dragTime sends a 64-bit long. Each side must write
     * and read the same width, or every later value in the Parcel is misaligned.
     */
    public abstract void seekTime(int time) throws RemoteException;

    /**
     * The argument is written with writeLong and read with readLong, so the full long range
     * survives the call.
     */
    public abstract void dragTime(long speedTime) throws RemoteException;

    /**
     * The speed factor crosses the call as a float, with no bounds applied here.
     */
    public abstract void speed(float speed) throws RemoteException;

    /**
     * 播放类型
     *
     * @param type 播放类型
     * @throws RemoteException
     */
    public abstract void playMode(int type) throws RemoteException;

    /**
     * This method and isPlaying are the only ones whose reply carries a value after the exception
     * header.
     */
    public abstract long currentPosition() throws RemoteException;

    /**
     * The minute count is passed through as an int, and this code puts no limit on it, including
     * zero or negative values.
     */
    public abstract void timedClose(int minute) throws RemoteException;

    /**
     * 释放播放
     */
    public abstract void release() throws RemoteException;

    /**
     * 是否在播放
     */
    public abstract boolean isPlaying() throws RemoteException;

    /**
     * Server-side base class: an implementation extends it, fills in the abstract methods and
     * hands the object out as an IBinder. Incoming calls arrive through onTransact.
     */
    public static abstract class Stub extends Binder implements IListenBookAidlInterface {
        /**
         * The interface token. The Proxy writes it at the head of every request, and each Stub
         * case checks it with enforceInterface. Both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.melvonix.listenbook.IListenBookAidlInterface";
        /**
         * Transaction codes 1 through 15 pick the method. The Proxy and the Stub must use the same
         * number for each method, or a call lands on the wrong case and reads the wrong arguments.
         */
        static final int TRANSACTION_currentPosition = 12;


        static final int TRANSACTION_dragTime = 9;

        static final int TRANSACTION_isPlaying = 15;


        static final int TRANSACTION_next = 6;

        static final int TRANSACTION_play = 4;

        static final int TRANSACTION_playMode = 11;

        static final int TRANSACTION_prev = 7;
        static final int TRANSACTION_release = 14;


        static final int TRANSACTION_resumeAndPause = 5;

        static final int TRANSACTION_seekTime = 8;

        static final int TRANSACTION_setCurrentIndex = 3;

        static final int TRANSACTION_setDataList = 2;

        static final int TRANSACTION_setListenBookCallback = 1;

        static final int TRANSACTION_speed = 10;

        static final int TRANSACTION_timedClose = 13;


        public Stub() {
            super();
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so a
            // caller in the same process gets the object itself instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Null in gives null out. If the binder holds a local object for DESCRIPTOR that
         * implements this interface, that object is returned as is. Otherwise a new Proxy wraps
         * the binder, and a new one is built on every such call.
         */
        public static IListenBookAidlInterface asInterface(IBinder obj) {
            Object iin;

            if (obj == null) {
                iin = null;
                return (IListenBookAidlInterface) iin;
            } else {
                iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null) {
                    if (iin instanceof IListenBookAidlInterface) {
                        return (IListenBookAidlInterface) iin;
                    }
                }

                return new IListenBookAidlInterface.Stub.Proxy(obj);
            }
        }

        /**
         * The default can be set only once. With no default set, a non-null impl is stored and
         * true is returned, while null returns false and leaves the default unset. With a default
         * already set, any call throws IllegalStateException, even one passing null.
         */
        public static boolean setDefaultImpl(IListenBookAidlInterface impl) {
            if (IListenBookAidlInterface.Stub.Proxy.sDefaultImpl != null) {

                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                IListenBookAidlInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }

        }

        /**
         * Returns the shared static default, or null until setDefaultImpl has stored one.
         */
        public static IListenBookAidlInterface getDefaultImpl() {
            return IListenBookAidlInterface.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;

            switch (code) {
                default: {
                    result = super.onTransact(code, data, reply, flags);
                    break;
                }
                // Answers a descriptor query by writing DESCRIPTOR into the reply. It is the only
                // handled case with no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                }
                case TRANSACTION_setListenBookCallback: {
                    // enforceInterface throws a SecurityException when the incoming token is not
                    // DESCRIPTOR, so the method is never reached with a mismatched request.
                    data.enforceInterface(DESCRIPTOR);
                    IListenBookCallbackAidlInterface callback = IListenBookCallbackAidlInterface.Stub
                            .asInterface(data.readStrongBinder());
                    this.setListenBookCallback(callback);
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_setDataList: {
                    data.enforceInterface(DESCRIPTOR);
                    ListenBookInfoList infoList;
                    // Reads the null flag written by Proxy.setDataList, and only a nonzero flag
                    // means a list body follows.
                    if (0 != data.readInt()) {
                        infoList = ListenBookInfoList.CREATOR
                                .createFromParcel(data);
                    } else {
                        infoList = null;
                    }

                    this.setDataList(infoList);
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_setCurrentIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setCurrentIndex(data.readInt());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    this.play();
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_resumeAndPause: {
                    data.enforceInterface(DESCRIPTOR);
                    // The two reads must stay in this order, matching the Proxy, which writes
                    // isPlaying before isPause.
                    boolean isPlaying = data.readInt() != 0;
                    boolean isPause = data.readInt() != 0;
                    this.resumeAndPause(isPlaying, isPause);
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(DESCRIPTOR);
                    this.next();
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_prev: {
                    data.enforceInterface(DESCRIPTOR);
                    this.prev();
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_seekTime: {
                    data.enforceInterface(DESCRIPTOR);
                    this.seekTime(data.readInt());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_dragTime: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a long to match the Proxy's writeLong; reading an int here would
                    // split the value.
                    this.dragTime(data.readLong());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_speed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.speed(data.readFloat());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_playMode: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playMode(data.readInt());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_currentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    // The exception header has to come before the long, because
                    // Proxy.currentPosition calls readException before readLong.
                    long position = this.currentPosition();
                    reply.writeNoException();
                    reply.writeLong(position);
                    result = true;
                    break;
                }
                case TRANSACTION_timedClose: {
                    data.enforceInterface(DESCRIPTOR);
                    this.timedClose(data.readInt());
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    this.release();
                    reply.writeNoException();
                    result = true;
                    break;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean playing = this.isPlaying();
                    reply.writeNoException();
                    // The boolean is encoded as 1 or 0 and decoded by the Proxy as readInt() != 0.
                    reply.writeInt(playing ? 1 : 0);
                    result = true;
                }
            }


            return result;
        }

        static final class Proxy implements IListenBookAidlInterface {

            /**
             * Shared by every Proxy in the process and set through Stub.setDefaultImpl. It is used
             * only when transact returns false.
             */
            public static IListenBookAidlInterface sDefaultImpl;
            /**
             * The remote binder that every call is sent through.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                super();
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the Proxy, so passing this object
                // on sends the original binder.
                return this.mRemote;
            }

            @Override
            public void setListenBookCallback(IListenBookCallbackAidlInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // Passes the callback's own binder, and a null binder when no callback is
                    // given.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes this a blocking call that waits for the reply. transact returns
                    // false when the remote onTransact did not handle the code, and only then is
                    // the default implementation tried.
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_setListenBookCallback, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().setListenBookCallback(callback);
                        return;
                    }

                    // Rethrows any exception the remote side recorded in the reply header;
                    // otherwise the call simply returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setDataList(ListenBookInfoList infoList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // The leading 1 or 0 tells the Stub whether a list body follows, so a null
                    // list costs only one int.
                    if (infoList != null) {
                        data.writeInt(1);
                        infoList.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_setDataList, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().setDataList(infoList);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setCurrentIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // The index is written after the token, which is the position the Stub reads
                    // it from.
                    data.writeInt(index);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_setCurrentIndex, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().setCurrentIndex(index);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_play, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().play();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void resumeAndPause(boolean isPlaying, boolean isPause) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // Booleans are written as ints in parameter order; the Stub reads isPlaying
                    // first, then isPause.
                    data.writeInt(isPlaying ? 1 : 0);
                    data.writeInt(isPause ? 1 : 0);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_resumeAndPause, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().resumeAndPause(isPlaying, isPause);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_next, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().next();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void prev() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_prev, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().prev();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void seekTime(int time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // Written as an int to match the Stub's readInt for this code.
                    data.writeInt(time);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_seekTime, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().seekTime(time);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void dragTime(long speedTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // Written as a long; the Stub reads it with readLong.
                    data.writeLong(speedTime);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_dragTime, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().dragTime(speedTime);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void speed(float speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // The float goes in as-is and is read back with readFloat.
                    data.writeFloat(speed);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_speed, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().speed(speed);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void playMode(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // The mode type is sent unchanged; this code gives no meaning to any
                    // particular value.
                    data.writeInt(type);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_playMode, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().playMode(type);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public long currentPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_currentPosition, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        // When the code was not handled, the position comes from the default
                        // implementation, and the reply Parcel is still recycled by finally.
                        result = IListenBookAidlInterface.Stub.getDefaultImpl().currentPosition();
                        return result;
                    }

                    reply.readException();
                    // The long is read only after readException has consumed the header and found
                    // no error.
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();

                }


                return result;
            }

            @Override
            public void timedClose(int minute) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // The minute count goes as an int, matching the Stub's readInt.
                    data.writeInt(minute);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_timedClose, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().timedClose(minute);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    // It carries no arguments beyond the token and has no return value, so the
                    // reply holds only the exception header.
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_release, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        IListenBookAidlInterface.Stub.getDefaultImpl().release();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(IListenBookAidlInterface.Stub.DESCRIPTOR);
                    boolean sent = this.mRemote.transact(IListenBookAidlInterface.Stub.TRANSACTION_isPlaying, data, reply, 0);
                    if (!sent && IListenBookAidlInterface.Stub.getDefaultImpl() != null) {
                        result = IListenBookAidlInterface.Stub.getDefaultImpl().isPlaying();
                        return result;
                    }

                    reply.readException();
                    // Any nonzero int counts as true, mirroring the 1 or 0 the Stub writes.
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
