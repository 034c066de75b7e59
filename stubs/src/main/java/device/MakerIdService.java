/*
 * Stand-in for a device maker's ID service (the OAID service that is part of a phone's system and
 * can't be had here): a Binder that checks the interface token its client writes and answers that
 * maker's calls. The device's id is a random one of its own; a call that sends strings gets an id
 * computed from them and the device's id. Flag calls answer whether tracking is limited (1) or not
 * (0, the default).
 */
package device;

import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class MakerIdService extends Binder {
    private static final String TAG = "MakerIdService";

    private final String descriptor;
    private final int idCode;
    private final int flagCode;
    private String deviceId = UUID.randomUUID().toString();
    public boolean trackingLimited;

    /**
     * The service of the maker named as in Build.MANUFACTURER.
     */
    public MakerIdService(String maker) {
        switch (maker.toLowerCase(Locale.ROOT)) {
            case "huawei":
            case "honor":
                this.descriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                this.idCode = 1;
                this.flagCode = 2;
                break;
            case "samsung":
                this.descriptor = "com.samsung.android.deviceidservice.IDeviceIdService";
                this.idCode = 1;
                this.flagCode = -1;
                break;
            case "asus":
                this.descriptor = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
                this.idCode = 3;
                this.flagCode = -1;
                break;
            case "oneplus":
            case "oppo":
                this.descriptor = "com.heytap.openid.IOpenID";
                this.idCode = 1;
                this.flagCode = -1;
                break;
            case "zte":
                this.descriptor = "com.bun.lib.MsaIdInterface";
                this.idCode = 3;
                this.flagCode = 2;
                break;
            default:
                throw new IllegalArgumentException("no ID service on " + maker);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        StringBuilder sent = new StringBuilder();
        while (data.dataAvail() > 0) {
            sent.append(data.readString()).append('\n');
        }
        Log.i(TAG, descriptor + " call " + code + (sent.length() > 0 ? " with " + sent : ""));
        reply.writeNoException();
        if (code == idCode) {
            reply.writeString(sent.length() == 0 ? deviceId
                    : UUID.nameUUIDFromBytes((deviceId + sent).getBytes(StandardCharsets.UTF_8)).toString());
        } else if (code == flagCode) {
            reply.writeInt(trackingLimited ? 1 : 0);
        } else if (code == 6) {
            deviceId = UUID.randomUUID().toString();
        } else {
            return false;
        }
        return true;
    }
}
