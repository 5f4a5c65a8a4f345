/*
 * Defines a Binder interface for six remote calls: four take and return a string, one returns a
 * boolean and one returns a string. Stub runs on the service side and dispatches incoming
 * transaction codes to the abstract methods that a subclass implements. Proxy2 runs on the client
 * side, writing the interface token and argument into a Parcel and sending it with the matching
 * code, then reading the reply. asInterface picks between the two: a local implementation if the
 * binder lives in this process, otherwise a Proxy2. Both sides must agree on the codes and on the
 * order of values in each Parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {
    String encrypt(String text) throws RemoteException;

    String decrypt(String text) throws RemoteException;

    String signData(String input) throws RemoteException;

    String encode(String text) throws RemoteException;

    boolean isReady() throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * Base class for the service side; a subclass supplies the six methods and is returned from a
     * bound service as its IBinder.
     */
    abstract class Stub extends Binder implements RemoteStringService {
        /**
         * Codes start at 1, which is IBinder.FIRST_CALL_TRANSACTION. Proxy2 sends these same
         * constants, so renumbering one breaks that call on both sides.
         */
        private static final int TRANSACTION_encrypt = 1;
        private static final int TRANSACTION_decrypt = 2;
        private static final int TRANSACTION_signData = 3;
        private static final int TRANSACTION_encode = 4;
        private static final int TRANSACTION_isReady = 5;
        private static final int TRANSACTION_getVersion = 6;

        static {
            decodeString("", 108);
        }

        public static RemoteStringService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was created in this
            // process under that descriptor, allowing direct calls without parcelling.
            IInterface iInterface = obj.queryLocalInterface(decodeString("", 76));
            if (iInterface != null && (iInterface instanceof RemoteStringService)) {
                return (RemoteStringService) iInterface;
            }
            // A remote binder is wrapped so that each method call becomes a transact.
            return new Proxy2(obj);
        }

        // Turns a hex string into bytes and undoes the chained XOR with the given key
        private static String decodeString(String input, int key) {
            try {
                // Each pair of input characters becomes one byte: the first character's position
                // in the lookup string gives the high four bits and the second's gives the low
                // four bits; a trailing odd character is ignored.
                int byteArrayLength = input.length() / 2;
                char[] charArray = input.toCharArray();
                byte[] resultByteArray = new byte[byteArrayLength];
                for (int i = 0; i < byteArrayLength; i++) {
                    int index = i * 2;
                    resultByteArray[i] = (byte) ((("".indexOf(charArray[index]) << 4) | "".indexOf(charArray[index + 1])));
                }
                byte adjustedKey = (byte) (key ^ 50);
                // The first byte is only XORed with a constant. Every later byte is XORed with the
                // already decoded byte before it and with the adjusted key, so decoding must run
                // strictly left to right; for example, previous 0x41, raw 0x30 and key 0x10 give
                // 0x61.
                resultByteArray[0] = (byte) (resultByteArray[0] ^ 113);
                byte temp = resultByteArray[0];
                for (int j = 1; j < byteArrayLength; j++) {
                    resultByteArray[j] = (byte) (temp ^ resultByteArray[j] ^ adjustedKey);
                    temp = resultByteArray[j];
                }
                return new String(resultByteArray, "");
            } catch (Exception e) {
                // Any failure is printed and turned into an empty string, so decoding never throws
                // to its callers.
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Proxies consult this only when transact returns false; since it returns null, they go on
         * to read the reply parcel.
         */
        public static RemoteStringService getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString("", 82);
            // This value is IBinder.INTERFACE_TRANSACTION, which Binder uses to ask for the
            // descriptor; it is answered without checking an interface token.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            String result;
            switch (code) {
                case TRANSACTION_encrypt:
                    // enforceInterface reads the token that Proxy2 wrote first and throws
                    // SecurityException if it does not match the descriptor.
                    data.enforceInterface(descriptor);
                    result = encrypt(data.readString());
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_decrypt:
                    data.enforceInterface(descriptor);
                    result = decrypt(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_signData:
                    data.enforceInterface(descriptor);
                    result = signData(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_encode:
                    data.enforceInterface(descriptor);
                    result = encode(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_isReady:
                    data.enforceInterface(descriptor);
                    boolean isReady = isReady();
                    reply.writeNoException();
                    // Parcels carry the boolean as an int, and the proxy treats any nonzero value
                    // as true.
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                case TRANSACTION_getVersion:
                    data.enforceInterface(descriptor);
                    result = getVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    // Unknown codes go to Binder, which handles its own standard codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that forwards every call across the binder held in remote.
         */
        public static final class Proxy2 implements RemoteStringService {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String encrypt(String plainText) throws RemoteException {
                // Request and reply parcels come from a pool and are recycled in finally, even
                // when transact throws RemoteException.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token goes first and the argument second, in the order Stub reads them.
                    obtain.writeInterfaceToken(decodeString("", 69));
                    obtain.writeString(plainText);
                    if (!this.remote.transact(TRANSACTION_encrypt, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().encrypt(plainText);
                    }
                    // readException rethrows any exception that the service side wrote into the
                    // reply, so only a successful reply reaches readString.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            // Same decoding as in Stub, with different XOR keys
            private static String decodeString(String input, int key) {
                try {
                    int byteArrayLength = input.length() / 2;
                    char[] charArray = input.toCharArray();
                    byte[] resultByteArray = new byte[byteArrayLength];
                    for (int i = 0; i < byteArrayLength; i++) {
                        int index = i * 2;
                        resultByteArray[i] = (byte) ((("".indexOf(charArray[index]) << 4) | "".indexOf(charArray[index + 1])));
                    }
                    // The constants differ from Stub's helper, so the same input and key decode to
                    // different results here than in Stub.
                    byte adjustedKey = (byte) (key ^ 66);
                    resultByteArray[0] = (byte) (resultByteArray[0] ^ 83);
                    byte temp = resultByteArray[0];
                    for (int j = 1; j < byteArrayLength; j++) {
                        resultByteArray[j] = (byte) (temp ^ resultByteArray[j] ^ adjustedKey);
                        temp = resultByteArray[j];
                    }
                    return new String(resultByteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final String decrypt(String cipherText) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 84));
                    obtain.writeString(cipherText);
                    if (!this.remote.transact(TRANSACTION_decrypt, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().decrypt(cipherText);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String signData(String data) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 22));
                    obtain.writeString(data);
                    if (!this.remote.transact(TRANSACTION_signData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().signData(data);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String encode(String input) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 21));
                    obtain.writeString(input);
                    if (!this.remote.transact(TRANSACTION_encode, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().encode(input);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isReady() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // This call sends only the interface token; the service reads no argument for
                    // it.
                    obtain.writeInterfaceToken(decodeString("", 5));
                    boolean z = false;
                    if (!this.remote.transact(TRANSACTION_isReady, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isReady();
                    }
                    obtain2.readException();
                    // Any nonzero int means true, which matches the 1 or 0 that Stub writes.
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
            public final String getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Like isReady, this call sends no argument and reads back a single string.
                    obtain.writeInterfaceToken(decodeString("", 45));
                    if (!this.remote.transact(TRANSACTION_getVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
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
