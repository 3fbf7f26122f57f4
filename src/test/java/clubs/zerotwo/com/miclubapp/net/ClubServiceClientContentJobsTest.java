package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ClubServiceClientContentJobsTest extends ClubServiceJobTest {

    /** C3 news, sections, restaurants, events, galleries, public news, page-turner info. */
    @Test
    public void newsSectionsEventsAndGalleries() throws Exception {
        serve("'getseccion': " + rows("IDModulo=5", "IDSocio=7") + ", 'getseccion2': " + rows("IDModulo=", "IDSocio=7")
                        + ", 'getnoticias': " + rows("IDModulo=4", "IDSeccion=", "IDSocio=7")
                        + ", 'getcomentarios': " + rows("IDModulo=4", "IDDocumento=d1", "IDSocio=7")
                        + ", 'getrestaurante': " + rows("IDModulo=r1", "IDSocio=7")
                        + ", 'geteventos': " + rows("IDSocio=7", "IDGrupo=g1", "Fecha=2024-05-01", "IDEvento=")
                        + ", 'getgaleriaempleados': " + rows("IDSocio=7", "IDGrupo=")
                        + ", 'getmiseventos': " + rows("IDSocio=7")
                        + ", 'getconfiguracionnoticias': [{'IDModulo': '4', 'IDSocio': '7'}]"
                        + ", 'getconfiguraciongaleria': [{'IDSocio': '7'}]"
                        + ", 'getconfiguracionnoticiaspublicas': [{}], 'getnoticiaspublicas': [{}, {}]"
                        + ", 'getconfiguracionpasalapagina': [{'IDSocio': '7'}]",
                "getconfiguracioneventos", "getdetallefoto");

        assertEquals(1, client.getSectionContent("getseccion", "7", "5").size());
        assertEquals(1, client.getSectionContent("getseccion2", "7").size());
        assertEquals(1, client.getNews("getnoticias", "7", "SECTION_USER_ID", "4").size());
        assertEquals(1, client.getCommentNews("getcomentarios", "7", "d1", "4").size());
        assertEquals(1, client.getRestaurants("getrestaurante", "7", "r1").size());
        assertNotNull(client.getEventConfig("getconfiguracioneventos", "7"));
        assertEquals("7", sent("getconfiguracioneventos").get("IDSocio"));
        assertEquals(1, client.getEvents("geteventos", "7", "g1", "2024-05-01", null).size());
        ctx.writeSetting("user_type", "Empleado");
        assertEquals(1, client.getGalleries("getgalerias", "getgaleriaempleados", "7", "SECTION_USER_ID").size());
        ctx.writeSetting("user_type", "Socio");
        assertEquals(1, client.getUserEvents("getmiseventos", "7").size());
        assertNotNull(client.getConfigNews("7", "", "4"));
        assertThrows(ClubServiceClient.ServerDataException.class, () -> client.getConfigNews("7"));
        assertNotNull(client.getConfigGallery("getconfiguraciongaleria", "getconfiguraciongaleriaempleado"));
        assertNotNull(client.getInfoPhotoDetail("p1", "a1"));
        assertEquals("p1 a1 7", sent("getdetallefoto").get("IDFoto") + " " + sent("getdetallefoto").get("IDAlbum")
                + " " + sent("getdetallefoto").get("IDSocio"));
        assertNotNull(client.getPublicNewsConfig());
        assertEquals(2, client.getNewsPublic().size());
        assertNotNull(client.getPasalapaginaIngo("7"));
        assertNull(client.getPasalapaginaIngo("8"));
    }

    /** C4 directory: contacts, their comments, directory config, schedule. */
    @Test
    public void directory() throws Exception {
        serve("'getdirectorio': " + rows("IDSocio=7", "IDGrupo=g1") + ", 'getdirectoriomodulo': " + rows("IDModulo=3", "IDGrupo=")
                        + ", 'getcalificaciondirectorio': " + rows("IDContacto=c1")
                        + ", 'getcalificaciondirectoriosocios': " + rows("IDContacto=c2")
                        + ", 'getconfiguraciondirectorio': [{'IDSocio': '7'}]"
                        + ", 'getagenda': " + rows("IDSocio=2024-05-01", "Fecha=2024-05-31"));

        assertEquals(1, client.getContacts("getdirectorio", "", "g1", "7").size());
        assertEquals(1, client.getContacts("getdirectoriomodulo", "3", "SECTION_USER_ID", "7").size());
        assertEquals(1, client.getContactComments(activity, "c1").size());
        assertEquals(1, client.getContactMemberComments(activity, "c2").size());
        assertNotNull(client.getConfigDirectory("getconfiguraciondirectorio"));
        // The port's one date-and-member template carries the two dates: the first in the member key.
        assertEquals(1, client.getSchedule(activity, "2024-05-01", "2024-05-31").size());
    }
}
