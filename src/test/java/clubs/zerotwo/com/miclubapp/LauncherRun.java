/*
 * Runs the app's start in Robolectric by hand and prints the screen as text. It starts the local
 * club server with its sample data, builds the launcher, drains the main looper, prints the view
 * tree, fills the user and password fields, clicks login, drains again, prints again and stops the
 * server. printView walks the visible view tree depth first, printing list items, edit-field hints
 * and label texts.
 */
package clubs.zerotwo.com.miclubapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clubs.zerotwo.com.miclubapp.activities.LauncherActivity_;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

/**
 * The app's start in Robolectric, against the club service's stand-in: opens the launcher, logs in
 * with the stand-in's member and prints what the screen shows. Not part of the test suite; README
 * says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() throws Exception {
        ClubServiceStandIn server = ClubTestServer.start(ClubServiceStandIn.SAMPLE);
        System.out.println("Club service stand-in at " + server.url());
        LauncherActivity_ activity = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        // Background work already runs inline, but UI work posted to the main looper only runs
        // once it is drained here, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        print("Launcher", activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.launcherUser)).setText("ana");
        ((EditText) activity.findViewById(R.id.launcherPassword)).setText("secret");
        activity.findViewById(R.id.launcherLoginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print("After login", activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printView(root);
    }

    private static void printView(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // The null adapter check sits in the loop condition, so a list with no adapter prints
            // nothing; each item prints through its toString.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println("  [" + list.getAdapter().getItem(i) + "]");
            }
        } else if (view instanceof EditText) {
            System.out.println("  " + ((EditText) view).getHint() + ": ____");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printView(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
