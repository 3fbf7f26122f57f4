package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.ClubTestServer;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/**
 * Starts the stand-in on data a test writes, stores member {@link #M} and makes a client on it.
 * Data is written with ' for ".
 */
abstract class ClubServiceTestBase {

    static final String M = "5";
    static final String DAY = "2024-05-02";
    static final String TOKENS = "'settings':{'Usuario':'YOUR_TOKEN_USER','Clave':'YOUR_TOKEN_PASSWORD'}";

    ClubServiceStandIn server;
    ClubServiceClient client;
    ClubContext ctx;
    Activity activity;

    /** Starts the stand-in with these actions' records; the echoed actions keep and echo what they get. */
    void start(String actions, String... echoed) throws Exception {
        startWith(TOKENS, actions, echoed);
    }

    void startWith(String settings, String actions, String... echoed) throws Exception {
        server = ClubTestServer.start(("{" + settings + ",'actions':{" + actions.replaceAll(",$", "")
                + "},'postActions':['" + String.join("','", echoed) + "']}").replace('\'', '"'));
        ClubApplication app = (ClubApplication) RuntimeEnvironment.getApplication();
        ctx = app.getContext();
        ClubMember member = new ClubMember();
        member.idMember = M;
        ctx.writeMemberInfo(member);
        client = ClubServiceClient_.getInstance_(app);
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * An action's records: the first has all the given keys and values, then one record per key with
     * another value there; so only the first is left when each key goes out with its value.
     */
    static String rows(String action, String... kv) {
        StringBuilder out = new StringBuilder("'" + action + "':[" + row(kv, -1));
        for (int i = 0; i < kv.length; i += 2) {
            out.append(',').append(row(kv, i));
        }
        return out.append("],").toString();
    }

    /** As rows, with the full record last, holding these fields too ('name':value,...). */
    static String rowsLast(String action, String fields, String... kv) {
        StringBuilder out = new StringBuilder("'" + action + "':[");
        for (int i = 0; i < kv.length; i += 2) {
            out.append(row(kv, i)).append(',');
        }
        return out.append(row(kv, -1).replaceFirst("}$", "," + fields + "}")).append("],").toString();
    }

    private static String row(String[] kv, int other) {
        StringBuilder row = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            row.append(i > 0 ? "," : "").append("'").append(kv[i]).append("':'")
                    .append(i == other ? "other" : kv[i + 1]).append("'");
        }
        return row.append("}").toString();
    }

    /** The list holds the one record left, parsed into the given wrapper. */
    static <T> T one(List<T> list, Class<?> wrapper) {
        assertEquals(1, list.size());
        assertEquals(wrapper, list.get(0).getClass());
        return list.get(0);
    }

    /** The last request of an echoed action had these parameters. */
    Map<String, String> sent(String action, String... kv) {
        List<Map<String, String>> got = server.received(action);
        assertFalse(action + " not received", got.isEmpty());
        Map<String, String> last = got.get(got.size() - 1);
        for (int i = 0; i < kv.length; i += 2) {
            assertEquals(kv[i], kv[i + 1], last.get(kv[i]));
        }
        return last;
    }
}
