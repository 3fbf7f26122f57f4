package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.database.ClubDBHelper;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

public class ClubServiceClientMemberJobsTest extends ClubServiceJobTest {

    /** C1 start-up data. */
    @Test
    public void startUpData() throws Exception {
        serve("'siteoption': [{'IDSocio': '7', 'Nombre': 'Club A', 'Color': '#111', 'LabelLoginHandicap': 'HCP',"
                        + " 'Splash': [{'IDSplash': 's1', 'Url': 'u1'}], 'Geo': {'Latitud': '4.6', 'Longitud': '-74'},"
                        + " 'ModulosMenu': [{'IDModulo': '2', 'Nombre': 'Facturas', 'Orden': 2}],"
                        + " 'ModulosCentro': [{'IDModulo': '1', 'Nombre': 'Noticias', 'Orden': 1}]},"
                        + " {'IDSocio': '8', 'Nombre': 'Club B', 'ModulosMenu': []}],"
                        + " 'getlabels': {'Hola': 'Hello'}, 'getpublicidad': [{'IDSocio': '7'}],"
                        + " 'getsubmodulo': " + rows("IDModulo=3", "IDSocio=9")
                        + ", 'getmodulowebview': [{'IDModulo': '3', 'Url': 'http://x/y'}]");

        assertNotNull(client.getToken(ctx).token);
        ClubInformation club = client.getSystemParameters(null);
        assertEquals("Club A", club.name);
        assertEquals("Club A", ctx.getClubName());
        assertEquals("#111", ctx.getClubColor());
        assertEquals("4.6", ctx.getSetting("latitude", null));
        assertEquals("HCP", ctx.getSetting("label_login_handicap", null));
        assertEquals(2, ctx.getAppModules().size());
        assertEquals("Noticias", ctx.getAppModules().get(0).name);
        try (Cursor c = new ClubDBHelper(activity).getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_ALL_SPLASH, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("u1", c.getString(2));
        }
        assertEquals("Club B", client.getSystemParameters("8").name);
        assertEquals("Club B", ctx.getClubName());
        assertEquals(0, ctx.getAppModules().size());

        assertNull(client.getLabelsApp(activity));
        String labels = new String(Files.readAllBytes(new File(activity.getFilesDir(), LabelManager.LABELS_FILE).toPath()));
        assertTrue(labels, labels.contains("Hello"));
        assertNotNull(client.getAdsClub(activity, "7"));
        assertNull(client.getAdsClub(activity, "8"));
        assertEquals(1, client.getSubModules(activity, "3", "9").size());
        assertNotNull(client.getWebViewModuleInfo(activity, "3", "http://x/y"));
        assertNull(client.getWebViewModuleInfo(activity, "4", "http://x/y"));

        MultiValueMap<String, Object> message = new LinkedMultiValueMap<>();
        message.add("action", "setanalitica");
        message.add("Pantalla", "home");
        assertTrue(client.sendAnalyticApp(message).status);
        Map<String, String> sent = sent("setanalitica");
        assertEquals("home", sent.get("Pantalla"));
        assertEquals("7", sent.get("IDSocio"));
        assertEquals("1", sent.get("IDClub"));
    }

    /** C2 member session. */
    @Test
    public void memberSession() throws Exception {
        serve("'getactualizarfotosocio': []", "getrecuperarclave", "setcerrarsesion", "getbeneficiarios",
                "validarcambiofotoperfilusuario");

        ClubMember member = client.login(SCManager.getInstance().ednc("{\"Usuario\": \"ana\", \"Clave\": \"secret\"}"));
        assertEquals("Ana", member.memberName);
        assertEquals(member.sessionToken, ctx.getSessionToken());
        assertEquals("Ana", new ClubContext(activity).getMemberInfo(null).memberName);
        ctx.writeMemberInfo(new ClubMember());
        assertEquals("7", client.getInfoMember("7").idMember);
        assertEquals("Ana", new ClubContext(activity).getMemberInfo(null).memberName);

        assertTrue(client.recoverPassword(activity, "7", "ana@club.co").status);
        assertEquals("ana@club.co", sent("getrecuperarclave").get("Correo"));
        assertEquals("7", sent("getrecuperarclave").get("IDSocio"));
        assertTrue(client.closeSession(activity, "7").status);
        assertEquals("7", sent("setcerrarsesion").get("IDSocio"));
        assertTrue(client.isUserChangedPhoto(activity, "7"));
        assertNotNull(client.validateUserChangePhoto());
        assertEquals("7", sent("validarcambiofotoperfilusuario").get("IDSocio"));
        assertNotNull(client.getBeneficiaries("123", "k"));
        assertEquals("123", sent("getbeneficiarios").get("NumeroDocumento"));
        assertNotNull(client.getBeneficiaries("123", "k", "Ana", "Maria", "Paz"));
        Map<String, String> sent = sent("getbeneficiarios");
        assertEquals("k Ana Maria Paz", sent.get("Llave") + " " + sent.get("Nombre") + " "
                + sent.get("SegundoNombre") + " " + sent.get("Apellido"));
    }
}
