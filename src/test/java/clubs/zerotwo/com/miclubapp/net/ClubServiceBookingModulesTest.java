/*
 * Covers the bag store, caddie request, raffle, carpool and timetable reservation calls of
 * ClubServiceClient, plus the generic post helpers, against reply text handed to start. Each rows
 * entry pairs an action with the parameter values that its call below sends. one is used where a
 * call should return a single element of the named class, and sent checks what a call posted.
 * Several getters take no member argument, yet sent expects IDSocio M in their posts, so the
 * client supplies the member itself.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.util.Map;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;

/** Jobs C27 to C32 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceBookingModulesTest extends ClubServiceTestBase {

    @Test
    public void c27BagsAndStore() throws Exception {
        // getbolsas lists Filtro as an empty string, matching the null filter passed to
        // getUserBags below.
        start(rows("getconfiguraciontienda", "IDSocio", M)
                + rows("getlugares", "IDSocio", M)
                + rows("getbolsas", "Grupo", "G1", "Filtro", "")
                + rows("gethistorialbolsas", "IDSocio", M, "Fecha", DAY));

        // The configuration and place lookups receive their action names as arguments.
        assertNotNull(client.getConfigBag("getconfiguraciontienda"));
        one(client.getPlacesBag("getlugares"), BagPlace.class);
        one(client.getUserBags("getbolsas", "G1", null), BagUser.class);
        one(client.getBagHistory("gethistorialbolsas", DAY), BagHistory.class);
    }

    @Test
    public void c28CaddieRequests() throws Exception {
        String caddie = "'IDCaddie':'C1','IDServicio':'S1'";
        start(rows("getclubescaddies", "IDSocio", M)
                + rows("getservicioscaddies", "IDCaddie", "C1", "IDSocio", M)
                + rows("getfechasdisponiblesserviciocaddies", "IDCaddie", "C1", "IDServicio", "S1", "IDSocio", M)
                + rows("getdisponibilidadelementoserviciocaddie", "IDCaddie", "C1", "IDServicio", "S1", "Fecha", DAY,
                        "IDSocio", M)
                + rows("getcaddiesdisponiblescaddies", "IDCaddie", "C1", "IDServicio", "S1", "Fecha", DAY, "Hora", "07:10",
                        "CaddieSolicitado", "K2", "SolicitudDoble", "N", "IDSocio", M)
                + rows("getestadosolicitudcaddierappi", "IDSocio", M)
                + rows("getmisreservascaddiessocio", "Fecha", DAY, "IDSocio", M),
                "getconfiguracioncaddies", "getmiagendacaddie", "setprereservacaddie");

        // No arguments are given, yet IDSocio M is expected in the post.
        assertNotNull(client.getCaddiesConfig());
        sent("getconfiguracioncaddies", "IDSocio", M);
        one(client.getClubesCaddies(), CaddiesRequestClubes.class);
        one(client.getServicesCaddies("C1"), CaddiesRequestServices.class);
        one(client.getDatesCaddies("C1", "S1"), CaddiesRequestDates.class);
        one(client.getHourElementsCaddies("C1", "S1", DAY), CaddiesRequestHourElement.class);
        // The argument order follows the getcaddiesdisponiblescaddies pairs: 07:10 is Hora, K2 is
        // CaddieSolicitado and N is SolicitudDoble.
        one(client.getCaddiesRequest("C1", "S1", DAY, "07:10", "K2", "N"), CaddiesRequestCaddies.class);
        // This call returns a response object, so its list is read from data.
        one(client.getStateCaddiesRequest().data, CaddiesStatusRequest.class);
        one(client.getCaddiesMemberReservation(DAY), CaddiesReservationRequest.class);
        assertNotNull(client.getCaddiesSchedule());
        sent("getmiagendacaddie", "IDSocio", M);
        MultiValueMap<String, Object> post = new LinkedMultiValueMap<>();
        post.add("action", "setprereservacaddie");
        post.add("IDCaddie", "C1");
        // Only action and IDCaddie were put in the map; IDClub 1 is expected in the post as well.
        assertNotNull(client.sendPostPayCaddieAction(post).data);
        sent("setprereservacaddie", "IDCaddie", "C1", "IDClub", "1");
    }

    @Test
    public void c29RaffleReservations() throws Exception {
        start(rows("getserviciossorteoturnos", "IDSocio", M)
                + rows("getfechassorteoturnos", "IDServicio", "S1", "IDSocio", M)
                + rows("getsociossorteosclub", "Nombre", "Ana", "Apellido", "Paz", "Celular", "300", "IDSocio", M)
                + "'getelementofechasorteoturnos':{'Elementos':[{'IDElemento':'E1'}]},"
                + rows("getmisreservasorteoturnos", "IDSocio", M));

        one(client.getRaffleServices(), ClubRaffleService.class);
        one(client.getDatesRaffle("S1"), ClubRaffleDate.class);
        // The name, surname and phone are posted as Nombre, Apellido and Celular.
        one(client.getClubMembersRaffleFilter("Ana", "Paz", "300"), ClubMember.class);
        one(client.getElementsRaffle("D1", "S1"), ClubRaffleElement.class);
        one(client.getRaffleReservationsUser(), ClubRaffleMyReservation.class);
    }

    @Test
    public void c30Carpool() throws Exception {
        start(rows("getviajescarpooldisponibles", "HoraInicio", "07:00", "HoraFin", "09:00", "IDSocio", M)
                + rows("getmisviajespublicadoscarpool", "IDSocio", M)
                + rows("getmisviajessolicitadoscarpool", "IDSocio", M),
                "getconfiguracioncarpool");

        assertNotNull(client.getCarpoolConfig());
        sent("getconfiguracioncarpool", "IDSocio", M);
        // The two times are posted as HoraInicio and HoraFin.
        one(client.getCarpoolAvalaibles("07:00", "09:00"), CarpoolResponse.class);
        one(client.getCarpoolMyPublications(), CarpoolResponse.class);
        one(client.getCarpoolMyRequests(), CarpoolMyRequest.class);
    }

    @Test
    public void c31TimetableReservations() throws Exception {
        // Instancia I1 matches the argument of getReservationsTimeTableServices, and Tipo hora
        // with ID E1 match getReservationsTimeTableElements.
        start(rows("getserviciosreservahorario", "IDSocio", M, "Instancia", "I1")
                + rows("gethijosreservahorario", "IDSocio", M)
                + rows("getmisreservashorario", "IDSocio", M)
                + rows("gethoraselementosreservahorario", "IDSocio", M, "Tipo", "hora", "ID", "E1"),
                "getconfiguracionreservahorario");

        assertNotNull(client.getReservationsTimeTableConfig());
        sent("getconfiguracionreservahorario", "IDSocio", M);
        one(client.getReservationsTimeTableServices("I1"), ClubReservationsTimeTableService.class);
        one(client.getReservationsTimeTableChild(), ReservationsTimeTableChild.class);
        one(client.getReservationsTimeTableMyReservations(), ReservationsTimeTableMyReservations.class);
        one(client.getReservationsTimeTableElements("hora", "E1"), ReservationsTimeTableElements.class);
    }

    @Test
    public void c32GenericPosts() throws Exception {
        // The reply text is empty, so both posts below are checked only through what was sent and
        // what data comes back.
        start("");
        MultiValueMap<String, Object> post = new LinkedMultiValueMap<>();
        post.add("action", "setcomentario");
        post.add("Comentario", "Hola");
        ClubServerResponse reply = client.sendPostAction(activity, post);
        // The map held only action and Comentario. sendPostAction is expected to add IDClub 1,
        // AppVersion 48, Dispositivo Android and TipoApp Socio.
        Map<String, String> got = sent("setcomentario", "Comentario", "Hola", "IDClub", "1", "AppVersion", "48",
                "Dispositivo", "Android", "TipoApp", "Socio");
        // The reply data is expected to equal the map that sent returns for setcomentario, so the
        // posted parameters come back as the data.
        assertEquals(got, reply.data);

        post = new LinkedMultiValueMap<>();
        post.add("action", "setcalificacion");
        // sendPostActionUserGeneralparams adds IDSocio M and IDClub 1 to an action-only map, and
        // the reply's data map is expected to carry that same IDSocio.
        assertEquals(M, ((Map<?, ?>) client.sendPostActionUserGeneralparams(post).data).get("IDSocio"));
        sent("setcalificacion", "IDSocio", M, "IDClub", "1");
    }
}
