/*
 * Base for the demo's activities, with three UI helpers: a toast that can be called from any
 * thread, a one-button alert, and an exit that finishes the activity and then ends the whole
 * process.
 */
package cn.mibetia.supersdk.demo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.Toast;

public class BaseActivity extends Activity {

    /**
     * Posted to the UI thread, as SDK callbacks may come from any thread.
     */
    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showOneBtnDialog(String title, String message, String button, DialogInterface.OnClickListener listener) {
        // Unlike showToast, this builds and shows the dialog on the calling thread, so callers
        // must already be on the UI thread.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).create().show();
    }

    /**
     * Finishes the activity and ends the app's process.
     */
    public void exitGame() {
        finish();
        // The kill follows finish at once, so onDestroy and later callbacks may never run; save
        // anything needed before calling this.
        Process.killProcess(Process.myPid());
    }
}
