/*
 * Looks up one meta-data entry of this application through PackageManager and returns it as text.
 * Every kind of absence becomes "", so callers never see null.
 */
package cn.mibetia.supersdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestInfo {

    /**
     * The application's meta-data value under the key, as text; "" when there is none. aapt keeps
     * numbers and true/false as Integer or Boolean, so the value is read as an Object.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and a missing key
            // also gives null here.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
