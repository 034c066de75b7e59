/*
 * Identifier client for a device-ID service. Proxy.getID sends transaction 1 carrying only the
 * interface token and returns the string from the reply, or null after printing any error. Stub
 * registers itself under the same descriptor in its constructor, so queryLocalInterface in
 * asInterface can find an in-process implementation; any other binder is wrapped in Proxy. Proxy
 * is a separate nested type of the interface rather than of Stub, and asInterface is what builds
 * it.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SamsungIDInterface extends IInterface {

    public abstract String getID();

    public abstract static class Stub extends Binder implements SamsungIDInterface {
        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return this object for the
            // descriptor, so asInterface hands it back without wrapping it in a Proxy.
            attachInterface(this, "com.samsung.android.deviceidservice.IDeviceIdService");
        }

        /**
         * Returns null for a null binder. A local implementation under the descriptor is returned
         * as is; any other binder is wrapped in Proxy.
         */
        public SamsungIDInterface asInterface(IBinder remote) {
            if (remote == null)
                return null;
            IInterface qin = remote.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if ((qin != null) && (qin instanceof SamsungIDInterface))
                return (SamsungIDInterface) qin;

            return new Proxy(remote);
        }
    }

    public static class Proxy implements SamsungIDInterface {


        private IBinder remote;


        public Proxy(IBinder private_remote) {
            remote = private_remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getID() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                remote.transact(1, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Both parcels are recycled after the try on success and on failure, since the catch
            // takes every Throwable.
            _reply.recycle();
            _data.recycle();
            return _result;
        }
    }
}
