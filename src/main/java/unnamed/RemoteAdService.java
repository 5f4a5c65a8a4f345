/*
 * Defines a two-method remote interface over Android Binder in the standard stub and proxy layout.
 * Stub runs in the serving process: onTransact reads the code, checks the interface token, calls
 * the local getToken or isEnabled and writes the result to the reply. asInterface gives callers
 * either the local object or a Proxy2. Proxy2 packs each call into a Parcel, sends it with
 * transaction code 1 or 2, and reads the reply in the order Stub wrote it. Both sides get the
 * interface descriptor from a private decoding helper.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteAdService extends IInterface {
    abstract class Stub extends Binder implements RemoteAdService {
        static {
            // Runs the decoder once at class load and discards the result.
            decodeString("", 17);
        }

        /**
         * Code 1 serves getToken and code 2 serves isEnabled. 1598968902 is the value of
         * IBinder.INTERFACE_TRANSACTION, answered with the descriptor. Any other code goes to
         * Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = decodeString("", 121);
            if (i != 1) {
                if (i != 2) {
                    if (i == 1598968902) {
                        parcel2.writeString(descriptor);
                        return true;
                    }
                } else {
                    parcel.enforceInterface(descriptor);
                    boolean enabled = isEnabled();
                    parcel2.writeNoException();
                    // Written as 1 or 0, which Proxy2.isEnabled reads back as a nonzero test.
                    parcel2.writeInt(enabled ? 1 : 0);
                    return true;
                }
            } else {
                parcel.enforceInterface(descriptor);
                String token = getToken();
                parcel2.writeNoException();
                parcel2.writeString(token);
                return true;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }

        public static RemoteAdService getDefaultImpl() {
            return null;
        }

        /**
         * A null binder gives null. A binder from the same process that already implements this
         * interface is returned directly with no marshalling. Anything else is wrapped in a
         * Proxy2.
         */
        public static RemoteAdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 69));
            if (queryLocalInterface != null && (queryLocalInterface instanceof RemoteAdService)) {
                return (RemoteAdService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        /**
         * Reads the input two characters per output byte and XORs the first byte with a fixed
         * value. Each later byte is XORed with the previous decoded byte and a byte derived from
         * key. Any exception is printed and turns into an empty result.
         */
        private static String decodeString(String str, int key) {
            try {
                byte[] values = new byte[(str.length() / 2)];
                char[] c = str.toCharArray();
                int n = 0;
                for (int i0 = 0; i0 < values.length; ++i0) {
                    values[i0] = (byte) (("".indexOf(c[i0 << 1]) << 4) | ("".indexOf(c[(i0 << 1) + 1])));
                }
                byte p = (byte) (key ^ 38);
                byte b = (byte) (values[n] ^ 124);
                values[n] = b;
                byte c0 = b;
                for (int i2 = n + 1; i2 < values.length; ++i2) {
                    byte b1 = (byte) (values[i2] ^ c0 ^ p);
                    values[i2] = b1;
                    c0 = b1;
                }
                return new String(values, "");
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }

        /**
         * Client-side wrapper. Every call marshals through the stored binder and can throw
         * RemoteException.
         */
        public static final class Proxy2 implements RemoteAdService {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Same pairwise chained XOR scheme as Stub's decoder, with different fixed constants.
             * Failures also return the empty string.
             */
            private static String decodeString(String c, int x) {
                try {
                    int n = 0;
                    byte[] values = new byte[(c.length() / 2)];
                    char[] c1 = c.toCharArray();
                    for (int i0 = 0; i0 < values.length; ++i0) {
                        values[i0] = (byte) (("".indexOf(c1[i0 << 1]) << 4) | ("".indexOf(c1[(i0 << 1) + 1])));
                    }
                    byte p0 = (byte) (x ^ '8');
                    byte b = (byte) (values[n] ^ 'z');
                    values[n] = b;
                    byte c0 = b;
                    for (int i1 = n + 1; i1 < values.length; ++i1) {
                        byte b1 = (byte) (values[i1] ^ c0 ^ p0);
                        values[i1] = b1;
                        c0 = b1;
                    }
                    return new String(values, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }
            }

            public final String getToken() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 124));
                    // getDefaultImpl always returns null here, so this fallback never runs. A
                    // failed transact falls through to reading the reply.
                    if (!remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getToken();
                    }
                    // Rethrows any exception the remote side recorded before the string is read.
                    // Reads must follow Stub's write order.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels are recycled in finally, so a throwing call still returns them
                    // to the pool.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public final boolean isEnabled() throws RemoteException {
                boolean result = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 27));
                    if (!remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isEnabled();
                    }
                    obtain2.readException();
                    // Any nonzero int counts as true, matching Stub writing 1 or 0.
                    if (obtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    String getToken() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
