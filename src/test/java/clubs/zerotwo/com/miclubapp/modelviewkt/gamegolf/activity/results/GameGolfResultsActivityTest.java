/*
 * Drives the golf results screen for game 101 under Robolectric. The screen is reached either by
 * tapping My games' first row or through openResults, which sets the play context's game and
 * passes fromConfig. The results list holds one card per format: row 0 is stroke play and row 1
 * the versus format, whose medal section has a row per player and whose match section compares
 * holes. score_cards holds a card per player with one cell per hole. Strokes typed into a cell and
 * confirmed with Done must repaint the cards and totals, which the tests read back through fresh
 * lookups after idle.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results;

import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.idle;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.open;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.openModule;
import static clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.GolfTestSupport;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames.GameGolfMyGamesActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer;
import clubs.zerotwo.com.miclubapp.standin.ClubServiceStandIn;

/**
 * Game 101 of golf-data.json: Ana (10) and Luis (11), a stroke play format and a versus one with
 * medal and match; strokes kept in holes 1 (4, 5), 2 (5, 4) and 10 (3, 4).
 */
@RunWith(RobolectricTestRunner.class)
public class GameGolfResultsActivityTest {

    /**
     * Text colours the tests expect for the better (GREEN) and worse (RED) of the two players'
     * values. Ties and values level with par stay black.
     */
    private static final int GREEN = Color.parseColor("#2E7D32");
    private static final int RED = Color.parseColor("#C62828");

    private ClubServiceStandIn server;
    private GameGolfMyGamesActivity myGames;

    @Before
    public void setUp() throws Exception {
        server = GolfTestSupport.startServer();
        myGames = openModule("Mis juegos de golf", GameGolfMyGamesActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aGamesResultsShowItsCardsAndStrokesEnteredChangeThem() {
        // Row 0 of My games is the newest game, 101, whose results open here.
        row(myGames.findViewById(R.id.recyclerGames), 0).performClick();
        GameGolfResultsActivity results = open(shadowOf(myGames).getNextStartedActivity(), GameGolfResultsActivity.class);

        ViewGroup cards = results.findViewById(R.id.score_cards);
        assertEquals(2, cards.getChildCount());
        assertEquals("Ana Gomez", text(cards.getChildAt(0), R.id.player_name));
        assertEquals("Luis Perez", text(cards.getChildAt(1), R.id.player_name));
        ViewGroup anaHoles = cards.getChildAt(0).findViewById(R.id.holes);
        // Each card lays out all 18 holes, though strokes exist only for holes 1, 2 and 10.
        assertEquals(18, anaHoles.getChildCount());
        assertEquals("4", text(anaHoles.getChildAt(0), R.id.hole_par));
        assertEquals("4", text(anaHoles.getChildAt(0), R.id.hole_score));
        // Hole 3 (index 2) has no strokes, so its cell is empty.
        assertEquals("", text(anaHoles.getChildAt(2), R.id.hole_score));
        View medal = medalRow(results, 0);
        // Ana's front nine is 4 + 5 = 9, and adding hole 10's 3 gives a total of 12.
        assertEquals("9", text(medal, R.id.user_1_9_text));
        assertEquals("12", text(medal, R.id.user_total_text));

        // Changes Ana's hole 2 from 5 to 3. Her front nine becomes 4 + 3 = 7 and her total 7 + 3 =
        // 10.
        enterAnas(results, 1, "3");

        // Views are looked up again after every entry because the cards are repainted.
        anaHoles = anasHoles(results);
        assertEquals("3", text(anaHoles.getChildAt(1), R.id.hole_score));
        medal = medalRow(results, 0);
        assertEquals("7", text(medal, R.id.user_1_9_text));
        assertEquals("10", text(medal, R.id.user_total_text));
        // The score was E at 12 strokes, so two fewer strokes gives -2.
        assertEquals("-2", text(medal, R.id.user_score));
        View card = row(results.findViewById(R.id.results), 1);
        // Ana now wins hole 1 (4 against 5) and hole 2 (3 against 4), so the front-nine match is 2
        // to 0 and uses the "up" background.
        assertEquals("2", text(card, R.id.user_match_1_9_text_1));
        assertEquals("0", text(card, R.id.user_match_1_9_text_2));
        assertEquals(R.drawable.gamegolf_vs_match_up, background(card, R.id.user_match_1_9_bg));

        // Entering 5 on hole 5 (index 4) makes four holes played. Erasing it returns to three
        // holes with the same score and total, so an empty entry removes the hole instead of
        // counting zero.
        enterAnas(results, 4, "5");
        assertEquals("4", text(medalRow(results, 0), R.id.user_hole));
        enterAnas(results, 4, "");
        anaHoles = anasHoles(results);
        assertEquals("", text(anaHoles.getChildAt(4), R.id.hole_score));
        medal = medalRow(results, 0);
        assertEquals("3", text(medal, R.id.user_hole));
        assertEquals("-2", text(medal, R.id.user_score));
        assertEquals("10", text(medal, R.id.user_total_text));
    }

    /** Ana's score card's cells, a hole each, as painted now. */
    private static ViewGroup anasHoles(GameGolfResultsActivity results) {
        return ((ViewGroup) results.findViewById(R.id.score_cards)).getChildAt(0).findViewById(R.id.holes);
    }

    /** Types the strokes in Ana's cell of the hole (from 0) and presses Done. */
    private static void enterAnas(GameGolfResultsActivity results, int hole, String strokes) {
        EditText cell = anasHoles(results).getChildAt(hole).findViewById(R.id.hole_score);
        cell.setText(strokes);
        // Sends Done after setting the text, as the keyboard would, and idle lets the resulting
        // work and repaint finish.
        cell.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void theMedalAndMatchValuesArePaintedWithTheirColours() {
        // Opened as from My games, with fromConfig false.
        GameGolfResultsActivity results = openResults(false);
        View card = row(results.findViewById(R.id.results), 1);
        assertEquals("Match y medal", text(card, R.id.title));
        assertEquals("Ana Gomez vs Luis Perez", text(card, R.id.subtitle));
        assertEquals("Resultados por golpes", text(card, R.id.title_card_medal));
        assertEquals("Resultados por hoyos", text(card, R.id.title_card_match));

        View ana = medalRow(results, 0);
        View luis = medalRow(results, 1);
        // The front nines tie at 9 (Ana 4 + 5, Luis 5 + 4), so the value stays black. The back
        // nines (3 against 4) and the totals (12 against 13) favour Ana: green for her, red for
        // Luis.
        assertValue(ana, R.id.user_1_9_text, "9", Color.BLACK);
        assertValue(ana, R.id.user_10_18_text, "3", GREEN);
        assertValue(luis, R.id.user_10_18_text, "4", RED);
        assertValue(ana, R.id.user_total_text, "12", GREEN);
        assertValue(luis, R.id.user_total_text, "13", RED);
        assertValue(ana, R.id.user_hole, "3", Color.BLACK);
        // Ana's 12 strokes equal par for the holes played and show as "E". Luis's 13 shows as "+1"
        // in red.
        assertValue(ana, R.id.user_score, "E", Color.BLACK);
        assertValue(luis, R.id.user_score, "+1", RED);

        assertEquals("Ana Gomez", text(card, R.id.user_text_match_1));
        // Ana wins hole 1 and Luis hole 2, so the front nine is 1 to 1 with the draw background.
        // Ana also wins hole 10, so her total is 2 with the up background.
        assertEquals("1", text(card, R.id.user_match_1_9_text_1));
        assertEquals("1", text(card, R.id.user_match_1_9_text_2));
        assertEquals(R.drawable.gamegolf_vs_draw_holes_match, background(card, R.id.user_match_1_9_bg));
        assertEquals("2", text(card, R.id.user_match_total_text_1));
        assertEquals(R.drawable.gamegolf_vs_match_up, background(card, R.id.user_match_total_bg));

        View strokePlay = row(results.findViewById(R.id.results), 0);
        assertEquals("Stroke play", text(strokePlay, R.id.title));
        // The stroke play card hides both the medal section and the match section.
        assertEquals(View.GONE, strokePlay.findViewById(R.id.parent_hits_medal).getVisibility());
        assertEquals(View.GONE, strokePlay.findViewById(R.id.parent_holes_match).getVisibility());
    }

    @Test
    public void fromMyGamesNoActionIsOfferedFromTheNewGamesSetupAllAre() {
        // Opened from My games, neither card offers edit, delete, new format or continue.
        RecyclerView list = openResults(false).findViewById(R.id.results);
        for (int i = 0; i < 2; i++) {
            assertActions(row(list, i), View.GONE, View.GONE);
        }

        // Fills the create manager with game 101's setup. The edit check below expects this same
        // game object.
        GameGolfGame game = createdGame();
        GameGolfResultsActivity results = openResults(true);
        list = results.findViewById(R.id.results);
        // Opened from setup, both cards offer edit and delete, but only row 1 also offers new
        // format and continue.
        assertActions(row(list, 0), View.VISIBLE, View.GONE);
        assertActions(row(list, 1), View.VISIBLE, View.VISIBLE);

        // Editing the versus card starts the formats config screen for a result. It puts the
        // create manager in edit mode for game 101 and keeps the same game object.
        row(list, 1).findViewById(R.id.edit).performClick();
        Intent formats = shadowOf(results).getNextStartedActivityForResult().intent;
        assertEquals("clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.GameGolfConfigFormatsActivity",
                formats.getComponent().getClassName());
        GameGolfManagerCreateGameContext manager = GameGolfManagerCreateGameContext.Companion.getInstance();
        assertTrue(manager.isInEditModeGame());
        assertEquals("101", manager.getIdGameSelectedEditionMode());
        assertSame(game, manager.getGameGolfGame());

        // Confirming the delete of the stroke play card removes it from both the game's formats
        // and the list, leaving Match y medal at row 0.
        row(list, 0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, game.getGameFormatGames().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Match y medal", text(row(list, 0), R.id.title));

        // Continue closes the results screen.
        row(list, 0).findViewById(R.id.continue_game).performClick();
        assertTrue(results.isFinishing());
    }

    /** Game 101 as the new game's setup leaves it in the create manager. */
    private static GameGolfGame createdGame() {
        // The manager is shared through Companion.getInstance, so its context is initialised
        // before its game is read and filled.
        GameGolfManagerCreateGameContext manager = GameGolfManagerCreateGameContext.Companion.getInstance();
        manager.initCreateGameContext();
        GameGolfGame game = manager.getGameGolfGame();
        game.setHolesSelected("1-18");
        game.setInitialHoleSelected(1);
        GamePlayer ana = new GamePlayer("10", "Ana Gomez", "12");
        GamePlayer luis = new GamePlayer("11", "Luis Perez", "8");
        GameGolfGroup group = new GameGolfGroup("Grupo 1");
        group.addPlayer(ana);
        group.addPlayer(luis);
        game.getGroups().add(group);
        game.getGameFormatGames().add(new GameFormatGame(new GameGolfFormatGame("1", "Stroke play", "Individual",
                "S", "S", "N", "S", "N")));
        // Ana and Luis are the versus players, with match and medal both on, matching the Match y
        // medal card that the tests read.
        GameFormatGame versus = new GameFormatGame(new GameGolfFormatGame("5", "Match y medal", "individual_versus",
                "S", "N", "N", "S", "N"));
        versus.setSingleplayerSelected(ana);
        versus.setSecondplayerSelected(luis);
        versus.setUseMatch(true);
        versus.setUseMedal(true);
        game.getGameFormatGames().add(versus);
        return game;
    }

    /** Game 101's results, opened as the new game's setup or My games opens them. */
    private GameGolfResultsActivity openResults(boolean fromConfig) {
        // The play context takes the game by id. fromConfig then tells the results screen which
        // caller it is opened from.
        GameGolfManagerPlayGameContext.Companion.getInstance().initPlayContext("101");
        Intent intent = new Intent(myGames, GameGolfResultsActivity.class).putExtra("fromConfig", fromConfig);
        return open(intent, GameGolfResultsActivity.class);
    }

    /**
     * Medal rows sit in the versus card, row 1 of the results. The child index picks the player: 0
     * for Ana, 1 for Luis.
     */
    private static View medalRow(GameGolfResultsActivity results, int player) {
        View card = row(results.findViewById(R.id.results), 1);
        return ((ViewGroup) card.findViewById(R.id.parent_players_hit_medal)).getChildAt(player);
    }

    /**
     * Edit and delete must share one visibility, and new format and continue another.
     */
    private static void assertActions(View card, int editAndDelete, int createAndBack) {
        assertEquals(editAndDelete, card.findViewById(R.id.edit).getVisibility());
        assertEquals(editAndDelete, card.findViewById(R.id.delete).getVisibility());
        assertEquals(createAndBack, card.findViewById(R.id.new_format_game).getVisibility());
        assertEquals(createAndBack, card.findViewById(R.id.continue_game).getVisibility());
    }

    /**
     * getCurrentTextColor reads the colour actually applied to the view.
     */
    private static void assertValue(View row, int id, String value, int colour) {
        assertEquals(value, text(row, id));
        assertEquals(colour, ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource the background drawable was created from.
     */
    private static int background(View parent, int id) {
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
