/*
 * Exercises ClubServiceClient's calls for PQRs, billing and payments, the golf federation and
 * deliveries against the test server. Each test first calls start with the prepared answer text,
 * built with rows, rowsLast and literal JSON-like fragments, followed by a list of action names.
 * It then calls client methods and checks result sizes, non-null results, status flags or single
 * fields. After calls whose parameters matter, sent checks that the named action reached the
 * server with the listed key-value pairs. All tests use the client, ctx, activity and member id M
 * from ClubServiceTestBase.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;

/** Jobs C7 to C10 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServicePqrPaymentsTest extends ClubServiceTestBase {

    /**
     * Builds a POST form holding only the action and a fixed Valor of 100. The later sent checks
     * for setpago and setpagoevento also expect IDClub 1, which this form never adds, so the
     * client is expected to add it.
     */
    private static MultiValueMap<String, Object> post(String action) {
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("action", action);
        params.add("Valor", "100");
        return params;
    }

    @Test
    public void c7Pqrs() throws Exception {
        // getPQRsTypes is primed with two empty objects, so the size check of 2 confirms the whole
        // array comes back and not just its first element.
        start("'gettipopqr':[{},{}]," + rows("getpqrsocio", "IDSocio", M) + rows("getdetallepqr", "IDSocio", M, "Filtro", "f1")
                + "'getareaclub':[{}],'getserviciopqr':[{}]," + rows("getcategoriapqr", "IDServicio", "sv1")
                + "'getestadopqr':[{}]", "getconfiguracionpqr");

        assertEquals(2, client.getPQRsTypes(activity).size());
        one(client.getPQRs(M, "getpqrsocio"), ClubPQR.class);
        assertNotNull(client.getPQRById(activity, M, "f1", "getdetallepqr"));
        // Detail f2 was never prepared for getdetallepqr, where only Filtro f1 was. The call is
        // expected to end in TimeOutException rather than return null.
        assertThrows(ClubServiceClient.TimeOutException.class, () -> client.getPQRById(activity, M, "f2", "getdetallepqr"));
        assertEquals(1, client.getClubAreas(activity).size());
        assertEquals(1, client.getClubPQRServices(activity).size());
        assertEquals(1, client.getClubPQRCategories(activity, "sv1").size());
        assertEquals(1, client.getPQRStates(activity).size());
        // getPQRConfig takes no member argument, yet the next check requires IDSocio M, so the
        // client fills in the member id itself.
        assertNotNull(client.getPQRConfig());
        sent("getconfiguracionpqr", "IDSocio", M);
    }

    @Test
    public void c8BillingAndPayments() throws Exception {
        // The 'IDFactura':'b1' and 'ValorTotal':'100' fragments are the values later read back as
        // id and totalValue.
        start(rowsLast("getdetallefactura", "'IDFactura':'b1'", "IDClubAsociado", "2", "IDSocio", M, "Periodo", "2024-05")
                        + rowsLast("getfacturav2", "'ValorTotal':'100'", "IDModulo", "9", "IDSocio", M, "FechaInicio", DAY,
                        "FechaFin", "2024-05-31", "Familiar", "S", "Pagina", "0")
                        + "'getconfiguracionpago':[{}]," + rows("getfuentespagowompi", "IDSocio", M)
                        + rows("getconfiguraciontaloneras", "IDSocio", M) + rows("gettalonerasrevicios", "IDSocio", M)
                        + rows("getestadocuentataloneras", "IDSocio", M),
                "getconfiguracionfactura", "validapagoreserva", "validapagodomicilio", "validapagoevento",
                "validapagoreservahotel", "validapagotalonera");

        // The argument order is action, member, period, bill id and then the associated club id 2.
        // This differs from the key order in the prepared answer.
        assertEquals("b1", client.getBillingDetail("getdetallefactura", M, "2024-05", "b1", "2").id);
        assertEquals("100", client.getUserBillings("getfacturav2", DAY, "2024-05-31", "S", "0", "9").totalValue);
        assertNotNull(client.getConfigBilling("9"));
        sent("getconfiguracionfactura", "IDModulo", "9", "IDSocio", M);
        // Both pay-action variants return an object whose status flag must be true. Each is then
        // checked to have sent the form's Valor together with the client-added IDClub.
        assertTrue(client.sendPostPayAction(activity, post("setpago")).status);
        sent("setpago", "Valor", "100", "IDClub", "1");
        assertTrue(client.sendPostPayEventAction(activity, post("setpagoevento")).status);
        sent("setpagoevento", "Valor", "100", "IDClub", "1");
        assertTrue(client.validatePayReservation(activity, M, "ref1").status);
        sent("validapagoreserva", "Referencia", "ref1", "IDSocio", M);
        // The first argument, 2, is the associated club and the last, tk, is the command token.
        // sent confirms that each one lands in its own field.
        assertTrue(client.validatePayDelivery("2", M, "d1", "tk").status);
        sent("validapagodomicilio", "IDDomicilio", "d1", "IDClubAsociado", "2", "TokenComando", "tk", "IDSocio", M);
        // validatePayEvent takes the sub-club first and the event last, the reverse of the order
        // in which sent lists them.
        assertTrue(client.validatePayEvent("sc1", M, "e1").status);
        sent("validapagoevento", "IDEvento", "e1", "IDSubClub", "sc1", "IDSocio", M);
        assertTrue(client.validatePayHotel(activity, M, "ref2").status);
        sent("validapagoreservahotel", "Referencia", "ref2", "IDSocio", M);
        // These payment and ticket calls take no arguments and are only checked for presence or a
        // single-element list.
        assertNotNull(client.getPGConfig());
        assertEquals(1, client.getWompiPaysFonts().size());
        assertNotNull(client.getConfigServicesTickets());
        assertEquals(1, client.getServicesTickets().size());
        assertEquals(1, client.getServicesTicketsStateAccount().size());
        assertTrue(client.validateTicketBuy("c1").status);
        sent("validapagotalonera", "IDCompra", "c1", "IDSocio", M);
    }

    @Test
    public void c9GolfHandicapFederation() throws Exception {
        // gethandicapfedegolf is answered with a bare number instead of an array, matching
        // getHandicap, whose result is compared with 12.
        start(rows("getusuariocodigofedegolf", "Codigo", "123") + rows("getusuarionombrefedegolf", "Nombre", "Ana")
                + rows("getclubfedegolf", "Codigo", "cam") + rows("getcanchafedegolf", "Texto", "can", "IDClubFedegolf", "c1")
                + rows("getmarcafedegolf", "Texto", "txt", "IDCancha", "f1", "TextoDetalle", "det")
                + "'gethandicapfedegolf':12," + rows("carnefedegolf", "IDSocio", "p1")
                + rows("getgamesjugador", "IDSocio", M, "IDTipo", "t1")
                + rows("getgamesfedegolf", "IDCarne", "cd1", "IDJuegoHandicap", "gh1", "IDJuego", "g1")
                + rows("getconfiguracionfedegolf", "IDSocio", M));

        one(client.getHandicapUserCode("123"), ClubFedegolfUser.class);
        one(client.getHandicapUserName("Ana"), ClubFedegolfUser.class);
        assertEquals(1, client.getFedegolfClub("cam").size());
        assertEquals(1, client.getFedegolfField("c1", "can").size());
        assertEquals(1, client.getFedegolfBrand("f1", "det", "txt").size());
        assertEquals(12, client.getHandicap("c1", "co", "st", "f1", "b1"));
        // Card p1 matches the prepared carnefedegolf IDSocio and yields a value. Card p2 yields
        // null, whereas the unmatched PQR detail threw instead.
        assertNotNull(client.getFedegolfCard("p1"));
        assertNull(client.getFedegolfCard("p2"));
        assertEquals(1, client.getHandicapGames(M, "t1").size());
        assertNotNull(client.getHandicapDetail("cd1", "gh1", "g1"));
        assertNotNull(client.getConfigFedegolf());
    }

    @Test
    public void c10Deliveries() throws Exception {
        start(rows("getproductos", "Inicio", "0", "Cantidad", "10") + rows("getrestaurantesdomicilio", "IDSocio", M)
                        + rows("getpedidos", "Extra", "x", "IDPedido", "o1")
                        + rows("getbuscarproducto", "Tag", "tag1", "IDRestaurante", "r1", "Extra", "x")
                        + rows("getfechasdomicilio", "Inicio", "0", "Cantidad", "10") + rows("gethorasdomicilio", "Inicio", "0", "Cantidad", "10")
                        + rows("getconfiguraciondomicilio", "Extra", "loc1", "IDPedido", "ws1"),
                "validaqr", "eliminadomicilio");

        // one is given the result and the class that its single element is expected to have.
        one(client.getProducts("getproductos", "0", "10"), ProductCategory.class);
        assertEquals(1, client.getRestaurantsDeliveries("getrestaurantesdomicilio", M).size());
        assertEquals(1, client.getUserOrders("getpedidos", "o1", "x").size());
        assertEquals(1, client.getProductsDeliverySearchTag("getbuscarproducto", "r1", "tag1", "x").size());
        assertEquals(1, client.getDeliveryDates("getfechasdomicilio", "0", "10").size());
        assertEquals(1, client.getDeliveryHours("gethorasdomicilio", "0", "10").size());
        // The Inicio and Cantidad values are passed positionally as 0 and 1. The client is
        // expected to add IDSocio M.
        assertTrue(client.validateQRRestaurant("validaqr", "0", "1").status);
        sent("validaqr", "IDSocio", M, "Inicio", "0", "Cantidad", "1");
        assertNotNull(client.getDeliveryConfig("getconfiguraciondomicilio", "ws1", "loc1"));
        // The argument order is action, authorization key, web service id and locator. sent
        // confirms they map to ClaveAutorizacion, IDWebService and Localizador.
        assertTrue(client.deleteDelivery("eliminadomicilio", "ak", "ws1", "loc1").status);
        sent("eliminadomicilio", "Localizador", "loc1", "ClaveAutorizacion", "ak", "IDWebService", "ws1");
    }
}
