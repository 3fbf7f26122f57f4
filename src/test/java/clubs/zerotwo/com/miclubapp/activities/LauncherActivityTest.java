/*
 * Robolectric tests of LauncherActivity_ against a local club server that is started with the
 * sample data before each test and stopped after it. login builds the launcher, drains the main
 * looper so the startup load settles, types the user and password, clicks the login button and
 * drains again. The tests then check the status text, whether the login form stays visible, the
 * module list and what the application's context has stored.
 */
package clubs.zerotwo.com.miclubapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubTestServer;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private ClubServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ClubTestServer.start(ClubServiceStandIn.SAMPLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the activity only after both drains, so every assertion sees the settled screen; the
     * UI updates from the login click land during the second drain.
     */
    static LauncherActivity_ login(String user, String password) {
        LauncherActivity_ activity = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.launcherUser.setText(user);
        activity.launcherPassword.setText(password);
        activity.findViewById(R.id.launcherLoginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startLoadsTheClubLogsInAndListsItsModules() {
        LauncherActivity_ activity = login("ana", "secret");

        // A successful login hides the login form and greets the member by name.
        assertEquals(View.GONE, activity.launcherLogin.getVisibility());
        assertEquals("Bienvenido, Ana", activity.launcherStatus.getText().toString());
        ListView modules = activity.findViewById(R.id.launcherModules);
        // The sample data yields five modules, with "Noticias" at the top.
        assertEquals(5, modules.getAdapter().getCount());
        assertEquals("Noticias", modules.getAdapter().getItem(0));
        ClubApplication app = (ClubApplication) activity.getApplication();
        assertEquals("Club de prueba", app.getContext().getClubName());
        // The club name and the member info must both have been stored in the context during
        // login.
        assertNotNull(app.getContext().getMemberInfo(null));
    }

    @Test
    public void anEmptyOrWrongPasswordKeepsTheLoginWithAMessage() {
        // An empty password is refused with a prompt before any check; that activity is dropped
        // and a second login tries a wrong password.
        assertEquals("Escriba el usuario y la clave", login("ana", "").launcherStatus.getText().toString());
        LauncherActivity_ activity = login("ana", "wrong");

        // On a wrong password the login form stays visible and the status shows the refusal.
        assertEquals(View.VISIBLE, activity.launcherLogin.getVisibility());
        assertEquals("Clave incorrecta", ((TextView) activity.findViewById(R.id.launcherStatus)).getText().toString());
    }
}
