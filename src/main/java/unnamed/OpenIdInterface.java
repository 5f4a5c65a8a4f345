/*
 * Binder client for a remote open-ID service. asInterface turns an IBinder into this interface,
 * and Proxy2 sends queryOpenId to the service as one blocking transaction that returns the reply
 * string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    abstract class Stub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder obj) {
            // A null binder gives null. An implementation in the same process registered under the
            // descriptor is returned directly; otherwise calls go through a Proxy2 wrapping the
            // binder.
            if (obj == null) return null;
            IInterface iInterface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            return iInterface instanceof OpenIdInterface ? (OpenIdInterface) iInterface : new Proxy2(obj);
        }

        public static class Proxy2 implements OpenIdInterface {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String queryOpenId(String packageName, String appKey, String signHash) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token and the three strings must be written in this order to match how
                    // the service reads them. Code 1 selects the call, and flag 0 makes the call
                    // wait for the reply.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(appKey);
                    data.writeString(signHash);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception sent back by the service before the result is read.
                    // Both parcels are recycled in finally, even if transact throws.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
