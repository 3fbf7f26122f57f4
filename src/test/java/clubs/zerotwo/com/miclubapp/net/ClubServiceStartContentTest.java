/*
 * Exercises ClubServiceClient's start-up, session and content calls: token and club parameters,
 * labels, ads, submodules, analytics, login, news, sections, events, galleries and directory.
 * Besides return values, the tests check what successful calls leave in ClubContext, in the splash
 * table read through ClubDBHelper, and in the labels file. This makes the stored state part of
 * each call's contract. Some calls are run twice with different arguments to show that stored club
 * data is replaced, or that an unmatched key gives null or an exception.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.File;
import java.nio.file.Files;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.database.ClubDBHelper;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;

/** Jobs C1 to C4 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceStartContentTest extends ClubServiceTestBase {

    @Test
    public void c1StartUpData() throws Exception {
        // siteoption holds two club objects. Club M has menu and centre modules, a splash and geo
        // data, while club 8 has only a name and an empty ModulosMenu.
        start("'siteoption':[{'IDSocio':'" + M + "','Nombre':'Club A','Color':'#111','LabelLoginHandicap':'HCP',"
                        + "'Splash':[{'IDSplash':'s1','Url':'u1'}],'Geo':{'Latitud':'4.6','Longitud':'-74'},"
                        + "'ModulosMenu':[{'IDModulo':'2','Nombre':'Facturas','Orden':2}],"
                        + "'ModulosCentro':[{'IDModulo':'1','Nombre':'Noticias','Orden':1}]},"
                        + "{'IDSocio':'8','Nombre':'Club B','ModulosMenu':[]}],"
                        + "'getlabels':{'Hola':'Hello'}," + rows("getpublicidad", "IDSocio", M)
                        + rows("getsubmodulo", "IDModulo", "3", "IDSocio", "9")
                        + rows("getmodulowebview", "IDModulo", "3", "Url", "http://x/y"));

        // The token is requested first, and the later calls run on the same client.
        assertNotNull(client.getToken(ctx).token);
        assertEquals("Club A", client.getSystemParameters(null).name);
        // After getSystemParameters(null) the context holds the first club's name, colour,
        // latitude and handicap login label.
        assertEquals("Club A #111 4.6 HCP", ctx.getClubName() + " " + ctx.getClubColor() + " "
                + ctx.getSetting("latitude", null) + " " + ctx.getSetting("label_login_handicap", null));
        // The menu and centre modules are stored together. The first stored module is Noticias,
        // with Orden 1, ahead of Facturas, with Orden 2.
        assertEquals(2, ctx.getAppModules().size());
        assertEquals("Noticias", ctx.getAppModules().get(0).name);
        // Column 2 of the first splash row is expected to hold the Url u1. Try-with-resources
        // closes the cursor.
        try (Cursor c = new ClubDBHelper(activity).getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_ALL_SPLASH, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("u1", c.getString(2));
        }
        // Asking for club 8 replaces the stored name and leaves no stored modules, since that club
        // lists none.
        ClubInformation clubB = client.getSystemParameters("8");
        assertEquals("Club B", clubB.name);
        assertEquals("Club B", ctx.getClubName());
        assertEquals(0, ctx.getAppModules().size());

        // getLabelsApp returns null, yet it is expected to write the labels file, which must
        // contain the Hello value from the answer.
        assertNull(client.getLabelsApp(activity));
        File labels = new File(activity.getFilesDir(), LabelManager.LABELS_FILE);
        assertTrue(new String(Files.readAllBytes(labels.toPath())).contains("Hello"));
        // Ads exist for member M only, and any other id is expected to give null.
        assertNotNull(client.getAdsClub(activity, M));
        assertNull(client.getAdsClub(activity, "8"));
        assertEquals(1, client.getSubModules(activity, "3", "9").size());
        // The answer for module 3 matches, while module 4 with the same Url gives null.
        assertNotNull(client.getWebViewModuleInfo(activity, "3", "http://x/y"));
        assertNull(client.getWebViewModuleInfo(activity, "4", "http://x/y"));
        MultiValueMap<String, Object> message = new LinkedMultiValueMap<>();
        message.add("action", "setanalitica");
        message.add("Pantalla", "home");
        // Only the action and Pantalla are in the form. sent expects the client to have added
        // IDSocio M and IDClub 1.
        assertTrue(client.sendAnalyticApp(message).status);
        sent("setanalitica", "Pantalla", "home", "IDSocio", M, "IDClub", "1");
    }

    @Test
    public void c2MemberSession() throws Exception {
        // TOKENS plus a member record for user ana lets login succeed, and getactualizarfotosocio
        // is primed for isUserChangedPhoto.
        startWith(TOKENS + ",'members':[{'IDSocio':'" + M + "','IDClub':'1','Usuario':'ana','Clave':'secret','Nombre':'Ana'}]",
                rows("getactualizarfotosocio", "IDSocio", M),
                "getrecuperarclave", "setcerrarsesion", "getbeneficiarios", "validarcambiofotoperfilusuario");

        // login receives the credentials JSON after SCManager.ednc has processed it, not the raw
        // JSON text.
        ClubMember member = client.login(SCManager.getInstance().ednc("{\"Usuario\":\"ana\",\"Clave\":\"secret\"}"));
        assertEquals("Ana", member.memberName);
        assertEquals(member.sessionToken, ctx.getSessionToken());
        // A fresh ClubContext reads the member back, showing login stored it and did not merely
        // return it.
        assertEquals("Ana", new ClubContext(activity).getMemberInfo(null).memberName);
        // The stored member is blanked first so the later read proves that getInfoMember stores
        // the fetched member again.
        ctx.writeMemberInfo(new ClubMember());
        assertEquals(M, client.getInfoMember(M).idMember);
        assertEquals("Ana", new ClubContext(activity).getMemberInfo(null).memberName);

        assertTrue(client.recoverPassword(activity, M, "ana@club.co").status);
        sent("getrecuperarclave", "IDSocio", M, "Correo", "ana@club.co");
        assertTrue(client.closeSession(activity, M).status);
        sent("setcerrarsesion", "IDSocio", M);
        assertTrue(client.isUserChangedPhoto(activity, M));
        assertNotNull(client.validateUserChangePhoto());
        sent("validarcambiofotoperfilusuario", "IDSocio", M);
        // The two-argument overload is expected to send an empty Nombre. The five-argument one
        // sends the name, middle name and surname separately.
        assertNotNull(client.getBeneficiaries("123", "k"));
        sent("getbeneficiarios", "NumeroDocumento", "123", "Llave", "k", "Nombre", "");
        assertNotNull(client.getBeneficiaries("123", "k", "Ana", "Maria", "Paz"));
        sent("getbeneficiarios", "Nombre", "Ana", "SegundoNombre", "Maria", "Apellido", "Paz");
    }

    @Test
    public void c3NewsSectionsEventsAndGalleries() throws Exception {
        // getseccion2 is keyed with an empty IDModulo for the two-argument getSectionContent.
        // geteventos is keyed with an empty IDEvento, matching the null last argument to
        // getEvents.
        start(rows("getseccion", "IDModulo", "4", "IDSocio", M) + rows("getseccion2", "IDModulo", "", "IDSocio", M)
                        + rows("getnoticias", "IDModulo", "4", "IDSeccion", "", "IDSocio", M)
                        + rows("getcomentarios", "IDModulo", "4", "IDDocumento", "d1", "IDSocio", M)
                        + rows("getrestaurante", "IDModulo", "r1", "IDSocio", M)
                        + rows("geteventos", "IDSocio", M, "IDGrupo", "g1", "Fecha", DAY, "IDEvento", "")
                        + rows("getgaleriaempleados", "IDSocio", M, "IDGrupo", "") + rows("getmiseventos", "IDSocio", M)
                        + "'getconfiguracionnoticias':[{'IDModulo':'4','IDSocio':'" + M + "'}],"
                        + rows("getconfiguraciongaleria", "IDSocio", M) + rows("getconfiguracionnoticiaspublicas")
                        + "'getnoticiaspublicas':[{},{}]," + rows("getconfiguracionpasalapagina", "IDSocio", M),
                "getconfiguracioneventos", "getdetallefoto");

        one(client.getSectionContent("getseccion", M, "4"), ClubSection.class);
        one(client.getSectionContent("getseccion2", M), ClubSection.class);
        // The literal SECTION_USER_ID is passed, and the answer lists IDSeccion as empty, so that
        // value is expected to go out as an empty section.
        one(client.getNews("getnoticias", M, "SECTION_USER_ID", "4"), ClubNews.class);
        assertEquals(1, client.getCommentNews("getcomentarios", M, "d1", "4").size());
        assertEquals(1, client.getRestaurants("getrestaurante", M, "r1").size());
        assertNotNull(client.getEventConfig("getconfiguracioneventos", M));
        sent("getconfiguracioneventos", "IDSocio", M);
        assertEquals(1, client.getEvents("geteventos", M, "g1", DAY, null).size());
        // With user type Empleado, getGalleries must choose its second action, the only one
        // prepared. The type is then set back to Socio for the calls that follow.
        ctx.writeSetting(ClubContext.SETTING_USER_TYPE, "Empleado");
        assertEquals(1, client.getGalleries("getgalerias", "getgaleriaempleados", M, "SECTION_USER_ID").size());
        ctx.writeSetting(ClubContext.SETTING_USER_TYPE, "Socio");
        assertEquals(1, client.getUserEvents("getmiseventos", M).size());
        // The three-argument form matches the prepared configuration for module 4. The
        // one-argument form is expected to raise ServerDataException.
        assertNotNull(client.getConfigNews(M, "", "4"));
        assertThrows(ClubServiceClient.ServerDataException.class, () -> client.getConfigNews(M));
        assertNotNull(client.getConfigGallery("getconfiguraciongaleria", "getconfiguraciongaleriaempleado"));
        assertNotNull(client.getInfoPhotoDetail("p1", "a1"));
        sent("getdetallefoto", "IDFoto", "p1", "IDAlbum", "a1", "IDSocio", M);
        assertNotNull(client.getPublicNewsConfig());
        // getnoticiaspublicas is primed with two empty objects, so the count of 2 confirms the
        // whole list comes back.
        assertEquals(2, client.getNewsPublic().size());
        // The answer is keyed on member M, so member 8 gets null.
        assertNotNull(client.getPasalapaginaIngo(M));
        assertNull(client.getPasalapaginaIngo("8"));
    }

    @Test
    public void c4Directory() throws Exception {
        start(rows("getdirectorio", "IDSocio", M, "IDGrupo", "g1") + rows("getdirectoriomodulo", "IDModulo", "3", "IDGrupo", "")
                + rows("getcalificaciondirectorio", "IDContacto", "c1") + rows("getcalificaciondirectoriosocios", "IDContacto", "c2")
                + rows("getconfiguraciondirectorio", "IDSocio", M)
                + rows("getagenda", "IDSocio", DAY, "Fecha", "2024-05-31"));

        // The same method serves both directory actions. The literal SECTION_USER_ID again matches
        // an empty IDGrupo in the getdirectoriomodulo answer.
        assertEquals(1, client.getContacts("getdirectorio", "", "g1", M).size());
        assertEquals(1, client.getContacts("getdirectoriomodulo", "3", "SECTION_USER_ID", M).size());
        assertEquals(1, client.getContactComments(activity, "c1").size());
        assertEquals(1, client.getContactMemberComments(activity, "c2").size());
        assertNotNull(client.getConfigDirectory("getconfiguraciondirectorio"));
        assertEquals(1, client.getSchedule(activity, DAY, "2024-05-31").size());
    }
}
