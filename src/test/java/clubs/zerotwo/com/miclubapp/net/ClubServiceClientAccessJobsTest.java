package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubServiceClientAccessJobsTest extends ClubServiceJobTest {

    /** C5 guests and access. */
    @Test
    public void guestsAndAccess() throws Exception {
        String access2 = rows("Dominio=d", "Puestos=2", "Grupo=g");
        serve("'getinvitado': " + rows("IDSocio=7") + ", 'getmisinvitados': " + rows("IDSocio=7")
                        + ", 'getcamposinvitados': " + rows("IDSocio=7") + ", 'getcamposcontratista': [{}, {}]"
                        + ", 'getconfiguracioninvitadosv1': {}, 'getparametroacceso': [{'IDSocio': '7'}]"
                        + ", 'getaccesoinvitados': " + rows("IDDispositivo=dv", "IDSocio=7")
                        + ", 'getaccesocontratistas': " + rows("IDDispositivo=dv", "IDSocio=7")
                        + ", 'getingresosalidainvitadov1': " + rows("IDInvitado=g1", "IDClubAsociado=2")
                        + ", 'getingresosalidaautorizacionesinvitados': " + rows("IDInvitado=g1", "IDClubAsociado=2")
                        + ", 'getingresosalidaautorizacionescontratista': " + rows("IDContratista=c1", "Fecha=2024-05-01")
                        + ", 'getconfiguracionautorizaciones': [{}], 'getobjetossugeridosinvitado': " + access2
                        + ", 'gethistorialaccesosinvitado': " + access2 + ", 'getpuertas': " + rows("IDCorrespondencia=7")
                        + ", 'getcampoacceso': [{}], 'getdocumentos': " + rows("IDSocio=7", "IDModulo=m", "IDUsuario=u"),
                "cancelainvitacion", "cancelaautorizacion", "getinvitadodocumento", "getpresalida", "getinvitadodocumento2");

        assertEquals(1, client.getMemberGuests(activity, "7").size());
        assertEquals(1, client.getPreviousGuestMember(activity, "7").size());
        assertTrue(client.cancelGuestInvitation(activity, "7", "i1", "cancelainvitacion").status);
        assertEquals("7 i1", sent("cancelainvitacion").get("IDSocio") + " " + sent("cancelainvitacion").get("IDInvitacion"));
        assertTrue(client.cancelAutorization(activity, "7", "a1", "cancelaautorizacion").status);
        assertEquals("7 a1", sent("cancelaautorizacion").get("IDSocio") + " " + sent("cancelaautorizacion").get("IDAutorizacion"));
        assertEquals(1, client.getGuestDynamicFields(activity).size());
        assertEquals(2, client.getContractorDynamicFields(activity).size());
        assertNotNull(client.getConfigGuestV1());
        assertNotNull(client.getAccessParameters());
        assertEquals(1, client.getGuestAccessForMember(activity, "7", "getaccesoinvitados", "dv").size());
        assertEquals(1, client.getContractorAccessForMember(activity, "7", "getaccesocontratistas", "dv").size());
        assertEquals(1, client.getHistoryGuestV1(activity, "2", "g1").size());
        assertEquals(1, client.getHistoryGuestV2(activity, "2", "g1").size());
        assertEquals(1, client.getHistoryContractor(activity, "2024-05-01", "c1").size());
        assertNotNull(client.verifyDocument(activity, "123"));
        assertEquals("123", sent("getinvitadodocumento").get("Documento"));
        assertNotNull(client.searchGuest(activity, "tag", "123"));
        assertEquals("tag 123", sent("getpresalida").get("IDDispositivo") + " " + sent("getpresalida").get("IDSocio"));
        assertNotNull(client.getConfigAccess2());
        assertNotNull(client.verifyDocumentAccess2("456"));
        assertEquals("456", sent("getinvitadodocumento2").get("Documento"));
        assertEquals(1, client.getObjectsAccess2Guest("d", "2", "g").size());
        assertEquals(1, client.getStoryGuest2("d", "2", "g").size());
        assertEquals(1, client.getDoors(activity, "7").size());
        assertEquals(1, client.getFieldsEntryEmployee(activity).size());
        assertEquals(1, client.getTypeDocuments("7", "m", "getdocumentos", "u").size());

        MultiValueMap<String, Object> object = new LinkedMultiValueMap<>();
        object.add("action", "setobjetoinvitado");
        object.add("Nombre", "Maleta");
        assertTrue(client.sendCreateObject(activity, object).status);
        assertEquals("Maleta", sent("setobjetoinvitado").get("Nombre"));
        MultiValueMap<String, Object> guests = new LinkedMultiValueMap<>();
        guests.add("action", "setlistainvitados");
        guests.add("Invitados", "Ana;Luis");
        assertTrue(client.sendPostGuestList(guests).status);
        assertEquals("Ana;Luis", sent("setlistainvitados").get("Invitados"));
        assertEquals("1", sent("setlistainvitados").get("IDClub"));
    }
}
