/*
 * System properties choose the maker, the launch values, the price and the tap list. With -Dmaker
 * set, the manufacturer is faked and SuperPlatform's OAID bind is answered by a MakerIdService.
 * After each step, show prints only new toasts, the current dialog, and every visible text found
 * by walking the window's view tree.
 */
package cn.mibetia.supersdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.superh5game.ewan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.MakerIdService;

/**
 * The app's start, with Robolectric as its host (see the README): launches OwnActivity through
 * the manifest's OwnApplication with the launch values given as -D properties, types -Dprice into
 * the price field, taps the views named in -Dtaps in order, and prints what shows after each step.
 * The plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    /**
     * getLatestToast keeps returning the last toast, so comparing with this by identity prints
     * each toast once.
     */
    private Toast lastToast;

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        String maker = System.getProperty("maker", "");
        // An empty -Dmaker skips both steps, so nothing answers a bindService call.
        if (!maker.isEmpty()) {
            ShadowBuild.setManufacturer(maker);
            // Robolectric then answers bindService calls with this binder under the device/maker
            // component name, which SuperPlatform ignores.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName("device", maker), new MakerIdService(maker));
        }
        // KEY_DEBUG_MODE defaults to 1; the other extras are null when their property is unset,
        // and a non-numeric debug value makes parseInt throw.
        Intent intent = new Intent(app, OwnActivity.class)
                .putExtra(OwnActivity.KEY_APP_ID, System.getProperty(OwnActivity.KEY_APP_ID))
                .putExtra(OwnActivity.KEY_SIGN_KEY, System.getProperty(OwnActivity.KEY_SIGN_KEY))
                .putExtra(OwnActivity.KEY_PACKET_ID, System.getProperty(OwnActivity.KEY_PACKET_ID))
                .putExtra(OwnActivity.KEY_DEBUG_MODE, Integer.parseInt(System.getProperty(OwnActivity.KEY_DEBUG_MODE, "1")));
        // setup drives create, start and resume and makes the activity visible before the first
        // print.
        OwnActivity activity = Robolectric.buildActivity(OwnActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.icon_group)).setText(System.getProperty("price", ""));
        show("start", activity);
        // split on a missing or empty -Dtaps yields one empty name, and doubled commas give empty
        // names too; the check below skips them.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // Names are looked up first among the app's id resources in the activity's own views.
            View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only when the activity has no such view and a dialog is up is the name tried among
            // android's ids, such as button1 for a dialog's positive button.
            if (view == null && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(activity.getResources().getIdentifier(name, "id", "android"));
            }
            if (view == null) {
                System.out.println("no view " + name);
                continue;
            }
            view.performClick();
            // Idling 1100 ms lets delayed posts run, such as the login info that appears after
            // 1000 ms, before the step is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            show("tap " + name, activity);
        }
    }

    private void show(String step, OwnActivity activity) {
        // The flag shows when a tap has finished the activity, for example an exit.
        System.out.println("== " + step + (activity.isFinishing() ? " (activity finished)" : ""));
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        printTexts(activity.getWindow().getDecorView());
    }

    private void printTexts(View view) {
        // Button and EditText both extend TextView, so both land here; the check below labels only
        // buttons as such. Hidden views are skipped, and a TextView's children are never visited.
        if (view instanceof TextView && view.isShown()) {
            // Views without an id print an empty id instead of failing the resource lookup.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            String text = ((TextView) view).getText().toString();
            System.out.println((view instanceof Button ? "button " : "text ") + id + ": " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
