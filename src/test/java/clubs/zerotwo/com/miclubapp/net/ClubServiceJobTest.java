package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.ClubTestServer;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/**
 * Runs ClubServiceClient's calls against the club service's stand-in on data the test writes
 * (JSON with ' for "), with member 7 (ana / secret) stored and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClubServiceJobTest {

    protected ClubServiceStandIn server;
    protected ClubServiceClient client;
    protected ClubContext ctx;
    protected Activity activity;

    /** actions: the "name": records entries of the data's actions; posts: actions kept and echoed. */
    protected void serve(String actions, String... posts) throws IOException {
        String data = "{'settings': {'Usuario': 'YOUR_TOKEN_USER', 'Clave': 'YOUR_TOKEN_PASSWORD'},"
                + " 'members': [{'IDSocio': '7', 'IDClub': '1', 'Usuario': 'ana', 'Clave': 'secret', 'Nombre': 'Ana'}],"
                + " 'actions': {" + actions + "}, 'postActions': ['" + String.join("','", posts) + "']}";
        server = ClubTestServer.start(data.replace('\'', '"'));
        ClubApplication app = (ClubApplication) RuntimeEnvironment.getApplication();
        ctx = app.getContext();
        ClubMember member = new ClubMember();
        member.idMember = "7";
        ctx.writeMemberInfo(member);
        client = ClubServiceClient_.getInstance_(app);
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    /**
     * An action's records: for each key=value one that differs only in that key, then the one with
     * every key=value and the given 'JSON' fields. Only a request that sends each key with its
     * value gets that last record alone.
     */
    protected static String rows(String... pairs) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < pairs.length; i++) {
            if (!pairs[i].startsWith("'")) {
                out.append(row(pairs, i)).append(',');
            }
        }
        return out.append(row(pairs, -1)).append(']').toString();
    }

    private static String row(String[] pairs, int other) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i++) {
            String[] kv = pairs[i].split("=", 2);
            if (pairs[i].startsWith("'")) {
                out.append(other < 0 ? (out.length() > 1 ? "," : "") + pairs[i] : "");
            } else {
                out.append(out.length() > 1 ? "," : "").append('\'').append(kv[0]).append("':'")
                        .append(i == other ? "other" : kv[1]).append('\'');
            }
        }
        return out.append('}').toString();
    }

    /** The last request the stand-in kept for the action. */
    protected Map<String, String> sent(String action) {
        List<Map<String, String>> received = server.received(action);
        assertFalse(action, received.isEmpty());
        return received.get(received.size() - 1);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }
}
