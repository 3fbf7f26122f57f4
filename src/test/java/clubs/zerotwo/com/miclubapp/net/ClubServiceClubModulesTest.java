/*
 * Checks the club exchange, school permission, hotel, notification, classified and mail calls of
 * ClubServiceClient against reply text handed to start. rows pairs an action with the parameter
 * values that the call below sends, and sent checks what a call posted. Some replies are written
 * out by hand to give nested lists, or entries for other members and ids, so that filtering and
 * failure cases can be asserted.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.util.List;

import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;

/** Jobs C11 to C16 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceClubModulesTest extends ClubServiceTestBase {

    /**
     * Builds a form holding the action plus one field. LinkedMultiValueMap keeps insertion order.
     */
    private static MultiValueMap<String, Object> post(String action, String key, String value) {
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("action", action);
        params.add(key, value);
        return params;
    }

    @Test
    public void c11ClubExchanges() throws Exception {
        // Filtro2 is empty to match the null second filter given to getClubesExchanges.
        // getpaisescanje lists t1 under IDSocio, and the countries call below passes t1 as its
        // second argument.
        start(rows("getlistaclubes", "IDSocio", M, "Filtro1", "f1", "Filtro2", "") + rows("getsolicitudcanje", "IDSocio", M)
                + rows("getconfiguracioncanjes", "IDSocio", M) + rows("getpaisescanje", "IDSocio", "t1")
                + rows("getciudadescanje", "IDTipo", "t1", "IDPais", "co"));

        assertEquals(1, client.getClubesExchanges(activity, M, "f1", null).size());
        assertEquals(1, client.getExchangesMember(activity, M).size());
        assertNotNull(client.getExchangesConfig("getconfiguracioncanjes"));
        assertEquals(1, client.getCountriesClubExchanges("getpaisescanje", "t1", null).size());
        assertEquals(1, client.getCitiesClubExchanges("getciudadescanje", "t1", "co").size());
    }

    @Test
    public void c12SchoolPermissions() throws Exception {
        // getestudiantes answers with an object whose Estudiantes list has two empty entries.
        start("'getestudiantes':{'Estudiantes':[{},{}]}," + rows("getmisautorizacionessalida", "IDSocio", M),
                "getestudiantes", "validasegundaclave", "cancelaautorizacionsalida");

        // Checks the exact class of the second student, not just the count.
        assertEquals(SchoolStudent.class, client.getStudents(activity, M).get(1).getClass());
        sent("getestudiantes", "IDSocio", M);
        // The two keys are posted as PrimeraClave and SegundaClave; deleteAuth below posts the
        // same pair under its own action.
        assertTrue(client.validatePwd(activity, "k1", "k2").status);
        sent("validasegundaclave", "PrimeraClave", "k1", "SegundaClave", "k2");
        assertEquals(1, client.getAuthsSchoolMember(activity, M).size());
        assertTrue(client.deleteAuth(activity, "k1", "k2").status);
        sent("cancelaautorizacionsalida", "PrimeraClave", "k1", "SegundaClave", "k2");
    }

    @Test
    public void c13Hotel() throws Exception {
        // The pairs follow the calls below. getmisreservashotel lists the Estadia argument as
        // IDReserva, and getfechasdisponibleshotel lists Perfil Estadia while the type set below
        // is upper-case ESTADIA.
        start("'getconfiguracionhotel':[{}]," + rows("getvalidafecha", "FechaInicio", DAY, "FechaFin", "2024-05-03", "NumeroProgramacion", "p1")
                        + rows("getmisinvitadoshotel", "IDSocio", M) + rows("setreservahotel", "IDHabitacion", "h1")
                        + rows("getmisreservashotel", "IDSocio", M, "IDReserva", "Estadia")
                        + rows("getfechasdisponibleshotel", "Perfil", "Estadia", "IDSocio", M),
                "setreservahotel", "getvalidapasadia", "seteliminainvitadohotel");

        assertNotNull(client.getConfigHotel());
        assertEquals(1, client.getRoomsAvalaible(activity, DAY, "2024-05-03", "p1").data.size());
        assertEquals(1, client.getGuestHotel(activity, M).size());
        // The post's data is read as a list, and only IDClub 1 is checked among its parameters.
        assertEquals(1, ((List<?>) client.sendPostHotelResAction(activity, post("setreservahotel", "IDHabitacion", "h1")).data).size());
        sent("setreservahotel", "IDClub", "1");
        assertNotNull(client.verifyOnlyDayResAction(post("getvalidapasadia", "Fecha", DAY)).data);
        sent("getvalidapasadia", "Fecha", DAY, "IDClub", "1");
        assertEquals(1, client.getHotelMemberReservations("Estadia", M).size());
        ClubHotelResType type = new ClubHotelResType();
        type.type = "ESTADIA";
        assertEquals(1, client.getAvailableHotelDates(type).size());
        // The arguments map to IDInvitado g1, IDSocio M, IDHotel h1, IDReserva r1 and Motivo
        // viaje.
        assertTrue(client.removeHotelGuest(activity, "g1", M, "h1", "r1", "viaje").status);
        sent("seteliminainvitadohotel", "IDInvitado", "g1", "IDHotel", "h1", "IDReserva", "r1", "Motivo", "viaje", "IDSocio", M);
    }

    @Test
    public void c14Notifications() throws Exception {
        // Of the three local notifications, two belong to member M and one to member 8, and the
        // test expects two back.
        start(rows("getnotificaciones", "IDSocio", M) + "'getnoticacionlocal':[{'IDSocio':'" + M + "','IDNotificacion':'3'},"
                        + "{'IDSocio':'" + M + "','IDNotificacion':'7'},{'IDSocio':'8','IDNotificacion':'9'}],"
                        + "'getverificaaccion':{'Notificaciones':[{},{}]}",
                "getverificaaccion");

        assertEquals(1, client.getNotificationsUser(activity, M).size());
        List<ClubLocalNotification> local = client.getLocalNotification(activity, M);
        assertEquals(2, local.size());
        assertEquals(2, client.postLocalNotifications(activity, local).size());
        // The ids 3 and 7 of the kept notifications are posted as one value, bracketed and
        // comma-joined with no spaces.
        sent("getverificaaccion", "IDNotificacion", "[3,7]", "IDSocio", M, "IDClub", "1");
    }

    @Test
    public void c15Classifieds() throws Exception {
        start(rows("getcatagoriaclasificado", "IDSocio", M)
                + rows("getclasificado", "Texto", "bici", "IDCategoria", "c1", "Orden", "fecha", "Pagina", "2")
                + rows("getconfiguracionclasificado", "IDSocio", M));

        assertEquals(1, client.getCategoriesClassified(activity, M).size());
        assertEquals(1, client.getClassifieds(activity, "c1", "bici", "fecha", "2").size());
        assertNotNull(client.getClasifiedConfiguration(activity, M));
    }

    @Test
    public void c16Mail() throws Exception {
        start("'getcorrespondencia':[{'IDCorrespondencia':'c1','IDSocio':'m9'}],'gettipocorrespondencia':[{},{}],"
                + "'getconfiguracioncorrespondencia':[{}]");

        assertNotNull(client.getMails(activity, "m9", ""));
        assertNotNull(client.getMails(activity, "", "c1"));
        // The only mail is c1 for member m9. Asking for another member or another id while the
        // other criterion is empty is expected to throw ServerDataException.
        assertThrows(ClubServiceClient.ServerDataException.class, () -> client.getMails(activity, "m8", ""));
        assertThrows(ClubServiceClient.ServerDataException.class, () -> client.getMails(activity, "", "c2"));
        assertEquals(2, client.getMailTypes(activity).size());
        assertNotNull(client.getMailConfig(activity));
    }
}
