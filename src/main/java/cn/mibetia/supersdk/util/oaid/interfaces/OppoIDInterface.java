/*
 * Client side of the same open-ID protocol. asInterface picks a local implementation or a Proxy,
 * and the Proxy sends transaction 1 with the interface token followed by three strings and reads a
 * single string reply. The order of the fields written into the parcel is part of the protocol, so
 * reordering the writeString calls would deliver the arguments to the wrong parameters.
 * asInterface returns null for a null binder, so callers must check its result before calling
 * getOpenId.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OppoIDInterface extends IInterface {

    public abstract static class Stub extends Binder implements OppoIDInterface {
        /**
         * A null binder gives null. An implementation found in this process is used directly.
         * Otherwise the binder is wrapped in Proxy, which sends every call through transact.
         */
        public static OppoIDInterface asInterface(IBinder remote) {
            if (remote == null)
                return null;
            IInterface qin = remote.queryLocalInterface("com.heytap.openid.IOpenID");
            if ((qin != null) && (qin instanceof OppoIDInterface))
                return (OppoIDInterface) qin;

            return new Proxy(remote);
        }

        public static class Proxy implements OppoIDInterface {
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
                    // If the service reported an error, readException throws, control lands in the
                    // catch and result stays null; the finally block still recycles both parcels.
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
