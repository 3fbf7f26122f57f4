/*
 * Drives the guest, access and reservation calls of ClubServiceClient against reply text handed to
 * start, one fragment per action name. Each rows or rowsLast call pairs an action with the
 * parameter values that the matching client call below uses, for example IDServicio s1 and
 * IDClubAsociado 2 for getElements("s1", "2"). The size asserts count what each call returns, and
 * sent checks the exact parameters a call posted under its action. The member id M, the date DAY,
 * client, activity and the helpers come from ClubServiceTestBase.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;

/** Jobs C5 and C6 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceAccessReservationsTest extends ClubServiceTestBase {

    /**
     * Appended to a key such as 'Horas, this gives the fragment 'Horas':[{},{}], a list of two
     * empty entries, so calls read through it expect size 2.
     */
    private static final String TWO = "':[{},{}]";

    @Test
    public void c5GuestsAndAccess() throws Exception {
        // The Dominio, Puestos and Grupo values are shared by the two access-2 actions, and both
        // are called with d, 2 and g below.
        String[] access2 = {"Dominio", "d", "Puestos", "2", "Grupo", "g"};
        // The ids given here mirror the arguments used below, such as IDInvitado g1 with
        // IDClubAsociado 2 for the guest histories and IDDispositivo dv for the two access lists.
        start(rows("getinvitado", "IDSocio", M) + rows("getmisinvitados", "IDSocio", M) + rows("getcamposinvitados", "IDSocio", M)
                        + "'getcamposcontratista':[{},{}],'getconfiguracioninvitadosv1':{},"
                        + rows("getparametroacceso", "IDSocio", M) + rows("getaccesoinvitados", "IDDispositivo", "dv", "IDSocio", M)
                        + rows("getaccesocontratistas", "IDDispositivo", "dv", "IDSocio", M)
                        + rows("getingresosalidainvitadov1", "IDInvitado", "g1", "IDClubAsociado", "2")
                        + rows("getingresosalidaautorizacionesinvitados", "IDInvitado", "g1", "IDClubAsociado", "2")
                        + rows("getingresosalidaautorizacionescontratista", "IDContratista", "c1", "Fecha", DAY)
                        + "'getconfiguracionautorizaciones':[{}],'getcampoacceso':[{}],"
                        + rows("getobjetossugeridosinvitado", access2) + rows("gethistorialaccesosinvitado", access2)
                        + rows("getpuertas", "IDSocio", M),
                "cancelainvitacion", "cancelaautorizacion", "getinvitadodocumento", "getpresalida", "getinvitadodocumento2");

        one(client.getMemberGuests(activity, M), ClubGuestMember.class);
        one(client.getPreviousGuestMember(activity, M), ClubGuestMember.class);
        // The caller passes the action name in. The sent check shows that the third argument is
        // posted as IDInvitacion alongside IDSocio.
        assertTrue(client.cancelGuestInvitation(activity, M, "i1", "cancelainvitacion").status);
        sent("cancelainvitacion", "IDSocio", M, "IDInvitacion", "i1");
        assertTrue(client.cancelAutorization(activity, M, "a1", "cancelaautorizacion").status);
        sent("cancelaautorizacion", "IDSocio", M, "IDAutorizacion", "a1");
        // getcamposinvitados is built by rows, while getcamposcontratista is written out with two
        // empty entries, hence 1 against 2.
        assertEquals(1, client.getGuestDynamicFields(activity).size());
        assertEquals(2, client.getContractorDynamicFields(activity).size());
        assertNotNull(client.getConfigGuestV1());
        assertNotNull(client.getAccessParameters());
        assertEquals(1, client.getGuestAccessForMember(activity, M, "getaccesoinvitados", "dv").size());
        assertEquals(1, client.getContractorAccessForMember(activity, M, "getaccesocontratistas", "dv").size());
        // V1 and V2 read different actions with the same IDClubAsociado 2 and IDInvitado g1.
        assertEquals(1, client.getHistoryGuestV1(activity, "2", "g1").size());
        assertEquals(1, client.getHistoryGuestV2(activity, "2", "g1").size());
        assertEquals(1, client.getHistoryContractor(activity, DAY, "c1").size());
        assertNotNull(client.verifyDocument(activity, "123"));
        sent("getinvitadodocumento", "Documento", "123");
        // Here the second argument is posted as IDDispositivo and the third as IDSocio, so 123
        // takes the member id's place rather than M.
        assertNotNull(client.searchGuest(activity, "tag", "123"));
        sent("getpresalida", "IDDispositivo", "tag", "IDSocio", "123");
        // The access-2 calls from here on take no activity argument.
        assertNotNull(client.getConfigAccess2());
        assertNotNull(client.verifyDocumentAccess2("456"));
        sent("getinvitadodocumento2", "Documento", "456");
        assertEquals(1, client.getObjectsAccess2Guest("d", "2", "g").size());
        assertEquals(1, client.getStoryGuest2("d", "2", "g").size());
        assertEquals(1, client.getDoors(activity, M).size());
        assertEquals(1, client.getFieldsEntryEmployee(activity).size());
        MultiValueMap<String, Object> object = new LinkedMultiValueMap<>();
        object.add("action", "setobjetoinvitado");
        object.add("Nombre", "Maleta");
        // Only action and Nombre were put in the map, but the sent check also expects IDClub 1, so
        // the client adds it before posting.
        assertTrue(client.sendCreateObject(activity, object).status);
        sent("setobjetoinvitado", "Nombre", "Maleta", "IDClub", "1");
        MultiValueMap<String, Object> guests = new LinkedMultiValueMap<>();
        guests.add("action", "setlistainvitados");
        guests.add("Invitados", "Ana;Luis");
        // Invitados keeps its semicolon-joined text as one value, and IDClub 1 is again expected
        // to be added.
        assertTrue(client.sendPostGuestList(guests).status);
        sent("setlistainvitados", "Invitados", "Ana;Luis", "IDClub", "1");
    }

    @Test
    public void c6Reservations() throws Exception {
        // These pairs are shared by the ticket and external guest field actions and match the DAY,
        // 08:00 and s1 arguments of those calls.
        String[] hourItem = {"IDServicio", "s1", "Hora", "08:00", "Fecha", DAY};
        // rowsLast also takes a nested fragment. For getdisponiblidadelementoservicio it is
        // 'Fechas':[[{},{}]], and the inner list of two is what getElementsDate is expected to
        // return.
        start(rows("getservicios", "IDModuloServicio", "sm", "IDModuloActividad", "am", "IDSocio", M)
                        + rows("getelementos", "IDClubAsociado", "2", "IDServicio", "s1")
                        + rows("getfechasdisponiblesservicio", "Filtro", "fx", "FechaFin", "2024-05-31", "Turno", "1", "IDServicio", "s1",
                        "FechaInicio", DAY, "IDSocio", M, "IDFiltro", "f1", "TipoBusqueda", "t")
                        + rows("getfiltroelementoportexto", "IDSocio", M, "IDFiltro", "f1", "Texto", "txt", "Fecha", DAY)
                        + rows("getfiltroelementoporboton", "IDSocio", M, "IDFiltro", "f1", "Texto", "", "Fecha", DAY)
                        + rowsLast("getdisponiblidadelementoservicio", "'Fechas':[[{},{}]]", "IDFiltro", "f1", "IDServicio", "s1",
                        "Fecha", DAY, "Turno", "2", "IDSocio", M, "Filtro", "fx", "IDClubAsociado", "2", "TipoBusqueda", "t", "Origen", "app")
                        + rows("getcampos", "IDClubAsociado", "2", "IDServicio", "s1", "Fecha", DAY)
                        + rowsLast("getdisponiblidadelemento", "'Horas" + TWO, "IDClubAsociado", "2", "IDServicio", "s1", "Fecha", DAY,
                        "IDElemento", "e1", "IDSocio", M)
                        + rowsLast("gethoradisponible", "'Horas" + TWO, "IDClubAsociado", "2", "IDServicio", "s1", "Fecha", DAY,
                        "Turno", "2", "IDSocio", M)
                        + rows("gethoras", "IDClubAsociado", "2", "IDServicio", "s1", "Fecha", DAY)
                        + rowsLast("getdisponiblidadfechahora", "'Elementos" + TWO, "IDClubAsociado", "2", "IDServicio", "s1", "Fecha", DAY,
                        "Hora", "08:00")
                        + rowsLast("getdisponibilidadcampo", "'Elementos" + TWO, "IDClubAsociado", "2", "IDServicio", "g1", "Fecha", DAY,
                        "IDCampo", "c1")
                        + rows("getsociosclub", "IDSocioBusqueda", "9", "Filtro", "fx", "Texto", "ana", "IDGrupo", "g1", "IDSubgrupo", "sg1",
                        "IDSocio", M)
                        + rows("getlistaesperareservasocio", "IDSocio", M) + rows("getreservasocioinvitado", "IDSocio", M)
                        + "'getreservasocio':[{'IDSocio':'" + M + "'},{'IDSocio':'8'},{'IDReserva':'r1'},{'IDReserva':'r2'}],"
                        + rows("getreservaasociada", "IDSocio", M, "IDReserva", "r1", "TipoAsociacion", "t")
                        + rowsLast("getauxiliares", "'Asistentes" + TWO, "Hora", "08:00", "Fecha", DAY, "IDServicio", "s1",
                        "IDElemento", "e1", "Empleado", "S", "NombreArchivo", "f.png", "RutaImagen", "/img")
                        + rows("getmodalidades", "IDServicio", "s1", "IDElemento", "e1")
                        + rows("gettiporeserva", "IDClubAsociado", "b1", "IDServicio", "s1", "Fecha", DAY, "IDSocio", "p1")
                        + rows("getserviciosadicionales", "IDArea", "ar1", "IDElemento", "e1", "FechaInicio", DAY,
                        "FechaFin", "2024-05-31", "IDZona", "z1", "EstadoUsuario", "A")
                        + rows("getcaddiesdisponibles", "IDServicio", "s1", "Fecha", DAY, "HoraDesde", "08:00", "HoraHasta", "10:00",
                        "Jugadores", "4", "Hoyos", "18", "IDCaddie", "w1", "IDDeporte", "sp1")
                        + rows("getcategoriascaddies", "IDDeporte", "sp1", "Fecha", DAY, "Horas", "h1", "IDCaddie", "w1")
                        + rows("getconfiguracionreservas", "IDSocio", M) + rows("getcategoriasreservas", "IDSocio", M)
                        + rows("getclubesasociadosreserva", "IDSocio", M) + rows("getfiltros", "IDSocio", M)
                        + rows("getticketsdescuentoservicio", hourItem) + rows("getcamposinvitadoexterno", hourItem)
                        + "'gethorasfiltro':{'Horas':[{},{}]},"
                        + rows("getinvitadosexternosreservas", "IDServicio", "s1", "Fecha", DAY, "Hora", "08:00", "IDInvitado", "g1"),
                "verificarsociogrupo", "getparametrospagoreserva", "gethistorialmisreservas", "gethorasfiltro");

        assertEquals(1, client.getServices("sm", "am").size());
        assertEquals(1, client.getElements("s1", "2").size());
        ClubResFilterElementDate filter = new ClubResFilterElementDate();
        filter.id = "f1";
        filter.typeSearch = "t";
        // The filter's id and typeSearch are the IDFiltro f1 and TipoBusqueda t listed for
        // getfechasdisponiblesservicio, 1 is the Turno, and the dates are FechaFin 2024-05-31 and
        // FechaInicio DAY.
        assertEquals(1, client.getDates("s1", "2024-05-31", DAY, M, filter, "1", "fx").data.size());
        assertEquals(1, client.getFilterElementInDatesByTextReservation("f1", DAY, "txt", M).data.size());
        // The list variant takes no text; its rows entry lists Texto as an empty string.
        assertEquals(1, client.getFilterElementInDatesByListReservation("f1", DAY, M).data.size());
        // The int turn 2 matches the string Turno 2 in the rowsLast pairs, and app is the Origen.
        assertEquals(2, client.getElementsDate("s1", DAY, 2, M, "fx", "2", "f1", "t", "app").size());
        assertEquals(1, client.getGolfCourses("s1", DAY, "2").size());
        assertEquals(2, client.getHoursElementService("s1", DAY, "e1", M, "2").size());
        assertEquals(2, client.getHoursWithoutElementService("s1", DAY, 2, M, "2").size());
        assertEquals(1, client.getHoursService("s1", DAY, "2").size());
        assertEquals(2, client.getElementsHourService("s1", DAY, "08:00", "2").size());
        assertEquals(2, client.getElementsGolfService("g1", DAY, "c1", "2").size());
        assertEquals(1, client.getClubMembersFilter("ana", "g1", "sg1", "9", "fx", M).size());
        // Only a boolean comes back, so the sent check confirms the four values posted under
        // verificarsociogrupo.
        assertTrue(client.isUserValidableForAdd("s1", DAY, M, "2"));
        sent("verificarsociogrupo", "IDClubAsociado", "2", "IDSocio", M, "IDServicio", "s1", "Fecha", DAY);
        assertEquals(1, client.getReservationsWaitingList(activity, M).size());
        // The getreservasocio reply has four entries: member M, member 8, reservation r1 and
        // reservation r2. Three are expected here and two for r1 below, counts that match dropping
        // the member-8 entry and, for the r1 lookup, the r2 entry as well.
        assertEquals(3, client.getReservations(activity, M).size());
        assertEquals(1, client.getReservationsInGroup(activity, M).size());
        assertEquals(2, client.getReservationById(activity, M, "r1").size());
        assertNotNull(client.getReservationEmployeeById(activity, "e1", "r1", "T"));
        assertEquals(1, client.getAssociatedReservations("t", "r1", M).size());
        // true is expected to appear as Empleado S among the getauxiliares pairs, with f.png and
        // /img as NombreArchivo and RutaImagen.
        assertEquals(2, client.getAssistantsService(DAY, "s1", "e1", true, "08:00", "f.png", "/img").size());
        assertEquals(1, client.getModes("e1", "s1").size());
        // Per the gettiporeserva pairs, b1 is posted as IDClubAsociado and the third argument p1
        // as IDSocio, not M.
        one(client.getReservationsTurn("b1", "s1", "p1", DAY), ClubResTurnType.class);
        assertEquals(1, client.getCharacteristicsServiceReservation("e1", DAY, "2024-05-31", "A", "ar1", "z1").size());
        // The arguments follow the getcaddiesdisponibles pairs: the two times are HoraDesde and
        // HoraHasta, then Jugadores 4, Hoyos 18, IDCaddie w1 and IDDeporte sp1, with IDServicio s1
        // last.
        assertEquals(1, client.getCadiesServiceReservation(DAY, "08:00", "10:00", "4", "18", "w1", "sp1", "s1").size());
        assertEquals(1, client.getCategoriesCadies(DAY, "h1", "w1", "sp1").size());
        assertNotNull(client.getReservationConfig());
        assertEquals(1, client.getSectionsReservations().size());
        assertEquals(1, client.getClubesAssociatedReservations().size());
        assertEquals(1, client.getFilter("getfiltros").size());
        assertTrue(client.getDataPayReservation("r1").status);
        sent("getparametrospagoreserva", "IDReserva", "r1", "IDSocio", M);
        assertEquals(1, client.getTicketsServiceReservation(DAY, "08:00", "s1").size());
        assertEquals(1, client.getExternalGuestFieldsService(DAY, "08:00", "s1").size());
        // gethorasfiltro answers with an object whose Horas list has two entries. The sent check
        // shows v1 posted as Valor and f1 as IDInstalacion.
        assertEquals(2, client.getReservationDateHoursFilters("s1", DAY, "gethorasfiltro", "v1", "f1").size());
        sent("gethorasfiltro", "IDServicio", "s1", "Fecha", DAY, "Valor", "v1", "IDInstalacion", "f1");
        // This call takes no member argument, yet it is expected to post IDSocio M.
        assertNotNull(client.getMyReservationRecords());
        sent("gethistorialmisreservas", "IDSocio", M);
        assertEquals(1, client.getPreviusExternalGuestReservation(DAY, "08:00", "s1", "g1").size());
    }
}
