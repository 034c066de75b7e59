/*
 * Client for an identifier service with four operations, three of which Proxy sends over a raw
 * binder: isLimited uses transaction 2, getId transaction 3 and reset transaction 6, each with
 * only the interface token. isEnabled never contacts the service and returns false. Each remote
 * call obtains two parcels and recycles them on both success and failure, and failures give false
 * or null; only isLimited logs them. There is no asInterface here, so callers build Proxy directly
 * from an IBinder.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ZTEIDInterface extends IInterface {


    public String getId();

    public boolean isEnabled();

    public boolean isLimited();

    public void reset();

    /**
     * Stub 以及 Proxy 类
     */
    abstract class Stub extends Binder implements ZTEIDInterface {


        public static class Proxy implements ZTEIDInterface {
            private IBinder remote;

            public Proxy(IBinder private_remote) {
                remote = private_remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isLimited() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    // The int is read before the parcels are released, so the reply is no longer
                    // needed here; the catch block recycles them for the failure path instead.
                    reply.recycle();
                    data.recycle();
                    result = value != 0;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public String getId() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public void reset() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    remote.transact(6, data, reply, 0);
                    // Only the exception header is read because reset returns nothing, and a
                    // failure is swallowed without logging.
                    reply.readException();
                } catch (Throwable e) {
                }
                reply.recycle();
                data.recycle();

            }
        }
    }
}
