/*
 * Robolectric tests of the billing screen, driven from the launcher as a user would. open merges
 * BILLS, and optionally a configuration, into the sample server data, starts the server, logs in,
 * taps the module at position 1, builds the resulting ClubBillingsActivity_ and returns its
 * fragment. The server returns a bill record only when the page, family flag and dates match the
 * request, so each expected row list shows exactly which request the fragment sent. rows and row
 * read the fragment's adapter; click and idle drain the main looper after each action.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import clubs.zerotwo.com.miclubapp.ClubTestServer;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.LauncherActivity_;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailSelectVariusActivity_;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingsActivity_;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingCategory;

@RunWith(RobolectricTestRunner.class)
public class ClubBillingsFragmentTest {

    /**
     * Configuration with every flag the tests rely on set to "S", plus a custom pending-tab label
     * "Por pagar" that the first test looks for.
     */
    private static final String ALL = "{\"MostrarPestanas\": \"S\", \"MostrarFiltroFamiliar\": \"S\", "
            + "\"PermiteSeleccionarTodas\": \"S\", \"PermitePaginacion\": \"S\", \"MostrarDecimales\": \"S\", "
            + "\"LabelPestanaPendientes\": \"Por pagar\"}";

    /** The service's bills: a record is sent only when its page, family flag and dates are the asked ones. */
    private static final String BILLS = """
            {"getfacturav2": [
               {"IDModulo": "2", "FechaInicio": "", "FechaFin": "", "Pagina": "0", "Familiar": "S", "Categorias": [
                  {"Nombre": "Cuotas", "Facturas": [{"IDFactura": "14", "NumeroFactura": "F-14", "NombreSocio": "Luis"}]}]},
               {"IDModulo": "2", "FechaInicio": "", "FechaFin": "", "Pagina": "0", "Categorias": [
                  {"Nombre": "Cuotas", "Facturas": [
                     {"IDFactura": "11", "NumeroFactura": "F-11", "Periodo": "2024-01", "ValorNumero": "1500.5"},
                     {"IDFactura": "12", "NumeroFactura": "F-12", "ValorNumero": "abc"}]}]},
               {"IDModulo": "2", "FechaInicio": "", "FechaFin": "", "Pagina": "1", "Categorias": [
                  {"Nombre": "Cuotas", "Facturas": [{"IDFactura": "13", "NumeroFactura": "F-13"}]}]}],
             "getfacturahistorial": [{"Pagina": "0", "Categorias": [
                  {"Nombre": "Pagadas", "Facturas": [{"IDFactura": "9", "NumeroFactura": "F-9"}]}]}],
             "getdetallefactura": [{"IDFactura": "11", "Periodo": "2024-01", "NumeroFactura": "F-11",
                  "Detalle": "Cuota de enero"}]}
            """;

    /**
     * Set by open and stopped after each test, so every test must call open first.
     */
    private ClubServiceStandIn server;
    /**
     * The billing activity that open built; tests read the intents it started from it.
     */
    private ClubBillingsActivity_ activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the stand-in's member in at the launcher and opens its "Facturas" module (no config: its request fails). */
    private ClubBillingsFragment_ open(String config) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = (ObjectNode) mapper.readTree(ClubServiceStandIn.SAMPLE);
        // setAll merges the billing actions into the sample's action map, replacing any action of
        // the same name.
        ObjectNode actions = ((ObjectNode) data.get("actions")).setAll((ObjectNode) mapper.readTree(BILLS));
        // With null, no getconfiguracionfactura action exists, so that request fails, as the
        // failed-config test expects.
        if (config != null) {
            actions.set("getconfiguracionfactura", mapper.readTree(config));
        }
        server = ClubTestServer.start(data.toString());
        LauncherActivity_ launcher = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        idle();
        ((EditText) launcher.findViewById(R.id.launcherUser)).setText("ana");
        ((EditText) launcher.findViewById(R.id.launcherPassword)).setText("secret");
        launcher.findViewById(R.id.launcherLoginButton).performClick();
        idle();
        ((ListView) launcher.findViewById(R.id.launcherModules)).performItemClick(null, 1, 1);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(ClubBillingsActivity_.class, intent).setup().get();
        idle();
        // The fragment is looked up under android.R.id.content, where the activity is expected to
        // have placed it.
        return (ClubBillingsFragment_) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The list's rows: a section's name, a bill's number, "+" for the show-more row. */
    private static List<String> rows(ClubBillingsFragment fragment) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fragment.listView.getAdapter().getCount(); i++) {
            Object item = fragment.listView.getAdapter().getItem(i);
            rows.add(item instanceof ClubBillingCategory ? ((ClubBillingCategory) item).name
                    : item instanceof ClubBilling ? ((ClubBilling) item).number : "+");
        }
        return rows;
    }

    /**
     * getView with a null convertView inflates a fresh row from the current adapter state, so
     * clicks reach that detached row's listeners.
     */
    private static View row(ClubBillingsFragment fragment, int position) {
        return fragment.listView.getAdapter().getView(position, null, fragment.listView);
    }

    @Test
    public void theLauncherOpensTheBillsByCategoryAndATapOpensABillsDetail() throws Exception {
        // With ALL, the tabs, family filter and select-all controls are all shown, and the pending
        // tab carries the custom label.
        ClubBillingsFragment_ fragment = open(ALL);

        assertEquals(View.VISIBLE, fragment.tabLayout.getVisibility());
        assertEquals("Por pagar", fragment.tTabPending.getText().toString());
        assertEquals(View.VISIBLE, fragment.familyFilter.getVisibility());
        assertEquals(View.VISIBLE, fragment.selectAllParent.getVisibility());
        // Page 0 without the family flag gives F-11 and F-12 under Cuotas, then the show-more row;
        // F-14 exists only in the family record and F-13 only on page 1.
        assertEquals(List.of("Cuotas", "F-11", "F-12", "+"), rows(fragment));

        // Searching before a date is chosen only shows a toast and sends no request.
        click(fragment.getView().findViewById(R.id.bSearch));
        assertEquals("Seleccione una fecha para buscar", ShadowToast.getTextOfLatestToast());

        // Row 1 is F-11, and its detail comes from the getdetallefactura record with IDFactura 11,
        // which carries "Cuota de enero".
        click(row(fragment, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubBillingDetailActivity_.class.getName(), detail.getComponent().getClassName());
        ClubBillingDetailActivity_ detailActivity = Robolectric.buildActivity(ClubBillingDetailActivity_.class, detail)
                .setup().get();
        idle();
        assertEquals("Cuota de enero", ((TextView) detailActivity.findViewById(R.id.billingDetail)).getText().toString());
    }

    @Test
    public void showMoreAppendsTheNextPageOfTheTabShown() throws Exception {
        ClubBillingsFragment_ fragment = open(ALL);

        // Row 3 is the show-more row; it asks for page 1, which appends F-13 and moves show-more
        // to row 4.
        click(row(fragment, 3).findViewById(R.id.bShowMore));
        assertEquals(List.of("Cuotas", "F-11", "F-12", "F-13", "+"), rows(fragment));
        // Page 2 has no record, so the list stays as it was and no error dialog is shown.
        click(row(fragment, 4).findViewById(R.id.bShowMore));
        assertEquals(List.of("Cuotas", "F-11", "F-12", "F-13", "+"), rows(fragment));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The third tab loads the history action, whose page 0 holds only F-9 under Pagadas.
        click(fragment.getView().findViewById(R.id.bTab3));
        assertEquals(List.of("Pagadas", "F-9", "+"), rows(fragment));

        // Going back to the second tab reloads page 0 from scratch, so F-13, appended earlier, is
        // gone.
        click(fragment.getView().findViewById(R.id.bTab2));
        assertEquals(List.of("Cuotas", "F-11", "F-12", "+"), rows(fragment));
    }

    @Test
    public void selectAllTotalsTheValuesThatParseAndPayOpensTheChosenBills() throws Exception {
        ClubBillingsFragment_ fragment = open(ALL);

        // Selecting all gives a total of 1500.5 from F-11 alone, since F-12's "abc" value does not
        // parse; with decimals on, it prints as $1,500.50.
        click(fragment.selectAllCheckbox);
        assertEquals(View.VISIBLE, fragment.bPayInGroup.getVisibility());
        assertEquals("Pagar total ($1,500.50)", fragment.bPayInGroup.getText().toString());

        click(fragment.bPayInGroup);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // Both bills stay selected despite F-12's unparsable value, and their ids are joined with
        // commas in list order.
        assertEquals("11,12", pay.getStringExtra("BILLING_DETAIL_ID_PARAM"));
        ClubBillingDetailSelectVariusActivity_ payActivity = Robolectric.buildActivity(
                ClubBillingDetailSelectVariusActivity_.class, pay).setup().get();
        ListView chosen = payActivity.findViewById(R.id.selectedBillings);
        assertEquals(List.of("F-11", "F-12"), List.of(chosen.getAdapter().getItem(0), chosen.getAdapter().getItem(1)));
    }

    @Test
    public void theFamilySwitchReloadsWithTheFamilysBillsTagged() throws Exception {
        ClubBillingsFragment_ fragment = open(ALL);
        // Without the family flag, a bill's row keeps the family tag hidden.
        assertEquals(View.GONE, row(fragment, 1).findViewById(R.id.billingFamilyTag).getVisibility());

        // Turning the switch on reloads with the family flag set, which matches only the record
        // that holds F-14 with member name Luis.
        click(fragment.switchFamilyFilter);

        assertEquals(List.of("Cuotas", "F-14", "+"), rows(fragment));
        TextView tag = row(fragment, 1).findViewById(R.id.billingFamilyTag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("Luis", tag.getText().toString());
    }

    @Test
    public void aHiddenDateSearcherSendsEmptyDatesThoughItShowsToday() throws Exception {
        // The configuration shows today's date in the entry field but hides the date search view.
        ClubBillingsFragment_ fragment = open(
                "{\"MostrarFechaHoyBuscador\": \"S\", \"OcultarBuscadorFechasPendientes\": \"S\"}");

        assertEquals(View.GONE, fragment.searchView.getVisibility());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                fragment.setEntryDate.getText().toString());
        // The bills still match the record with empty dates, which shows that empty dates were
        // sent although today's date is displayed.
        assertEquals(List.of("Cuotas", "F-11", "F-12", "+"), rows(fragment));
    }

    @Test
    public void aFailedConfigRequestShowsItsMessageAndStillListsTheBills() throws Exception {
        ClubBillingsFragment_ fragment = open(null);

        assertEquals(List.of("Cuotas", "F-11", "F-12", "+"), rows(fragment));
        // The failed configuration request's server message appears in an alert dialog, and the
        // bills load regardless.
        assertEquals("No hay datos para la accion: getconfiguracionfactura",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anIntentWithAnIdElementOpensThatBill() throws Exception {
        // open supplies the running server and an activity from which to build the intent for the
        // second activity.
        open(ALL);
        ClubBillingsActivity_ byId = Robolectric.buildActivity(ClubBillingsActivity_.class,
                ClubBillingsActivity_.intent(activity).idElement("12").get()).setup().get();
        idle();

        // Given idElement "12", the activity starts the detail screen straight away, passing the
        // matching ClubBilling as a serializable extra.
        ClubBilling shown = (ClubBilling) shadowOf(byId).getNextStartedActivity()
                .getSerializableExtra("BILLING_DETAIL_PARAM");
        assertEquals("F-12", shown.number);
    }
}
