package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;

public class ClubServiceClientReservationJobsTest extends ClubServiceJobTest {

    private static final String DAY = "Fecha=2024-05-01";
    private static final String SERVICE = "IDServicio=s1";
    private static final String CLUB = "IDClubAsociado=2";
    private static final String TWO = "'%s': [{}, {}]";

    /** C6 reservations. */
    @Test
    public void reservations() throws Exception {
        String member = rows("IDSocio=7");
        String hourItem = rows(SERVICE, "Hora=08:00", DAY);
        serve("'getservicios': " + rows("IDModuloServicio=sm", "IDModuloActividad=am", "IDSocio=7")
                        + ", 'getelementos': " + rows(CLUB, SERVICE)
                        + ", 'getfechasdisponiblesservicio': " + rows("Filtro=fx", "FechaFin=2024-05-31", "Turno=1", SERVICE,
                        "FechaInicio=2024-05-01", "IDSocio=7", "IDFiltro=f1", "TipoBusqueda=t")
                        + ", 'getfiltroelementoportexto': " + rows("IDSocio=7", "IDFiltro=f1", "Texto=txt", DAY)
                        + ", 'getfiltroelementoporboton': " + rows("IDSocio=7", "IDFiltro=f1", "Texto=", DAY)
                        + ", 'getdisponiblidadelementoservicio': " + rows("IDFiltro=f1", SERVICE, DAY, "Turno=2", "IDSocio=7",
                        "Filtro=fx", CLUB, "TipoBusqueda=t", "Origen=app", "'Fechas': [[{}, {}]]")
                        + ", 'getcampos': " + rows(CLUB, SERVICE, DAY)
                        + ", 'getdisponiblidadelemento': " + rows(CLUB, SERVICE, DAY, "IDElemento=e1", "IDSocio=7", String.format(TWO, "Horas"))
                        + ", 'gethoradisponible': " + rows(CLUB, SERVICE, DAY, "Turno=2", "IDSocio=7", String.format(TWO, "Horas"))
                        + ", 'gethoras': " + rows(CLUB, SERVICE, DAY)
                        + ", 'getdisponiblidadfechahora': " + rows(CLUB, SERVICE, DAY, "Hora=08:00", String.format(TWO, "Elementos"))
                        + ", 'getdisponibilidadcampo': " + rows(CLUB, "IDServicio=g1", DAY, "IDCampo=c1", String.format(TWO, "Elementos"))
                        + ", 'getsociosclub': " + rows("IDSocioBusqueda=9", "Filtro=fx", "Texto=ana", "IDGrupo=g1", "IDSubgrupo=sg1", "IDSocio=7")
                        + ", 'getlistaesperareservasocio': " + member + ", 'getreservasocioinvitado': " + member
                        + ", 'getreservasocio': [{'IDSocio': '7'}, {'IDSocio': '8'}, {'IDReserva': 'r1'}, {'IDReserva': 'r2'}]"
                        + ", 'getreservaasociada': " + rows("IDSocio=7", "IDReserva=r1", "TipoAsociacion=t")
                        + ", 'getauxiliares': " + rows("Hora=08:00", DAY, SERVICE, "IDElemento=e1", "Empleado=S",
                        "NombreArchivo=f.png", "RutaImagen=/img", String.format(TWO, "Asistentes"))
                        + ", 'getmodalidades': " + rows(SERVICE, "IDElemento=e1")
                        + ", 'gettiporeserva': " + rows("IDClubAsociado=2024-05-01", "IDServicio=b1", "Fecha=s1", "IDSocio=p1")
                        + ", 'getserviciosadicionales': " + rows("IDArea=ar1", "IDElemento=e1", "FechaInicio=2024-05-01",
                        "FechaFin=2024-05-31", "IDZona=z1", "EstadoUsuario=A")
                        + ", 'getcaddiesdisponibles': " + rows(SERVICE, DAY, "HoraDesde=08:00", "HoraHasta=10:00", "Jugadores=4",
                        "Hoyos=18", "IDCaddie=w1", "IDDeporte=sp1")
                        + ", 'getcategoriascaddies': " + rows("IDDeporte=sp1", DAY, "Horas=h1", "IDCaddie=w1")
                        + ", 'getconfiguracionreservas': [{'IDSocio': '7'}], 'getcategoriasreservas': " + member
                        + ", 'getclubesasociadosreserva': " + member + ", 'getfiltros': " + member
                        + ", 'getticketsdescuentoservicio': " + hourItem + ", 'getcamposinvitadoexterno': " + hourItem
                        + ", 'gethorasfiltro': {'Horas': [{}, {}]}"
                        + ", 'getinvitadosexternosreservas': " + rows(SERVICE, DAY, "Hora=08:00", "IDInvitado=g1"),
                "verificarsociogrupo", "getparametrospagoreserva", "gethistorialmisreservas");

        assertEquals(1, client.getServices("sm", "am").size());
        assertEquals(1, client.getElements("s1", "2").size());
        ClubResFilterElementDate filter = new ClubResFilterElementDate();
        filter.id = "f1";
        filter.typeSearch = "t";
        assertEquals(1, client.getDates("s1", "2024-05-31", "2024-05-01", "7", filter, "1", "fx").data.size());
        assertEquals(1, client.getFilterElementInDatesByTextReservation("f1", "2024-05-01", "txt", "7").data.size());
        assertEquals(1, client.getFilterElementInDatesByListReservation("f1", "2024-05-01", "7").data.size());
        assertEquals(2, client.getElementsDate("s1", "2024-05-01", 2, "7", "fx", "2", "f1", "t", "app").size());
        assertEquals(1, client.getGolfCourses("s1", "2024-05-01", "2").size());
        assertEquals(2, client.getHoursElementService("s1", "2024-05-01", "e1", "7", "2").size());
        assertEquals(2, client.getHoursWithoutElementService("s1", "2024-05-01", 2, "7", "2").size());
        assertEquals(1, client.getHoursService("s1", "2024-05-01", "2").size());
        assertEquals(2, client.getElementsHourService("s1", "2024-05-01", "08:00", "2").size());
        assertEquals(2, client.getElementsGolfService("g1", "2024-05-01", "c1", "2").size());
        assertEquals(1, client.getClubMembersFilter("ana", "g1", "sg1", "9", "fx", "7").size());
        assertTrue(client.isUserValidableForAdd("s1", "2024-05-01", "7", "2"));
        Map<String, String> sent = sent("verificarsociogrupo");
        assertEquals("2 7 s1 2024-05-01", sent.get("IDClubAsociado") + " " + sent.get("IDSocio") + " "
                + sent.get("IDServicio") + " " + sent.get("Fecha"));
        assertEquals(1, client.getReservationsWaitingList(activity, "7").size());
        assertEquals(3, client.getReservations(activity, "7").size());
        assertEquals(1, client.getReservationsInGroup(activity, "7").size());
        assertEquals(2, client.getReservationById(activity, "7", "r1").size());
        assertNotNull(client.getReservationEmployeeById(activity, "e1", "r1", "T"));
        assertEquals(1, client.getAssociatedReservations("t", "r1", "7").size());
        assertEquals(2, client.getAssistantsService("2024-05-01", "s1", "e1", true, "08:00", "f.png", "/img").size());
        assertEquals(1, client.getModes("e1", "s1").size());
        assertEquals(1, client.getReservationsTurn("b1", "s1", "p1", "2024-05-01").size());
        assertEquals(1, client.getCharacteristicsServiceReservation("e1", "2024-05-01", "2024-05-31", "A", "ar1", "z1").size());
        assertEquals(1, client.getCadiesServiceReservation("2024-05-01", "08:00", "10:00", "4", "18", "w1", "sp1", "s1").size());
        assertEquals(1, client.getCategoriesCadies("2024-05-01", "h1", "w1", "sp1").size());
        assertNotNull(client.getReservationConfig());
        assertEquals(1, client.getSectionsReservations().size());
        assertEquals(1, client.getClubesAssociatedReservations().size());
        assertEquals(1, client.getFilter("getfiltros").size());
        assertTrue(client.getDataPayReservation("r1").status);
        assertEquals("r1 7", sent("getparametrospagoreserva").get("IDReserva") + " " + sent("getparametrospagoreserva").get("IDSocio"));
        assertEquals(1, client.getTicketsServiceReservation("2024-05-01", "08:00", "s1").size());
        assertEquals(1, client.getExternalGuestFieldsService("2024-05-01", "08:00", "s1").size());
        assertEquals(2, client.getReservationDateHoursFilters("s1", "2024-05-01", "gethorasfiltro", "v1", "f1").size());
        assertNotNull(client.getMyReservationRecords());
        assertEquals("7", sent("gethistorialmisreservas").get("IDSocio"));
        assertEquals(1, client.getPreviusExternalGuestReservation("2024-05-01", "08:00", "s1", "g1").size());
    }
}
