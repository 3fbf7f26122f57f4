package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import clubs.zerotwo.com.miclubapp.ClubTestServer;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.LauncherActivity_;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

/**
 * The golf screens start as the member starts them: the stand-in on golf-data.json, the
 * launcher's login as ana, then the module tapped in the launcher's list.
 */
public final class GolfTestSupport {

    /** The launcher the last openModule logged in through. */
    public static LauncherActivity_ launcher;

    private GolfTestSupport() {
    }

    public static ClubServiceStandIn startServer() throws IOException {
        try (InputStream data = GolfTestSupport.class.getResourceAsStream("/golf-data.json")) {
            return ClubTestServer.start(new String(data.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs in through the launcher, taps the module of that name and starts its screen. */
    public static <T extends Activity> T openModule(String name, Class<T> screen) {
        launcher = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        idle();
        ((EditText) launcher.findViewById(R.id.launcherUser)).setText("ana");
        ((EditText) launcher.findViewById(R.id.launcherPassword)).setText("secret");
        launcher.findViewById(R.id.launcherLoginButton).performClick();
        idle();
        ListView modules = launcher.findViewById(R.id.launcherModules);
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            if (name.equals(modules.getAdapter().getItem(i))) {
                modules.performItemClick(null, i, i);
            }
        }
        return open(shadowOf(launcher).getNextStartedActivity(), screen);
    }

    /** Starts the screen of the intent, as Android does, once the intent names it. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the new outside player's form the screen just opened (Pedro Externo) and confirms it. */
    public static void createOutsidePlayer(Activity screen) {
        screen.getFragmentManager().executePendingTransactions();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.name)).setText("Pedro Externo");
        ((EditText) form.findViewById(R.id.document)).setText("1234");
        ((EditText) form.findViewById(R.id.email)).setText("pedro@correo.co");
        ((EditText) form.findViewById(R.id.handicap)).setText("18");
        form.findViewById(R.id.confirm).performClick();
        idle();
    }
}
