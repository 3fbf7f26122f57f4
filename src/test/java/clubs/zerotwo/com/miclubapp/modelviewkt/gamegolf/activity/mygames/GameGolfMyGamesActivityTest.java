/*
 * Drives the My games screen under Robolectric, against a local server that is started before each
 * test and stopped after it. One test checks the list order, and checks that a tap opens the
 * results screen with its extras and sets the play context's game id. The other test uses the date
 * filter through the DatePickerDialog that pickDate opens from the search row. After each change
 * it checks the list, the filter label, the clear button and the empty message.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames;

import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.idle;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.open;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.openModule;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results.GameGolfResultsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameGolfMyGamesActivityTest {

    private ClubServiceStandIn server;
    private GameGolfMyGamesActivity activity;
    private RecyclerView games;

    @Before
    public void setUp() throws Exception {
        server = GolfTestSupport.startServer();
        activity = openModule("Mis juegos de golf", GameGolfMyGamesActivity.class);
        games = activity.findViewById(R.id.recyclerGames);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheMembersGamesNewestFirstAndATapOpensThatGamesResults() {
        // Three games at start. Row 0 is the newest, dated 2024-06-02.
        assertEquals(3, games.getAdapter().getItemCount());
        View newest = row(games, 0);
        assertEquals("2024-06-02", ((TextView) newest.findViewById(R.id.date)).getText().toString());
        assertEquals("Campo Norte", ((TextView) newest.findViewById(R.id.course)).getText().toString());

        newest.performClick();

        Intent results = shadowOf(activity).getNextStartedActivity();
        // The default of true means this passes only if the extra is really set to false.
        assertFalse(results.getBooleanExtra("fromConfig", true));
        assertEquals("misjuegos", results.getStringExtra("View"));
        // Tapping a row stores game 101 as the play context's game before the results screen
        // opens.
        assertEquals("101", GameGolfManagerPlayGameContext.Companion.getInstance().getIdGame());
        // Opening the results screen from this intent shows that the screen can start from the
        // extras given.
        open(results, GameGolfResultsActivity.class);
    }

    @Test
    public void aPickedDateKeepsThatDaysGamesTheClearButtonDropsItAndNoneShowsTheEmptyMessage() {
        View clear = activity.findViewById(R.id.cleanBtn);
        TextView filter = activity.findViewById(R.id.filterText);
        assertEquals(View.GONE, clear.getVisibility());

        // updateDate counts months from 0, so 4 is May: the label reads 2024-05-10 and two games
        // of that day remain.
        pickDate(2024, 4, 10);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("2024-05-10", filter.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        idle();
        assertEquals(3, games.getAdapter().getItemCount());
        // Clearing brings back all three games and the "Fecha" label, and hides the clear button
        // again.
        assertEquals("Fecha", filter.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        pickDate(2023, 0, 1);
        // No game falls on 2023-01-01, so the list is hidden and noContentMessage is shown
        // instead.
        assertEquals(0, games.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noContentMessage).getVisibility());
        assertEquals(View.GONE, games.getVisibility());
    }

    /**
     * Picks the date as a user would: open the picker from searchParent, set the date, press the
     * positive button, then let the filtered reload finish.
     */
    private void pickDate(int year, int month, int day) {
        activity.findViewById(R.id.searchParent).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
