/*
 * Defines a Binder interface with five identifier calls and carries both ends of it.
 * Stub.onTransact unpacks a call by transaction code, runs the matching method and writes the
 * reply. Proxy2 packs the same calls into a Parcel for a remote IBinder. asInterface picks between
 * the two: the local object in the same process, a proxy otherwise. Both nested classes decode
 * their interface token with their own private decodeString. The two ends share only the
 * transaction codes 1 to 5 and the token checked by enforceInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    String getPayloadFor(String str) throws RemoteException;

    String getAnonymousId() throws RemoteException;

    String getTokenFor(String str) throws RemoteException;

    boolean isSupported() throws RemoteException;

    String getUniqueId() throws RemoteException;

    abstract class Stub extends Binder implements IdentifierService {
        static {
            decodeString("", 88);
        }

        // Decodes a hex-encoded string whose bytes are XOR-chained with a key.
        private static String decodeString(String str, int rounds) {
            // Each pair of input characters becomes one byte: the high nibble is the first
            // character's index in a lookup string and the low nibble is the second's. An odd
            // trailing character is dropped because len rounds down.
            try {
                int len = str.length() / 2;
                char[] items = str.toCharArray();
                byte[] results = new byte[len];
                for (int i = 0; i < len; i++) {
                    int i2 = i << 1;
                    results[i] = (byte) (("".indexOf(items[i2]) << 4) | "".indexOf(items[i2 + 1]));
                }
                // Only the first byte is XORed with a fixed character alone. Every later byte
                // depends on the byte decoded before it, so decoding must run in order.
                results[0] = (byte) (results[0] ^ '\\');
                byte lastByte = results[0];
                for (int i3 = 1; i3 < len; i3++) {
                    // The per-call key is rounds ^ 101. For example, rounds 88 gives 0b1011000 ^
                    // 0b1100101 = 61.
                    results[i3] = (byte) (lastByte ^ results[i3] ^ ((byte) (rounds ^ 101)));
                    lastByte = results[i3];
                }
                return new String(results, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IdentifierService asInterface(IBinder iBinder) {
            // A null binder maps to a null service, not a proxy.
            if (iBinder == null) {
                return null;
            }
            // If the binder lives in this process and already implements the interface, that
            // object is used directly and no Parcel marshalling takes place.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 15));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdentifierService)) {
                return new Proxy2(iBinder);
            }
            return (IdentifierService) queryLocalInterface;
        }

        public static IdentifierService getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The descriptor is decoded again on every transaction. It is checked by
            // enforceInterface for codes 1 to 5 and returned as-is for the interface query.
            String queryLocalInterface = decodeString("", 87);
            // Code 1 is isSupported, 2 getPayloadFor, 3 getUniqueId, 4 getAnonymousId and 5
            // getTokenFor, matching the codes Proxy2 sends.
            if (i != 1) {
                if (i == 2) {
                    parcel.enforceInterface(queryLocalInterface);
                    String payloadFor = getPayloadFor(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(payloadFor);
                } else if (i == 3) {
                    parcel.enforceInterface(queryLocalInterface);
                    String uniqueId = getUniqueId();
                    parcel2.writeNoException();
                    parcel2.writeString(uniqueId);
                } else if (i == 4) {
                    parcel.enforceInterface(queryLocalInterface);
                    String anonymousId = getAnonymousId();
                    parcel2.writeNoException();
                    parcel2.writeString(anonymousId);
                } else if (i != 5) {
                    // 1598968902 is Binder.INTERFACE_TRANSACTION. It is answered with the
                    // descriptor, without enforceInterface and without writeNoException.
                    if (i != 1598968902) {
                        // Any other code goes to Binder's default handling, which reports it as
                        // not handled.
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString(queryLocalInterface);
                    return true;
                } else {
                    parcel.enforceInterface(queryLocalInterface);
                    String tokenFor = getTokenFor(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(tokenFor);
                }
                return true;
            }
            parcel.enforceInterface(queryLocalInterface);
            boolean supported = isSupported();
            parcel2.writeNoException();
            // The boolean goes out as an int, 1 or 0, and Proxy2.isSupported reads any non-zero
            // value as true.
            parcel2.writeInt(supported ? 1 : 0);
            return true;
        }

        /**
         * Client side of the interface: every method marshals its arguments into a Parcel and
         * makes a synchronous transact call on the wrapped binder.
         */
        public static final class Proxy2 implements IdentifierService {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Decodes a hex-encoded string whose bytes are XOR-chained with a key.
            private static String decodeString(String str, int rounds) {
                try {
                    int len = str.length() / 2;
                    char[] items = str.toCharArray();
                    byte[] results = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int i2 = i << 1;
                        results[i] = (byte) (("".indexOf(items[i2]) << 4) | "".indexOf(items[i2 + 1]));
                    }
                    // The first-byte mask and the key below differ from Stub's decoder. For
                    // example, rounds 90 gives the key 90 ^ 67 = 25.
                    results[0] = (byte) (results[0] ^ '~');
                    byte lastByte = results[0];
                    for (int i3 = 1; i3 < len; i3++) {
                        results[i3] = (byte) (lastByte ^ results[i3] ^ ((byte) (rounds ^ 67)));
                        lastByte = results[i3];
                    }
                    return new String(results, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getPayloadFor(String str) throws RemoteException {
                // One Parcel carries the request and one the reply. Both come from the Parcel pool
                // and go back to it in the finally block.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token must come first; the Stub's enforceInterface reads it
                    // before any argument.
                    obtain.writeInterfaceToken(decodeString("", 90));
                    obtain.writeString(str);
                    // A false transact result would hand the call to the default implementation.
                    // Since getDefaultImpl returns null, the code falls through and reads the
                    // reply.
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPayloadFor(str);
                    }
                    // If the remote side wrote an exception instead of writeNoException, this
                    // rethrows it locally before any result is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getAnonymousId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 112));
                    // Code 4 carries no argument, only the token.
                    if (!this.remote.transact(4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAnonymousId();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getTokenFor(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 0));
                    obtain.writeString(str);
                    // Code 5 carries one string argument, like code 2.
                    if (!this.remote.transact(5, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTokenFor(str);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isSupported() throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 69));
                    if (!this.remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    obtain2.readException();
                    // Any non-zero int is true. The result starts false, so a 0 reply gives false.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getUniqueId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 91));
                    // Code 3 carries no argument and returns one string.
                    if (!this.remote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUniqueId();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
