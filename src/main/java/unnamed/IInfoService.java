/*
 * Binder IPC contract for five queries: an enabled flag and four strings. Stub runs on the serving
 * side. Its onTransact checks the caller's interface token and dispatches transaction codes 1 to 5
 * to the abstract methods, writing a no-exception marker and then the result. asInterface returns
 * the local object when the binder lives in this process; otherwise it wraps the binder in Proxy2.
 * Proxy2 writes the token into a Parcel, transacts with the matching code and reads the reply in
 * the same order. Each side builds its descriptor with its own decodeString, and both must produce
 * the same text or enforceInterface rejects the call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInfoService extends IInterface {

    public static abstract class Stub extends Binder implements IInfoService {
        static {
            decodeString("", 39);
        }

        /**
         * Treats each pair of input characters as high and low nibbles, found by their index in a
         * lookup string, to form one byte. The first byte is XORed with a fixed mask, and each
         * later byte with the previous result and a key-derived byte, so bytes must be handled in
         * order. Any exception prints a stack trace and yields an empty string.
         */
        private static String decodeString(String original, int key) {
            char[] keyArray;
            int length;
            byte[] encrypted;
            try {
                length = original.length() / 2;
                keyArray = original.toCharArray();
                encrypted = new byte[length];
                for (int j = 0; j < length; j++) {
                    int pos = j << 1;
                    encrypted[j] = (byte) (("".indexOf(keyArray[pos]) << 4) | "".indexOf(keyArray[pos + 1]));
                }
                byte k = (byte) (key ^ 0x3d);
                encrypted[0] ^= 0xa;
                byte previous = encrypted[0];
                for (int j2 = 1; j2 < length; j2++) {
                    encrypted[j2] = (byte) (previous ^ encrypted[j2] ^ k);
                    previous = encrypted[j2];
                }
                return new String(encrypted, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IInfoService asInterface( android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the service is in this process, so calls skip
            // marshalling.
            IInterface iin =  obj.queryLocalInterface( decodeString("", 100));
            if (iin != null && (iin instanceof IInfoService)) {
                return (IInfoService) iin;
            }
            // A remote binder gets a new proxy on each call; nothing is cached.
            return new Proxy2( obj);
        }

        public static  IInfoService getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            // Computed again on every transaction and used both to answer descriptor queries and
            // to validate incoming tokens.
            String descriptor = decodeString("", 62);
            switch (code) {
                // The value of IBinder.INTERFACE_TRANSACTION: the caller asks for the descriptor
                // and gets it without a token check.
                case 1598968902:
                    reply.writeString( descriptor);
                    return true;
                case 1:
                    // Throws SecurityException if the token written by the caller differs from
                    // this descriptor.
                    data.enforceInterface( descriptor);
                    boolean _result2 = isEnabled();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0; the proxy reads any non-zero value as
                    // true.
                    reply.writeInt( _result2 ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface( descriptor);
                    String _result3 = fetchSessionId();
                    reply.writeNoException();
                    reply.writeString( _result3);
                    return true;
                case 3:
                    data.enforceInterface( descriptor);
                    String _result4 = fetchUserName();
                    reply.writeNoException();
                    reply.writeString( _result4);
                    return true;
                case 4:
                    data.enforceInterface( descriptor);
                    String _result5 = fetchDeviceId();
                    reply.writeNoException();
                    reply.writeString( _result5);
                    return true;
                case 5:
                    data.enforceInterface( descriptor);
                    String _result6 = fetchToken();
                    reply.writeNoException();
                    reply.writeString( _result6);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class Proxy2 implements IInfoService {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Same scheme as Stub's decoder but with its own masks, so the key passed at each call
             * site is what makes the descriptors match.
             */
            private static String decodeString(String original, int key) {
                char[] keyArray;
                int length;
                byte[] encrypted;
                try {
                    length = original.length() / 2;
                    keyArray = original.toCharArray();
                    encrypted = new byte[length];
                    for (int j = 0; j < length; j++) {
                        int pos = j << 1;
                        encrypted[j] = (byte) (("".indexOf(keyArray[pos]) << 4) | "".indexOf(keyArray[pos + 1]));
                    }
                    byte k = (byte) (key ^ 0x2c);
                    encrypted[0] ^= 0x75;
                    byte previous = encrypted[0];
                    for (int j2 = 1; j2 < length; j2++) {
                        encrypted[j2] = (byte) (previous ^ encrypted[j2] ^ k);
                        previous = encrypted[j2];
                    }
                    return new String(encrypted, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override 
            public final boolean isEnabled() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( decodeString("", 24));
                    if (this.mRemote.transact(1,  _data,  _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the serving side wrote into the reply before any
                        // result is read.
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isEnabled();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override 
            public final String fetchSessionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( decodeString("", 81));
                    // Code 2 must match the fetchSessionId case in onTransact; the other fetch
                    // methods pair with codes 3, 4 and 5 in the same way.
                    if (this.mRemote.transact(2,  _data,  _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().fetchSessionId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override 
            public final String fetchUserName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( decodeString("", 119));
                    if (this.mRemote.transact(3,  _data,  _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().fetchUserName();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override 
            public final String fetchDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( decodeString("", 64));
                    if (this.mRemote.transact(4,  _data,  _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().fetchDeviceId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override 
            public final String fetchToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( decodeString("", 45));
                    if (this.mRemote.transact(5,  _data,  _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().fetchToken();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Transaction codes: isEnabled 1, fetchSessionId 2, fetchUserName 3, fetchDeviceId 4,
     * fetchToken 5, on both proxy and stub.
     */
    String fetchDeviceId() throws RemoteException;

    String fetchSessionId() throws RemoteException;

    String fetchToken() throws RemoteException;

    String fetchUserName() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
