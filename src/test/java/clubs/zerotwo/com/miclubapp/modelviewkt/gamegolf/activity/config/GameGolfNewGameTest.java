/*
 * Drives the golf module's new-game flow through its screens under Robolectric. Each test starts
 * logged in on the course list opened from the launcher, with the golf service started from
 * golf-data.json. Screens are chained by hand: next only peeks at the intent a screen started for
 * a result and builds that activity, and back later takes the same intent to deliver the finished
 * screen's result. Intents are taken in the order they were started. Shared game state is read
 * through the GameGolfManagerCreateGameContext and GameGolfManagerPlayGameContext singletons, and
 * what the service stored is fetched over HTTP in storedGame.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config;

import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.createOutsidePlayer;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.idle;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.open;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.openModule;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.LauncherActivity_;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.GameGolfManualGroupActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.GameGolfRandomGroupsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results.GameGolfResultsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

/**
 * A new game set up as the member does it: the launcher's new-game entry, the course, the
 * configuration, groups by hand and at random, the formats, on the golf stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameGolfNewGameTest {

    /**
     * Started before each test from golf-data.json and stopped after it.
     */
    private ClubServiceStandIn server;
    /**
     * The course list every test starts on; it is also the Context of the intent that opens the
     * edit screen.
     */
    private GameGolfSelectClubActivity select;

    @Before
    public void setUp() throws Exception {
        server = GolfTestSupport.startServer();
        // Logs in as ana and taps the new-game module, so each test begins on the course selection
        // screen.
        select = openModule("Nuevo juego de golf", GameGolfSelectClubActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCourseIsFoundShownInDetailAndSelectedBeforeTheConfigurationOpens() {
        RecyclerView courses = select.findViewById(R.id.submodulesList);
        // Two courses with no filter; searching NORTE in capitals leaves exactly one, the course
        // the detail screen then names Campo Norte.
        assertEquals(2, courses.getAdapter().getItemCount());
        search(select, "NORTE");
        assertEquals(1, courses.getAdapter().getItemCount());

        // The detail button starts a plain activity rather than one for a result, so it is taken
        // with getNextStartedActivity.
        row(courses, 0).findViewById(R.id.show_detail).performClick();
        GameGolfClubDetailActivity detail = open(shadowOf(select).getNextStartedActivity(), GameGolfClubDetailActivity.class);
        assertEquals("Campo Norte", text(detail, R.id.name));
        // Trimmed so only the visible text of the field is compared.
        assertEquals("Par 72", text(detail, R.id.html_text).trim());
        assertEquals("Azules, Blancas", text(detail, R.id.tee_boxes));

        select.findViewById(R.id.next).performClick();
        // With no course selected yet, Next starts nothing.
        assertNull(shadowOf(select).getNextStartedActivity());
        row(courses, 0).performClick();
        ImageView mark = row(courses, 0).findViewById(R.id.selected);
        // Selecting the row switches its mark to the filled radio drawable, checked through the
        // resource id the drawable was created from.
        assertEquals(R.drawable.ic_full_radio, shadowOf(mark.getDrawable()).getCreatedFromResId());
        select.findViewById(R.id.next).performClick();
        // Once a course is selected, Next opens the configuration, which shows that course's name.
        assertEquals("Campo Norte", text(next(select, GameGolfConfigActivity.class), R.id.course));
    }

    @Test
    public void theConfigurationSetsHolesStartAndTeeBoxRecalculatingHandicapsAndDeletesAGroup() {
        GameGolfConfigActivity config = openConfig();
        // The game being built lives in the create-game singleton, so its fields can be read
        // directly while the screen changes them.
        GameGolfGame game = GameGolfManagerCreateGameContext.Companion.getInstance().getGameGolfGame();
        config.findViewById(R.id.next).performClick();
        // With no group yet, Next is refused with an alert instead of moving on.
        assertEquals("El juego debe tener al menos un grupo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        config.findViewById(R.id.holes_10_18).performClick();
        RadioGroup start = config.findViewById(R.id.initial_hole);
        // Holes 10-18 give nine start-hole buttons and make 10 the initial hole.
        assertEquals(9, start.getChildCount());
        assertEquals("10-18", game.getHolesSelected());
        assertEquals(10, game.getInitialHoleSelected());

        makeGroup(config, "luis");
        start.getChildAt(2).performClick();
        // The button at index 2 sets the group's start to 12, that is 10 plus the index.
        assertEquals(12, game.getGroups().get(0).getInitHole());
        config.findViewById(R.id.random_group).performClick();
        idle();
        // The one player picked here later forms group 1 on its own, shown as Marta Ruiz 23.
        row(config.findViewById(R.id.submodulesList), 2).performClick();
        ((RadioGroup) config.findViewById(R.id.tee_box)).getChildAt(0).performClick();
        // Runs pending main-looper work after the tee box change, before the group's row is read.
        idle();
        // With the first tee box, the hand-made group shows Ana Gomez 14 and Luis Perez 9.
        assertEquals("Ana Gomez 14, Luis Perez 9", players(config, 0));
        config.findViewById(R.id.deal_groups).performClick();
        GameGolfRandomGroupsActivity random = next(config, GameGolfRandomGroupsActivity.class);
        random.findViewById(R.id.confirm).performClick();
        back(config, random);
        assertEquals("Marta Ruiz 23", players(config, 1));
        ((RadioGroup) config.findViewById(R.id.tee_box)).getChildAt(1).performClick();
        idle();
        // The second tee box gives the same players 12 and 8, so shown handicaps follow the tee
        // box chosen.
        assertEquals("Ana Gomez 12, Luis Perez 8", players(config, 0));

        groupRow(config, 0).findViewById(R.id.delete).performClick();
        // Deleting the first group leaves one row in the groups container.
        assertEquals(1, ((ViewGroup) config.findViewById(R.id.groups)).getChildCount());
    }

    @Test
    public void aGroupByHandTakesTheAppsPlayerFoundAndOutsidePlayersUpToFour() {
        GameGolfConfigActivity config = openConfig();
        config.findViewById(R.id.manual_group).performClick();
        GameGolfManualGroupActivity manual = next(config, GameGolfManualGroupActivity.class);
        RecyclerView players = manual.findViewById(R.id.submodulesList);
        assertEquals("Ana G.", text(manual, R.id.user_text_1));
        // The app's own player fills slot 1, shortened to first name and initial, and has no
        // delete button.
        assertEquals(View.GONE, manual.findViewById(R.id.delete_user_1).getVisibility());

        search(manual, "lu");
        // Tapping a row adds that player to the next free slot: row 0 goes to slot 2 and, after
        // row 1 is starred, row 1 goes to slot 3.
        row(players, 0).performClick();
        row(players, 1).findViewById(R.id.favorite).performClick();
        idle();
        assertEquals("★", ((TextView) row(players, 1).findViewById(R.id.favorite)).getText().toString());
        row(players, 1).performClick();
        assertEquals("Luis P.", text(manual, R.id.user_text_2));
        assertEquals("Luisa D.", text(manual, R.id.user_text_3));

        manual.findViewById(R.id.create_player).performClick();
        createOutsidePlayer(manual);
        // The outside player fills slot 4 only after the alert shown after the form is accepted
        // with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Pedro E.", text(manual, R.id.user_text_4));

        search(manual, "marta");
        // With all four slots full, tapping Marta adds no one: deleting slot 2 shifts Luisa into
        // it, leaves slot 4 empty, and the final group has no Marta.
        row(players, 0).performClick();
        manual.findViewById(R.id.delete_user_2).performClick();
        assertEquals("Luisa D.", text(manual, R.id.user_text_2));
        assertEquals("", text(manual, R.id.user_text_4));

        manual.findViewById(R.id.create_group).performClick();
        back(config, manual);
        // Creating the group returns to the configuration, which names it Grupo 1 and lists each
        // player with a handicap.
        assertEquals("Grupo 1", ((TextView) groupRow(config, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("Ana Gomez 12, Luisa Diaz 15, Pedro Externo 18", players(config, 0));
    }

    @Test
    public void randomGroupsAreDealtDealtAgainAndConfirmed() {
        GameGolfConfigActivity config = openConfig();
        // Rows 0 to 3 of the full list are picked, and the four players are dealt into a single
        // group by default.
        GameGolfRandomGroupsActivity random = dealRandom(config, 0, 1, 2, 3);
        RecyclerView groups = random.findViewById(R.id.submodulesList);
        assertEquals(1, groups.getAdapter().getItemCount());

        EditText number = random.findViewById(R.id.num_groups);
        number.setText("5");
        random.findViewById(R.id.random).performClick();
        // Asking for more groups than players is refused with a toast naming both numbers.
        assertEquals("No se pueden armar 5 grupos con 4 jugadores", ShadowToast.getTextOfLatestToast());
        number.setText("2");
        random.findViewById(R.id.random).performClick();
        assertEquals(2, groups.getAdapter().getItemCount());
        // Two groups from four players leave two players in the second group.
        assertEquals(2, ((ViewGroup) row(groups, 1).findViewById(R.id.players)).getChildCount());
        // In each of eight further deals, Ana Gomez stays first in the first group.
        for (int deal = 0; deal < 8; deal++) {
            random.findViewById(R.id.random).performClick();
            ViewGroup first = row(groups, 0).findViewById(R.id.players);
            assertEquals("Ana Gomez", ((TextView) first.getChildAt(0).findViewById(R.id.user_text)).getText().toString());
        }
        number.setText("7");
        // Seven groups also exceed four players; no assertion is made here, and the confirmed
        // second group below still holds two players.
        random.findViewById(R.id.random).performClick();

        random.findViewById(R.id.confirm).performClick();
        back(config, random);
        // After confirming, the random players section is hidden again and the second group row is
        // named Grupo 3.
        assertEquals(View.GONE, config.findViewById(R.id.random_players).getVisibility());
        assertEquals("Grupo 3", ((TextView) groupRow(config, 1).findViewById(R.id.name)).getText().toString());
        assertEquals(2, players(config, 1).split(", ").length);
    }

    @Test
    public void formatsComeFromTheServiceAreAddedReplacedDeletedAndAnEditedGameIsSavedAtEachChange() throws Exception {
        GameGolfConfigActivity config = openConfig();
        config.findViewById(R.id.holes_18).performClick();
        makeGroup(config, "luis");
        config.findViewById(R.id.next).performClick();
        GameGolfConfigFormatsActivity formats = next(config, GameGolfConfigFormatsActivity.class);
        // With 18 holes and one group, Next opens the formats screen, whose main format starts as
        // Stroke play.
        assertEquals("Stroke play", text(formats, R.id.name_format_main));

        formats.findViewById(R.id.new_format_game).performClick();
        GameGolfSelectFormatGamesActivity pick = pickFormat(formats, 2);
        // The format at radio index 2 hides the use-handicap field.
        assertEquals(View.GONE, pick.findViewById(R.id.use_handicap_field).getVisibility());
        pick.findViewById(R.id.percent_handicap).performClick();
        // Fragment dialogs appear only after pending transactions run, so this comes before the
        // latest dialog is read.
        pick.getFragmentManager().executePendingTransactions();
        Dialog percent = ShadowDialog.getLatestDialog();
        ((EditText) percent.findViewById(R.id.handicap)).setText("80");
        percent.findViewById(R.id.confirm).performClick();
        // The percentage set in the dialog is shown on the picker as Handicap al 80 %.
        assertEquals("Handicap al 80 %", text(pick, R.id.percent_handicap));
        // The first slot's dialog offers both group players and the second offers one, so the
        // player already chosen is not offered again.
        choosePlayer(pick, R.id.player_1, 2, 0);
        choosePlayer(pick, R.id.player_2, 1, 0);
        assertEquals("Luis Perez", text(pick, R.id.player_2));
        pick.findViewById(R.id.confirm).performClick();
        back(formats, pick);
        ViewGroup added = formats.findViewById(R.id.parent_games_format_added);
        // The added format's description is its name and its first player on two lines.
        assertEquals("Match play\nAna Gomez", ((TextView) added.getChildAt(0).findViewById(R.id.desc_game)).getText().toString());

        formats.findViewById(R.id.edit_format_main).performClick();
        pick = pickFormat(formats, 1);
        pick.findViewById(R.id.confirm).performClick();
        back(formats, pick);
        // Editing the main format replaces it with the one at index 1; deleting the added format
        // then empties the list.
        assertEquals("Mejores del grupo", text(formats, R.id.name_format_main));
        added.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(0, added.getChildCount());

        formats.findViewById(R.id.confirm).performClick();
        idle();
        // Confirming finishes the formats screen with the new game's id in the IDGame extra.
        String idGame = shadowOf(formats).getResultIntent().getStringExtra("IDGame");
        GameGolfManagerCreateGameContext manager = GameGolfManagerCreateGameContext.Companion.getInstance();
        GameGolfGame saved = manager.getGameGolfGame();
        // The confirmed game is kept aside, edit mode is started for its id, and the same game is
        // set back on the manager before the edit screen opens from a plain intent.
        manager.initEditMode(idGame);
        manager.setGameGolfGame(saved);
        GameGolfConfigFormatsActivity edit = GolfTestSupport.open(new Intent(select, GameGolfConfigFormatsActivity.class), GameGolfConfigFormatsActivity.class);
        // In edit mode the confirm button is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.confirm).getVisibility());
        edit.findViewById(R.id.new_format_game).performClick();
        pick = pickFormat(edit, 0);
        pick.findViewById(R.id.confirm).performClick();
        back(edit, pick);
        // Adding a format in edit mode is stored at once: the service's copy already has two
        // formats before any save tap.
        assertEquals(2, storedGame(idGame).path("Formatos").size());
        edit.findViewById(R.id.edit).performClick();
        idle();
        // The edit button finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aNewGameGoesFromTheLauncherThroughEveryStepToTheStoredGameWhoseResultsOpen() throws Exception {
        GameGolfConfigActivity config = openConfig();
        config.findViewById(R.id.holes_18).performClick();
        ((RadioGroup) config.findViewById(R.id.tee_box)).getChildAt(1).performClick();
        makeGroup(config, "luis");
        // Rows 2 and 3 of the full list are dealt at random and stored as the second group of two
        // players.
        GameGolfRandomGroupsActivity random = dealRandom(config, 2, 3);
        random.findViewById(R.id.confirm).performClick();
        back(config, random);
        config.findViewById(R.id.next).performClick();
        GameGolfConfigFormatsActivity formats = next(config, GameGolfConfigFormatsActivity.class);

        formats.findViewById(R.id.new_format_game).performClick();
        GameGolfSelectFormatGamesActivity pick = pickFormat(formats, 3);
        // Each pair slot's dialog offers one player fewer, four down to one, and the first row is
        // always taken.
        choosePlayer(pick, R.id.pair_1_player_1, 4, 0);
        choosePlayer(pick, R.id.pair_1_player_2, 3, 0);
        choosePlayer(pick, R.id.pair_2_player_1, 2, 0);
        choosePlayer(pick, R.id.pair_2_player_2, 1, 0);
        pick.findViewById(R.id.confirm).performClick();
        back(formats, pick);
        formats.findViewById(R.id.confirm).performClick();
        idle();
        // Results are handed back in the order the screens were started: formats to configuration,
        // then configuration to the course list.
        back(config, formats);
        back(select, config);

        LauncherActivity_ launcher = GolfTestSupport.launcher;
        Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The launcher started the course list for a result; handing it that result makes the
        // launcher start the results screen, flagged fromConfig.
        shadowOf(launcher).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Intent results = shadowOf(launcher).getNextStartedActivity();
        assertTrue(results.getBooleanExtra("fromConfig", false));
        open(results, GameGolfResultsActivity.class);
        // The results screen leaves the game's id in the play-game singleton, which is used to
        // find the game on the service.
        String idGame = GameGolfManagerPlayGameContext.Companion.getInstance().getIdGame();

        JsonNode game = storedGame(idGame);
        assertEquals("Campo Norte", game.path("NombreCourse").asText());
        // Holes, start hole and tee box are joined in one string, so a single assertion covers all
        // three.
        assertEquals("1-18 1 2", game.path("Hoyos").asText() + " " + game.path("HoyoInicial").asText() + " " + game.path("IDMarca").asText());
        assertEquals(2, game.path("Grupos").size());
        assertEquals(2, game.path("Grupos").path(1).path("Jugadores").size());
        // The first format is the main one with IDFormatoJuego 1; the second holds the pairs, and
        // its first pair has players 10 and 11.
        assertEquals("1", game.path("Formatos").path(0).path("IDFormatoJuego").asText());
        JsonNode pairs = game.path("Formatos").path(1).path("Parejas").path(0);
        assertEquals("10 11", pairs.path("Pareja1").path("IDJugador1").asText() + " " + pairs.path("Pareja1").path("IDJugador2").asText());
    }

    /**
     * Picks the first course and opens the configuration from it; every test but the first starts
     * here.
     */
    private GameGolfConfigActivity openConfig() {
        row(select.findViewById(R.id.submodulesList), 0).performClick();
        select.findViewById(R.id.next).performClick();
        return next(select, GameGolfConfigActivity.class);
    }

    /** A group by hand of the app's player and the first one found by the text. */
    private static void makeGroup(GameGolfConfigActivity config, String player) {
        config.findViewById(R.id.manual_group).performClick();
        GameGolfManualGroupActivity manual = next(config, GameGolfManualGroupActivity.class);
        search(manual, player);
        // Only the first row found is added beside the app's own player, so the group has two
        // players.
        row(manual.findViewById(R.id.submodulesList), 0).performClick();
        manual.findViewById(R.id.create_group).performClick();
        back(config, manual);
    }

    /** Picks the players at the positions of the full list and deals them at random. */
    private static GameGolfRandomGroupsActivity dealRandom(GameGolfConfigActivity config, int... positions) {
        // Runs pending main-looper work so the list shown by random_group is in place before its
        // rows are tapped by position.
        config.findViewById(R.id.random_group).performClick();
        idle();
        for (int position : positions) {
            row(config.findViewById(R.id.submodulesList), position).performClick();
        }
        config.findViewById(R.id.deal_groups).performClick();
        return next(config, GameGolfRandomGroupsActivity.class);
    }

    private static GameGolfSelectFormatGamesActivity pickFormat(Activity formats, int position) {
        // Opens the format picker the given screen started and checks the radio button at the
        // position.
        GameGolfSelectFormatGamesActivity pick = next(formats, GameGolfSelectFormatGamesActivity.class);
        ((RadioGroup) pick.findViewById(R.id.formats)).getChildAt(position).performClick();
        return pick;
    }

    /** Taps the slot; the dialog must offer that many players, and the one at the position is taken. */
    private static void choosePlayer(Activity pick, int slot, int offered, int position) {
        pick.findViewById(slot).performClick();
        // Fragment dialogs appear only after pending transactions run, so this must come before
        // the latest dialog is read.
        pick.getFragmentManager().executePendingTransactions();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.parentPlayers);
        assertEquals(offered, rows.getChildCount());
        rows.getChildAt(position).performClick();
    }

    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.search)).setText(text);
        screen.findViewById(R.id.search_action).performClick();
        idle();
    }

    /** Opens the screen the activity started for a result. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Peeking leaves the intent in the started list, so back can take the same intent later to
        // deliver this screen's result.
        return open(shadowOf(from).peekNextStartedActivityForResult().intent, screen);
    }

    /** Hands the finished screen's result back to the one that started it, as Android does. */
    private static void back(Activity from, Activity screen) {
        // Fails unless the screen finished itself, since only a finished screen's result is handed
        // back.
        assertTrue(screen.isFinishing());
        // Takes the oldest intent this activity started for a result, which is the one next only
        // peeked at.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static View groupRow(Activity config, int position) {
        // Rows of the configuration's groups container, in display order.
        return ((ViewGroup) config.findViewById(R.id.groups)).getChildAt(position);
    }

    /** The group's players with their handicaps, as the configuration shows them. */
    private static String players(Activity config, int group) {
        ViewGroup rows = groupRow(config, group).findViewById(R.id.players);
        // Builds text such as Ana Gomez 12, Luis Perez 8: each row's name and handicap joined by a
        // space, rows joined by a comma and space.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.user_text)).getText())
                    .append(" ").append(((TextView) rows.getChildAt(i).findViewById(R.id.user_handicap)).getText());
        }
        return text.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The game as the stand-in keeps it, from the member's games it lists. */
    private static JsonNode storedGame(String idGame) throws Exception {
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        // The service's base URL comes from the app's settings, and the games listed are those for
        // IDSocio 1.
        String url = context.getSetting(ClubContext.SETTING_GOLF_SERVICE_URL, null) + "getmisjuegos?IDSocio=1";
        // readTree fetches the URL itself; a missing response field yields an empty node, so the
        // loop does nothing and the assertion below fails.
        for (JsonNode game : new ObjectMapper().readTree(new URL(url)).path("response")) {
            if (game.path("IDJuegoGolf").asText().equals(idGame)) {
                return game;
            }
        }
        throw new AssertionError("no game " + idGame);
    }
}
