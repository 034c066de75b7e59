/*
 * Two-call client for an identifier service reached through a raw binder: getOaid returns the
 * reply string, and isTrackingLimited returns the reply int read as a flag. Each call takes a
 * fresh pair of pooled parcels, writes only the interface token, runs a blocking transact,
 * rethrows any remote exception through readException and recycles both parcels afterwards.
 * Failures yield null or false, and only getOaid prints the stack trace.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface HWIDInterface extends IInterface {

    public boolean isTrackingLimited();

    public String getOaid();

    /**
     * Proxy over a raw binder. Both calls send the same token: getOaid is transaction 1 and
     * isTrackingLimited is transaction 2.
     */
    public final static class HWID implements HWIDInterface {

        private IBinder remote;

        public HWID(IBinder private_remote) {
            remote = private_remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                remote.transact(1, _data, _reply, 0);
                // readException has to come before readString because the reply starts with the
                // exception header; reading the string first would misread that header as data.
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            _data.recycle();
            _reply.recycle();
            return _result;
        }

        public boolean isTrackingLimited() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result = false;
            try {
                _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                remote.transact(2, _data, _reply, 0);
                _reply.readException();
                // Tracking counts as limited when the service returns non-zero. Any failure leaves
                // the default false and logs nothing.
                _result = _reply.readInt() != 0;
            } catch (Throwable e) {
            }
            _data.recycle();
            _reply.recycle();
            return _result;
        }
    }
}
