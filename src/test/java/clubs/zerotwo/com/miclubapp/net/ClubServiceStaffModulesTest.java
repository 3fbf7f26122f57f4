/*
 * Exercises ClubServiceClient's staff-facing calls for labour requests, vacations, check-ins and
 * overtime, working aids, routes, mobility, road safety, FAQs, acknowledgements, candidates and
 * delivery staff. Each test primes start with answers keyed by action and parameter values, then
 * calls the client. It checks either a non-null result or, through one, a single element of the
 * expected wrapper class. Where a client method takes fewer arguments than its action lists, sent
 * confirms the client added the rest itself, in most cases IDSocio M.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

/** Jobs C23 to C26 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceStaffModulesTest extends ClubServiceTestBase {

    @Test
    public void c23EmployeeLabour() throws Exception {
        // getmishorasextras is keyed on IDSocio 7, and getCheckingLaborExtraHours is called with
        // 7. Its argument is therefore expected to travel as IDSocio in place of the member id.
        start(rows("getdotacion", "IDSocio", M)
                + rows("getconfiguracionlaboral", "IDSocio", M)
                + rows("getmissolicitudeslaborales", "IDSocio", M)
                + rows("getsolicitudeslaboralesporaprobar", "IDSocio", M, "Filtro", "pend")
                + rows("getfiltrosolicitudeslaboralesporaprobar", "IDSocio", M)
                + rows("getrechazoslaborales", "IDPrestamo", "L9", "IDSocio", M)
                + rows("getmishorasextras", "IDSocio", "7")
                + rows("getconfiguracionauxilio", "IDModulo", "A1", "IDSocio", M)
                + rows("getauxilios", "IDModulo", "A1", "IDSocio", M)
                + rows("getauxiliosporaprobar", "IDModulo", "A2", "IDSocio", M)
                + rows("getrechazosauxilio", "IDActividad", "A1", "IDCalidad", "Q1", "IDSocio", M)
                + rows("getmisauxilios", "IDModulo", "A3", "IDSocio", M),
                "getlaboralcalculafechafin", "getconfiguracioncheckinglaboral", "getmicheckinglaboral");

        one(client.getWorkingTools(activity, M), ClubWorkingToolResponse.class);
        assertNotNull(client.getConfigLabor(M));
        // The five positional arguments map in order to FechaInicio, FechaFin, IDLaboral, IDPerfil
        // and CantidadDias, with the day count passed as the string 6.
        assertNotNull(client.getLaborEndDate(DAY, "2024-05-09", "L1", "P1", "6"));
        sent("getlaboralcalculafechafin", "FechaInicio", DAY, "FechaFin", "2024-05-09", "IDLaboral", "L1",
                "IDPerfil", "P1", "CantidadDias", "6");
        assertNotNull(client.getLaborMyPermissions(M));
        // The single argument pend is expected to go out as Filtro, matching the prepared
        // getsolicitudeslaboralesporaprobar answer.
        one(client.getVacationsRequest("pend"), VacationAppovalRequest.class);
        one(client.getVacationsFilters(), ClubFilter.class);
        // The action name is passed in explicitly, and L9 travels as IDPrestamo.
        one(client.getLaborRejectTypes("getrechazoslaborales", "L9"), LaborRejectType.class);
        // Both check-in calls take no arguments, so sent checks that each carries the member id
        // the client adds.
        assertNotNull(client.getCheckingLaborConfig());
        sent("getconfiguracioncheckinglaboral", "IDSocio", M);
        assertNotNull(client.getCheckingLaborUser());
        sent("getmicheckinglaboral", "IDSocio", M);
        one(client.getCheckingLaborExtraHours("7"), ClubCheckingLaborExtraHour.class);
        // Each working-aid call gets its action name and a module id. The answers are keyed by
        // IDModulo A1, A2 or A3, so every call must send its own module id.
        assertNotNull(client.getConfigWorkingAid("getconfiguracionauxilio", "A1"));
        one(client.getWorkingAids("getauxilios", "A1"), WorkingAid.class);
        one(client.getWorkingAidRequest("getauxiliosporaprobar", "A2"), WorkingAidAppovalRequest.class);
        // The reject types take A1 as IDActividad and Q1 as IDCalidad rather than as a module id.
        one(client.getWorkingAidRejectTypes("getrechazosauxilio", "A1", "Q1"), WorkingAidRejectType.class);
        one(client.getMyWorkingAidsRequest("getmisauxilios", "A3"), WorkingAidsMyRequest.class);
    }

    @Test
    public void c24RoutesMobilityAndRoadSafety() throws Exception {
        // Route 3 appears under Tag for getrutas but under IDRuta for getpersonasruta. The same
        // argument to getRoutes and getPersonsRoute is therefore expected under different keys.
        start(rows("getrutas", "IDSocio", M, "Tag", "3")
                + rows("getpersonasruta", "IDSocio", M, "IDRuta", "3")
                + rows("getmovilidad", "IDSocio", M)
                + rows("getmovilidadhistorial", "FechaInicio", DAY, "FechaFin", "2024-05-09", "IDSocio", M)
                + rows("getcarrosseguridadvial", "IDSocio", M)
                + rows("gethistorialseguridadvial", "IDSocio", M),
                "getconfiguracionmovilidad", "getconfiguracionseguridadvial", "getseguridadvial");

        one(client.getRoutes(activity, M, "3"), ClubRoute.class);
        // Persons on a route are parsed into the same ClubRoute wrapper as the routes themselves.
        one(client.getPersonsRoute(activity, M, "3"), ClubRoute.class);
        one(client.getMovility(), ClubMovility.class);
        assertNotNull(client.getConfigMovility());
        sent("getconfiguracionmovilidad", "IDSocio", M);
        // Only the two dates are passed, and the prepared answer also expects IDSocio M from the
        // client.
        one(client.getMovilityHistory(DAY, "2024-05-09"), MovilityHistory.class);
        one(client.getSecurityCars(), ClubSecurityCar.class);
        assertNotNull(client.getSecurityVialConfig());
        sent("getconfiguracionseguridadvial", "IDSocio", M);
        // The form id F4 is sent as IDFormulario along with the member id.
        assertNotNull(client.getSecurityVialForms("F4"));
        sent("getseguridadvial", "IDFormulario", "F4", "IDSocio", M);
        one(client.getSecurityHistory(), ClubSecurityHistory.class);
    }

    @Test
    public void c25FaqAndAcknowledgements() throws Exception {
        // getcategoriasfaq is keyed on IDSocio N8, matching getCategoriesFaq("N8"), so that
        // namespace travels as IDSocio there. getpreguntasfaq lists the same value as IDNamespace.
        start(rows("getconfiguracionfaq", "IDSocio", M)
                + rows("getcategoriasfaq", "IDSocio", "N8")
                + rows("getpreguntasfaq", "IDCategoria", "3", "IDNamespace", "N8", "IDFormulario", "F4")
                + rows("getconfiguracionreconocimiento", "IDSocio", M)
                + rows("getcategoriareconocimiento", "IDSocio", M, "IDNamespace", "N8")
                + rows("getgruporeconocimiento", "IDSocio", M, "Tag", "U2")
                + rows("getreconocimientoenviado", "IDSocio", M));

        assertNotNull(client.getConfigFaqs(M));
        one(client.getCategoriesFaq("N8"), ClubFaqCategory.class);
        // The argument order is namespace, category and form, while the answer lists category,
        // namespace and form.
        one(client.getFaqQuestions("N8", "3", "F4"), ClubFaqQuestion.class);
        assertNotNull(client.getAcknowledge(M));
        // The namespace comes before the member, which is the reverse of the order in the prepared
        // answer.
        one(client.getAcknowledgeCategories("N8", M), ClubAcknowledgeCategory.class);
        // U2 is expected under Tag, with the member id added by the client.
        one(client.getAcknowledgeGroups("U2"), ClubAcknowledgeGroup.class);
        one(client.getAcknowledgeHistory(M), ClubAcknowledgeHistory.class);
    }

    @Test
    public void c26CandidatesAndDeliveryMen() throws Exception {
        // getconfiguracionpostulados has no key values, matching getCandidatesConfig, which takes
        // no arguments.
        start(rows("getconfiguracionpostulados")
                + rows("getpostulados", "IDSocio", M)
                + rows("getdomiciliarios", "IDSocio", "T1", "Tag", M),
                "getconfiguraciondomiciliarios");

        assertNotNull(client.getCandidatesConfig());
        one(client.getCandidates(M), ClubCandidate.class);
        // The member argument is checked on the wire as IDSocio M.
        assertNotNull(client.getDeliveryMenConfiguration(M));
        sent("getconfiguraciondomiciliarios", "IDSocio", M);
        one(client.getDeliveryMenList("getdomiciliarios", "T1", M), DeliveryMen.class);
    }
}
