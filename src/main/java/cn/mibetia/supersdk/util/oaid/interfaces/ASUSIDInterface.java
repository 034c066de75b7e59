/*
 * Proxy that reads one string identifier from a bound service over a raw binder. getID writes the
 * interface token, sends transaction 3, checks the reply for a remote exception and reads one
 * string. Both parcels come from the pool and are recycled after the try, and any failure is
 * printed and yields null.
 */
package cn.mibetia.supersdk.util.oaid.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ASUSIDInterface extends IInterface {


    public String getID();


    public final static class ASUSID implements ASUSIDInterface {
        private IBinder remote;
        public ASUSID(IBinder private_remote) {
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
                _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                remote.transact(3, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            _data.recycle();
            _reply.recycle();
            return _result;
        }

    }
}
