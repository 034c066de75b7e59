/*
 * Binder client for an open-ID service. Stub.asInterface turns an IBinder into an
 * OnePlusIDInterface, and Proxy.getOpenId packs three strings into transaction 1 and reads one
 * string back. The caller passes a package name, an app key and a digest string in that order, and
 * the service reads them in the same order. Errors are printed and give null, and the finally
 * block recycles both parcels on every path.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OnePlusIDInterface extends IInterface {

    public abstract static class Stub extends Binder implements OnePlusIDInterface {
        /**
         * A null binder gives null. A binder whose implementation lives in this process is
         * returned as is. Any other binder is wrapped in Proxy, so its calls go through transact.
         */
        public static OnePlusIDInterface asInterface(IBinder remote) {
            if (remote == null)
                return null;
            // queryLocalInterface is non-null only when a binder created in this process has this
            // descriptor attached; the instanceof check rejects an object of another interface
            // type under the same descriptor.
            IInterface qin = remote.queryLocalInterface("com.heytap.openid.IOpenID");
            if ((qin != null) && (qin instanceof OnePlusIDInterface))
                return (OnePlusIDInterface) qin;

            return new Proxy(remote);
        }

        public static class Proxy implements OnePlusIDInterface {
            public IBinder remote;

            public Proxy(IBinder private_remote) {
                remote = private_remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String packagename, String appkey, String md5) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packagename);
                    data.writeString(appkey);
                    data.writeString(md5);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }
        }
    }
}
