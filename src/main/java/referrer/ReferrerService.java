/*
 * Defines a Binder interface with a single call that sends a Bundle and receives a Bundle back,
 * plus a Proxy2 that makes that call over an IBinder. The proxy writes the interface token, a
 * presence marker and the bundle into one parcel, then transacts with code 1. It rethrows any
 * remote exception and then reads the optional reply bundle.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BinderProxyBase;
import binder.BinderStubBase;
import binder.ParcelHelper;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends BinderStubBase implements ReferrerService {
        public static final int DEFAULT_FLAGS = 0;

        public static final class Proxy2 extends BinderProxyBase implements ReferrerService {
            public Proxy2(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Static read of ParcelHelper; the value is not used.
                int marker = ParcelHelper.MARKER;
                // Non-null marker followed by the bundle contents.
                data.writeInt(1);
                // The bundle must be non-null, since writeToParcel is called on it directly.
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply.
                    // The request parcel is recycled in finally whatever the outcome.
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading zero int means the reply carries no bundle, so null is returned;
                // otherwise Bundle.CREATOR reads the bundle.
                Bundle result = (Bundle) (reply.readInt() == 0 ? null
                        : (Parcelable) creator.createFromParcel(reply));
                reply.recycle();
                return result;
            }
        }
    }
}
