/*
 * Binder interface used to call back into a listen-book client, possibly across processes. Stub is
 * the receiving side: asInterface returns a local object as it is, or wraps a remote binder in
 * Proxy. Proxy writes the interface token and then each argument into a Parcel under a numbered
 * transaction code and waits for the reply. Stub.onTransact checks the token, reads the arguments
 * back in the same order and calls the matching method. Both sides must agree on the descriptor,
 * the codes and the order of arguments.
 */
package com.melvonix.listenbook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The listen-book service's callback to its clients (player state, progress, timers, reports), in
 * the form of the service's own interface {@link IListenBookAidlInterface}: Stub receives, Proxy
 * sends.
 */
public interface IListenBookCallbackAidlInterface extends IInterface {
    void onPause(boolean paused) throws RemoteException;

    void reportReadTime(boolean needTime, int sectionId, String sectionName, boolean isLock) throws RemoteException;

    void onError() throws RemoteException;

    void reportUserListenTime(int sectionId, String sectionName) throws RemoteException;

    void startReportTimer() throws RemoteException;

    void stopReportTimer() throws RemoteException;

    void currentPlayIndex(int currentPlayIndex) throws RemoteException;

    void timedClose(long timeLeft) throws RemoteException;

    void onCompleted(int index) throws RemoteException;

    void isPlaying(boolean isPlay) throws RemoteException;

    void reportRateTimeFinish(int finishType, int sectionId, int sectionsCount) throws RemoteException;

    void playStateChange(boolean playWhenReady, int playbackState) throws RemoteException;

    void playUpdate(long currentTime, long bufferTime, long totalTime) throws RemoteException;

    abstract class Stub extends Binder implements IListenBookCallbackAidlInterface {
        /**
         * Written as the interface token by Proxy.start and checked by enforceInterface. Both
         * sides must use the same string, or every call fails.
         */
        private static final String DESCRIPTOR = "com.melvonix.listenbook.IListenBookCallbackAidlInterface";
        /**
         * Transaction codes 1 to 13, one per method. onTransact's range check treats onPause as
         * the lowest and playUpdate as the highest. A new method needs a new code and an updated
         * range check.
         */
        static final int TRANSACTION_onPause = 1;
        static final int TRANSACTION_reportReadTime = 2;
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_reportUserListenTime = 4;
        static final int TRANSACTION_startReportTimer = 5;
        static final int TRANSACTION_stopReportTimer = 6;
        static final int TRANSACTION_currentPlayIndex = 7;
        static final int TRANSACTION_timedClose = 8;
        static final int TRANSACTION_onCompleted = 9;
        static final int TRANSACTION_isPlaying = 10;
        static final int TRANSACTION_reportRateTimeFinish = 11;
        static final int TRANSACTION_playStateChange = 12;
        static final int TRANSACTION_playUpdate = 13;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface finds
         * it when the caller is in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IListenBookCallbackAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns non-null only when the binder is a local Stub. Calls then go straight to the
            // object with no Parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IListenBookCallbackAidlInterface) {
                return (IListenBookCallbackAidlInterface) iin;
            }
            // A binder from another process gets a Proxy, so each call becomes a transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's interface query is answered with the descriptor, without checking a
            // token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..13 go to Binder's own handling, which is why the switch can treat
            // its default branch as playUpdate.
            if (code < TRANSACTION_onPause || code > TRANSACTION_playUpdate) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks the token that Proxy.start wrote first. A Parcel meant for another interface
            // fails here before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                // Booleans travel as ints, written as 1 or 0 and read back as true for any
                // non-zero value.
                case TRANSACTION_onPause: onPause(data.readInt() != 0); break;
                // The reads must follow the Proxy's write order exactly: int flag, int section id,
                // string, int flag. Changing the order on one side only shifts every value.
                case TRANSACTION_reportReadTime: reportReadTime(data.readInt() != 0, data.readInt(), data.readString(), data.readInt() != 0); break;
                case TRANSACTION_onError: onError(); break;
                case TRANSACTION_reportUserListenTime: reportUserListenTime(data.readInt(), data.readString()); break;
                case TRANSACTION_startReportTimer: startReportTimer(); break;
                case TRANSACTION_stopReportTimer: stopReportTimer(); break;
                case TRANSACTION_currentPlayIndex: currentPlayIndex(data.readInt()); break;
                case TRANSACTION_timedClose: timedClose(data.readLong()); break;
                case TRANSACTION_onCompleted: onCompleted(data.readInt()); break;
                case TRANSACTION_isPlaying: isPlaying(data.readInt() != 0); break;
                case TRANSACTION_reportRateTimeFinish: reportRateTimeFinish(data.readInt(), data.readInt(), data.readInt()); break;
                case TRANSACTION_playStateChange: playStateChange(data.readInt() != 0, data.readInt()); break;
                // Only code 13 gets here, because of the range check above. It reads the three
                // longs in the order Proxy.playUpdate wrote them.
                default: playUpdate(data.readLong(), data.readLong(), data.readLong()); break;
            }
            // Tells the caller that no exception occurred, which Proxy.send's readException
            // expects.
            reply.writeNoException();
            return true;
        }

        /** Sends each call to the remote binder and waits for its reply. */
        static final class Proxy implements IListenBookCallbackAidlInterface {
            /**
             * The remote binder that each call is sent through; asBinder hands it back so the
             * Proxy can be passed on as a binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Every outgoing Parcel starts with the interface token, which Stub.onTransact checks
             * before reading arguments.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Flags 0 makes the call synchronous: transact blocks until the remote onTransact has
             * returned.
             */
            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // Throws again, on this side, any exception the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool even if transact throws. A caller's data
                    // Parcel must not be used after send.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPause(boolean paused) throws RemoteException {
                Parcel d = start();
                // Written as 1 or 0; the Stub reads any non-zero value as true.
                d.writeInt(paused ? 1 : 0);
                send(TRANSACTION_onPause, d);
            }

            @Override
            public void reportReadTime(boolean needTime, int sectionId, String sectionName, boolean isLock) throws RemoteException {
                Parcel d = start();
                d.writeInt(needTime ? 1 : 0);
                d.writeInt(sectionId);
                // The only string argument, placed between the ints. writeString can carry null.
                d.writeString(sectionName);
                d.writeInt(isLock ? 1 : 0);
                send(TRANSACTION_reportReadTime, d);
            }

            @Override
            public void onError() throws RemoteException {
                // No arguments: the Parcel holds only the interface token.
                send(TRANSACTION_onError, start());
            }

            @Override
            public void reportUserListenTime(int sectionId, String sectionName) throws RemoteException {
                Parcel d = start();
                d.writeInt(sectionId);
                d.writeString(sectionName);
                send(TRANSACTION_reportUserListenTime, d);
            }

            @Override
            public void startReportTimer() throws RemoteException {
                send(TRANSACTION_startReportTimer, start());
            }

            @Override
            public void stopReportTimer() throws RemoteException {
                send(TRANSACTION_stopReportTimer, start());
            }

            @Override
            public void currentPlayIndex(int currentPlayIndex) throws RemoteException {
                Parcel d = start();
                d.writeInt(currentPlayIndex);
                send(TRANSACTION_currentPlayIndex, d);
            }

            @Override
            public void timedClose(long timeLeft) throws RemoteException {
                Parcel d = start();
                // Written as a long, and the Stub reads it with readLong. Changing either side to
                // an int would misread every following value.
                d.writeLong(timeLeft);
                send(TRANSACTION_timedClose, d);
            }

            @Override
            public void onCompleted(int index) throws RemoteException {
                Parcel d = start();
                d.writeInt(index);
                send(TRANSACTION_onCompleted, d);
            }

            @Override
            public void isPlaying(boolean isPlay) throws RemoteException {
                Parcel d = start();
                d.writeInt(isPlay ? 1 : 0);
                send(TRANSACTION_isPlaying, d);
            }

            @Override
            public void reportRateTimeFinish(int finishType, int sectionId, int sectionsCount) throws RemoteException {
                Parcel d = start();
                d.writeInt(finishType);
                d.writeInt(sectionId);
                d.writeInt(sectionsCount);
                send(TRANSACTION_reportRateTimeFinish, d);
            }

            @Override
            public void playStateChange(boolean playWhenReady, int playbackState) throws RemoteException {
                Parcel d = start();
                d.writeInt(playWhenReady ? 1 : 0);
                d.writeInt(playbackState);
                send(TRANSACTION_playStateChange, d);
            }

            @Override
            public void playUpdate(long currentTime, long bufferTime, long totalTime) throws RemoteException {
                Parcel d = start();
                // Written in the order current, buffer, total, which the Stub's default branch
                // reads back in the same order.
                d.writeLong(currentTime);
                d.writeLong(bufferTime);
                d.writeLong(totalTime);
                send(TRANSACTION_playUpdate, d);
            }
        }
    }
}
