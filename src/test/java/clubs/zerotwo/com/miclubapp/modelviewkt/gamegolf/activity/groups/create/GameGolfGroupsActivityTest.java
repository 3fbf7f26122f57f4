/*
 * Drives the golf groups list end to end under Robolectric, against a local server that is started
 * for each test and stopped after it. Each test opens GameGolfGroupsActivity through openModule,
 * acts on rows of its RecyclerView, and reads the rows again after idle() has let queued work
 * finish. Creating and editing go through GameGolfCreateEditMyGroupActivity. openStarted opens the
 * screen the list launched for a result, and save hands that screen's result back to the list so
 * it reloads. Both helpers rely on the list having just started that screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create;

import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.createOutsidePlayer;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.idle;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.open;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.openModule;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameGolfGroupsActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so every test begins from the same server data.
     */
    private ClubServiceStandIn server;
    private GameGolfGroupsActivity activity;
    private RecyclerView groups;

    @Before
    public void setUp() throws Exception {
        server = GolfTestSupport.startServer();
        // openModule is given the module's title. The tests below assume the list starts with
        // exactly two groups.
        activity = openModule("Mis grupos de golf", GameGolfGroupsActivity.class);
        groups = activity.findViewById(R.id.groupList);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheMembersGroupsWithTheirParticipants() {
        // The participants line joins the group's player names with ", " after the "Participantes:
        // " label.
        assertEquals(2, groups.getAdapter().getItemCount());
        assertGroup(0, "Los sabados", "Participantes: Luis Perez, Marta Ruiz");
        assertGroup(1, "Torneo", "Participantes: Luisa Diaz");
    }

    @Test
    public void deleteAsksFirstThenDeletesAndReloads() {
        row(groups, 0).findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Seguro que quieres eliminar este grupo?", shadowOf(ask).getMessage().toString());
        // The count is read before confirming, to show that the click alone deletes nothing.
        assertEquals(2, groups.getAdapter().getItemCount());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the delete request and the reload finish before the count is read again.
        idle();

        assertEquals(1, groups.getAdapter().getItemCount());
        assertGroup(0, "Torneo", "Participantes: Luisa Diaz");
    }

    @Test
    public void aGroupCreatedAndThenEditedIsSavedAndListedAgain() {
        activity.findViewById(R.id.next).performClick();
        GameGolfCreateEditMyGroupActivity create = openStarted();
        RecyclerView players = create.findViewById(R.id.players);
        // Row 0 of the player list is the search header, so 1 + 7 means seven player rows below
        // it.
        assertEquals(1 + 7, players.getAdapter().getItemCount());
        View header = row(players, 0);
        ((EditText) header.findViewById(R.id.search)).setText("lu");
        // The header's search action filters the players by the text typed into its search field.
        header.findViewById(R.id.search_action).performClick();
        idle();
        // Two players match "lu", and Luis Perez is row 1, as the saved group below confirms.
        assertEquals(1 + 2, players.getAdapter().getItemCount());
        row(players, 1).performClick();
        save(create, "Martes");
        // The new group is listed at position 2, after the two groups already present.
        assertGroup(2, "Martes", "Participantes: Luis Perez");

        row(groups, 2).performClick();
        GameGolfCreateEditMyGroupActivity edit = openStarted();
        players = edit.findViewById(R.id.players);
        assertEquals("Martes", ((EditText) edit.findViewById(R.id.name_group)).getText().toString());
        // In edit mode the full list is back: Luis, already in the group, shows the filled radio,
        // and Marta the empty one. Clicking each toggles it, so the saved group keeps only Marta.
        View luis = row(players, 1);
        assertPlayer(luis, "Luis Perez", R.drawable.ic_full_radio);
        luis.performClick();
        View marta = row(players, 3);
        assertPlayer(marta, "Marta Ruiz", R.drawable.ic_empty_radio);
        marta.performClick();
        save(edit, "Martes y jueves");
        // Editing replaces the group in place, so the count stays at three.
        assertEquals(3, groups.getAdapter().getItemCount());
        assertGroup(2, "Martes y jueves", "Participantes: Marta Ruiz");
    }

    @Test
    public void anOutsidePlayerCreatedJoinsTheGroupAndTheStarSetsAFavourite() {
        activity.findViewById(R.id.next).performClick();
        GameGolfCreateEditMyGroupActivity create = openStarted();
        RecyclerView players = create.findViewById(R.id.players);
        // The header's create_player button opens the outside-player form that createOutsidePlayer
        // fills in.
        row(players, 0).findViewById(R.id.create_player).performClick();
        createOutsidePlayer(create);
        assertEquals("Jugador creado", ShadowToast.getTextOfLatestToast());
        // The new outside player is inserted at row 1 and is already selected.
        assertPlayer(row(players, 1), "Pedro Externo", R.drawable.ic_full_radio);

        // With Pedro at row 1, Luis and Marta move down to rows 3 and 4. ★ marks a favourite and ☆
        // a player who is not one.
        TextView luisStar = row(players, 3).findViewById(R.id.favorite);
        TextView martaStar = row(players, 4).findViewById(R.id.favorite);
        assertEquals("★", luisStar.getText().toString());
        assertEquals("☆", martaStar.getText().toString());
        martaStar.performClick();
        // idle lets the favourite request finish and the row repaint before the star is read
        // again.
        idle();
        assertEquals("★", ((TextView) row(players, 4).findViewById(R.id.favorite)).getText().toString());

        save(create, "Con invitado");
        // Pedro is the only selected player, so the group lists him alone.
        assertGroup(2, "Con invitado", "Participantes: Pedro Externo");
    }

    /**
     * Peeks at the intent the list last started for a result without taking it off the queue, so
     * save can take the same intent later.
     */
    private GameGolfCreateEditMyGroupActivity openStarted() {
        return open(shadowOf(activity).peekNextStartedActivityForResult().intent, GameGolfCreateEditMyGroupActivity.class);
    }

    /** Names the group, saves it and hands the screen's result back to the list, as Android does. */
    private void save(GameGolfCreateEditMyGroupActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.name_group)).setText(name);
        screen.findViewById(R.id.save).performClick();
        idle();
        // The screen must be closing with RESULT_OK before its result is handed back.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // This takes the intent that openStarted peeked at. receiveResult needs it to match the
        // pending request so that the list's result handling runs.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
    }

    private void assertGroup(int position, String name, String participants) {
        View group = row(groups, position);
        assertEquals(name, ((TextView) group.findViewById(R.id.name)).getText().toString());
        assertEquals(participants, ((TextView) group.findViewById(R.id.participants)).getText().toString());
    }

    /**
     * Compares the resource the selection image was created from: ic_full_radio means selected and
     * ic_empty_radio not selected.
     */
    private static void assertPlayer(View row, String name, int mark) {
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImageView selected = row.findViewById(R.id.selected);
        assertEquals(mark, shadowOf(selected.getDrawable()).getCreatedFromResId());
    }
}
