/*
 * Checks outcomes that any client call can meet, whatever its action: a reply with false status,
 * an empty or unparseable body, a client without a context, and a token the server refuses.
 * refused runs a call and passes only when ServerDataException carries the expected trimmed
 * message; any other exception fails the test. answeringEvery points the service URL at a local
 * HttpServer that gives one fixed body to every request. It then rebuilds the client so the new
 * address is used, and checks that calls return null and leave the stored diagnosis history
 * untouched.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;

/** The branches every call shares: false status, empty or unparseable body, no context, refused token. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceSharedBranchesTest extends ClubServiceTestBase {

    /**
     * Plays the role of Runnable but allows checked exceptions, so lambdas calling client methods
     * that declare exceptions can be passed to refused.
     */
    interface Call {
        void run() throws Exception;
    }

    private static void refused(String message, Call call) throws Exception {
        try {
            call.run();
            // The AssertionError from fail is not a ServerDataException, so it escapes the catch
            // and a call that returns normally fails the test.
            fail("no ServerDataException");
        } catch (ClubServiceClient.ServerDataException e) {
            assertEquals(message, e.getMessage().trim());
        }
    }

    @Test
    public void falseStatusReachesTheCallerWithTheServiceMessage() throws Exception {
        // With no prepared answers, each action is expected to fail with the fixed prefix followed
        // by its own action name.
        start("");
        String none = "No hay datos para la accion: ";

        refused(none + "gethistorialencuestas", () -> client.getPollsHistory("gethistorialencuestas", DAY, "3"));
        refused(none + "getconfiguracionvotacion", () -> client.getConfigVoting(activity, M));
        refused(none + "getserviciossorteoturnos", () -> client.getRaffleServices());
        refused(none + "getconfiguracioncarpool", () -> client.getCarpoolConfig());
        refused(none + "getmisdiagnosticos", () -> client.getDiagnosicHistory(M));
    }

    @Test
    public void anEmptyBodyGivesNull() throws Exception {
        answeringEvery("");
    }

    @Test
    public void anUnparseableBodyGivesNull() throws Exception {
        answeringEvery("<html>busy</html>");
    }

    /** Against a service answering every request with this body, calls give null and store nothing. */
    private void answeringEvery(String body) throws Exception {
        start("");
        // Binding to port 0 lets the system pick a free port, which is read back later through
        // getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, while 0 would mean chunked output
            // of unknown length. The empty case therefore sends headers only, and writing zero
            // bytes afterwards adds nothing.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        try {
            ctx.writeSetting(ClubContext.SETTING_SERVICE_URL,
                    "http://127.0.0.1:" + http.getAddress().getPort() + "/club.php");
            // The client is fetched again after the URL setting changes, so it uses the local
            // server instead of the one set up by start.
            client = ClubServiceClient_.getInstance_(RuntimeEnvironment.getApplication());
            // A diagnosis entry is stored beforehand so the check after getDiagnosicHistory can
            // show that an unusable reply does not overwrite it.
            ClubHistoryDiagnosic kept = new ClubHistoryDiagnosic();
            kept.id = "kept";
            ctx.writeDiagnosic(java.util.List.of(kept));

            assertNull(client.getPollsHistory("gethistorialencuestas", DAY, "3"));
            assertNull(client.getConfigVoting(activity, M));
            assertNull(client.getCarpoolConfig());
            client.getDiagnosicHistory(M);
            assertEquals("kept", one(ctx.getDiagnosicHistory(), ClubHistoryDiagnosic.class).id);
            MultiValueMap<String, Object> post = new LinkedMultiValueMap<>();
            post.add("action", "setcomentario");
            assertNull(client.sendPostAction(activity, post));
        } finally {
            // Stopping in finally releases the port even when an assertion above fails.
            http.stop(0);
        }
    }

    @Test
    public void withoutAContextNothingIsAskedAndNullComesBack() throws Exception {
        start("");
        // Both the server and gContext are removed. Null results and an empty diagnosis history
        // are then the expected outcome.
        server.stop();
        client.gContext = null;

        assertNull(client.getPollsHistory("gethistorialencuestas", DAY, "3"));
        assertNull(client.getCarpoolConfig());
        assertNull(client.getJobsUser("getempleos", M));
        client.getDiagnosicHistory(M);
        assertEquals(0, ctx.getDiagnosicHistory().size());
        // The activity-taking calls are given null as well, and they too are expected to return
        // null.
        assertNull(client.getConfigVoting(null, M));
        assertNull(client.getPollsUser(null, "7", "2", "getencuestas"));
    }

    @Test
    public void aRefusedTokenReachesTheCaller() throws Exception {
        // The settings replace Usuario and Clave with other, and under these settings every call
        // below is expected to be refused.
        startWith("'settings':{'Usuario':'other','Clave':'other'}",
                rows("gethistorialencuestas") + rows("getconfiguracionvotacion"));

        refused("Unathorized", () -> client.getPollsHistory("gethistorialencuestas", DAY, "3"));
        refused("Unathorized", () -> client.getConfigVoting(activity, M));
        refused("Unathorized", () -> client.getDiagnosicHistory(M));
        MultiValueMap<String, Object> post = new LinkedMultiValueMap<>();
        post.add("action", "setcalificacion");
        // The POST path reports Token invalido rather than Unathorized. The empty received list
        // for setcalificacion shows that the action itself never reached the server.
        refused("Token invalido", () -> client.sendPostActionUserGeneralparams(post));
        assertEquals(0, server.received("setcalificacion").size());
    }
}
