package clubs.zerotwo.com.miclubapp;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;
import clubs.zerotwo.com.miclubapp.standin.GolfStandIn;

/**
 * Starts the club service's stand-in (with its golf service) on a free loopback port and points the
 * app at both; the app's background work runs at once on the calling thread.
 */
public final class ClubTestServer {

    private ClubTestServer() {
    }

    public static ClubServiceStandIn start(String dataJson) throws IOException {
        ClubServiceStandIn server = ClubServiceStandIn.start(dataJson, 0);
        ClubApplication app = (ClubApplication) RuntimeEnvironment.getApplication();
        app.getContext().writeSetting(ClubContext.SETTING_SERVICE_URL, server.url());
        app.getContext().writeSetting(ClubContext.SETTING_GOLF_SERVICE_URL, server.url().replace("/club.php", GolfStandIn.PATH));
        BackgroundExecutor.setExecutor(Runnable::run);
        return server;
    }
}
