/*
 * Checks the poll, benefit, lost object, personal document, job, valet parking, health diagnosis,
 * contact register and vaccination calls of ClubServiceClient against reply text handed to start.
 * Most cases assert a single returned element or a non-null configuration. The diagnosis and
 * contact register history calls are verified through what they store, read back through ctx and
 * through a direct database query.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import clubs.zerotwo.com.miclubapp.database.ClubDBHelper;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;

/** Jobs C17 to C22 of ClubServiceClient against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceMemberModulesTest extends ClubServiceTestBase {

    @Test
    public void c17PollsAndVotings() throws Exception {
        // The values follow the call arguments below: IDEncuesta 7 and IDOpcion 2 for the poll
        // list, and NumeroEncuesta 3 for the history.
        start(rows("getencuestas", "IDEncuesta", "7", "IDOpcion", "2")
                + rows("getconfiguracionvotacion", "IDSocio", M)
                + rows("getconfiguracionencuesta", "IDEncuesta", "7", "IDSocio", M)
                + rows("gethistorialencuestas", "NumeroEncuesta", "3", "IDSocio", M, "Fecha", DAY)
                + rows("gethistorialvotaciones", "IDSocio", M, "Fecha", DAY)
                + rows("getconfiguracionencuestacalificacion", "IDSocio", M)
                + rows("getencuestacalificacion", "IDSocio", M));

        one(client.getPollsUser(activity, "7", "2", "getencuestas"), ClubPollResponse.class);
        assertNotNull(client.getConfigVoting(activity, M));
        assertNotNull(client.getConfigPoll(activity, M, "7"));
        one(client.getPollsHistory("gethistorialencuestas", DAY, "3"), PollHistory.class);
        one(client.getVotingHistory("gethistorialvotaciones", DAY), VotingHistory.class);
        assertNotNull(client.getConfigScoringPoll(activity, M));
        one(client.getScorePoll(activity, M), ClubScorePollResponse.class);
    }

    @Test
    public void c18Benefits() throws Exception {
        start(rows("getcategoriabeneficio", "IDSocio", M)
                + rows("getbeneficio", "IDCategoria", "3", "IDSucursal", "2", "IDSocio", M, "Fecha", DAY),
                "getconfiguracionbeneficios");

        one(client.getCategoriesBenefit(activity, M), BenefitCategory.class);
        one(client.getBenefits(activity, "3", "2", M, DAY), Benefit.class);
        // The argument 9 is posted as IDSocio in place of M.
        assertNotNull(client.getConfigBenefit("9"));
        sent("getconfiguracionbeneficios", "IDSocio", "9");
    }

    @Test
    public void c19LostObjects() throws Exception {
        start(rows("getconfiguracionobjetosperdidos", "IDSocio", M)
                + rows("getcategoriaobjetosperdidos", "IDSocio", M)
                + rows("getobjetosperdidos", "IDCategoria", "3", "IDSucursal", "2", "IDSocio", M, "Fecha", DAY)
                + rows("getmissolictudesobjetosperdidos", "IDSocio", M));

        assertNotNull(client.getMissingObjConfiguration(activity, M));
        one(client.getCategoriesMissingObj(activity, M), MissingObjCategory.class);
        one(client.getMissingObj(activity, "3", "2", M, DAY), MissingObj.class);
        one(client.getMemberMissingRequests(activity, M), MissingObj.class);
    }

    @Test
    public void c20PersonalDocumentsAndJobVacancies() throws Exception {
        start(rows("getdocumentopersonal", "IDSocio", M)
                + rows("getdocumentos", "IDSocio", M, "IDModulo", "4", "IDUsuario", "8")
                + rows("getconfiguracionempleos", "IDSocio", M)
                + rows("getempleos", "IDSocio", M));

        one(client.getPersonalDocuments(activity, M), ClubFilePersonalDocument.class);
        // M, 4 and 8 are posted as IDSocio, IDModulo and IDUsuario, and the action name is passed
        // third.
        one(client.getTypeDocuments(M, "4", "getdocumentos", "8"), ClubFile.class);
        assertNotNull(client.getJobObjConfiguration("getconfiguracionempleos", M));
        one(client.getJobsUser("getempleos", M), JobVacancy.class);
    }

    @Test
    public void c21ValetParkingAndVehicles() throws Exception {
        start(rows("getsolicitudentrega", "IDSocio", M)
                + rows("getconfiguracionvalet")
                + rows("getvehiculoregistradosocio", "IDSocio", M));

        one(client.getVehicles(activity, M), ClubReqVehicle.class);
        assertNotNull(client.getParkingConfig(activity));
        one(client.getVehiclesMember(activity, M), ClubMemberVehicle.class);
    }

    @Test
    public void c22HealthDiagnosisContactRegisterAndVaccination() throws Exception {
        start(rows("getdiagnostico", "IDSocio", M)
                + "'getmisdiagnosticos':[{'IDSocio':'5','IDDiagnostico':'d1','Fecha':'" + DAY
                + "','Hora':'08:00','DatosExtra':'x','Descripcion':'ok'},{'IDSocio':'6'}],"
                + "'getmisregistroscontactos':[{'IDSocio':'5','IDRegistroContacto':'r1','Contactos':'Ana'},{'IDSocio':'6'}],"
                + rows("getconfiguracionregistrocontacto", "IDSocio", M)
                + rows("getconfiguracionvacunacionv2", "IDSocio", M)
                + rows("getinformacionvacunacionv2", "IDSocio", M)
                + rows("getvacunasv2"),
                "validarautodiagnosticousuario");

        one(client.getDiagnosic(activity, M), ClubDiagnosic.class);
        // The return value is not used; the entries are checked through what ctx holds afterwards.
        client.getDiagnosicHistory(M);
        // Only one of the two entries is expected to be kept, and one returns it so its fields can
        // be read.
        ClubHistoryDiagnosic stored = one(ctx.getDiagnosicHistory(), ClubHistoryDiagnosic.class);
        // IDDiagnostico, Fecha, Hora, DatosExtra and Descripcion arrive as id, date, hour,
        // extraData and description, here joined by spaces.
        assertEquals("d1 " + DAY + " 08:00 x ok",
                stored.id + " " + stored.date + " " + stored.hour + " " + stored.extraData + " " + stored.description);
        assertNotNull(client.validateUserFillDiagnosic());
        sent("validarautodiagnosticousuario", "IDSocio", M);
        assertNotNull(client.getConfigContactRegister(M));
        // Again the result is not read, and the stored rows are queried straight from the
        // database.
        client.getContactsRegisterHistory(M);
        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor c = new ClubDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery(ClubDBHelper.SQL_SELECT_ALL_HISTORY_CONTACT_REGISTER, null)) {
            // One row is stored out of the two entries: the one for r1.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // Column 0 holds the IDRegistroContacto value r1 and column 3 the Contactos text Ana.
            assertEquals("r1 Ana", c.getString(0) + " " + c.getString(3));
        }
        assertNotNull(client.getConfigVaccine(M));
        assertNotNull(client.getInfoUserVaccine(M));
        // getvacunasv2 has no pairs, and getVaccineBrands takes no arguments.
        one(client.getVaccineBrands(), ClubVaccineBrand.class);
    }
}
