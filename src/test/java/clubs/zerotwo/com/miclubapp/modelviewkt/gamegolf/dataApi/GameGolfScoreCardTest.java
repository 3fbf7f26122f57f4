/*
 * Checks GameGolfScoreCard on a fixed three-hole course with pars 4, 3 and 5: which holes reach
 * its JSON text, and how a copy's strokes stay apart from the original card and from the shared
 * hole list.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class GameGolfScoreCardTest {

    /**
     * Both tests share these holes. The copy test's last assertion checks that scoring a card
     * leaves these GameHole objects without a score, which is what lets them be reused.
     */
    private static final List<GameHole> HOLES = List.of(new GameHole("1", 4, null, null),
            new GameHole("2", 3, null, null), new GameHole("3", 5, null, null));

    @Test
    public void aCardsJsonListsOnlyTheScoredHolesAndNeedsAPlayer() {
        GameGolfScoreCard card = new GameGolfScoreCard(new GamePlayer("10", "Ana", "12"), HOLES);
        // With no strokes entered, the result is an empty string, not null.
        assertEquals("", card.formatJson());

        card.getScoreByHole(HOLES.get(0)).setScore("5");
        card.getScoreByHole(HOLES.get(2)).setScore("6");
        // Hole 2 has no score, so it is skipped. The two entries are joined by a comma with no
        // surrounding brackets.
        assertEquals("{ \"Hoyo\":\"1\",\"IDJugador\":\"10\",\"NumeroGolpes\":\"5\"},"
                + "{ \"Hoyo\":\"3\",\"IDJugador\":\"10\",\"NumeroGolpes\":\"6\"}", card.formatJson());
        assertTrue(card.getHolesScore().get(0).isHolePlayed());
        assertFalse(card.getHolesScore().get(1).isHolePlayed());

        // A card without a player yields null, unlike the empty string of a card that has a player
        // but no strokes.
        assertNull(new GameGolfScoreCard(null, HOLES).formatJson());
    }

    @Test
    public void aCopysStrokesStayOffTheCardItCameFrom() {
        GameGolfScoreCard card = new GameGolfScoreCard(new GamePlayer("10", "Ana", "12"), HOLES);
        card.getScoreByHole(HOLES.get(0)).setScore("5");
        GameGolfScoreCard copy = card.createCopy();

        copy.getScoreByHole(HOLES.get(0)).setScore("4");
        copy.getScoreByHole(HOLES.get(1)).setScore("3");

        assertSame(card.getPlayer(), copy.getPlayer());
        assertEquals("5", card.getScoreByHole(HOLES.get(0)).getPlayerScore());
        assertNull(card.getScoreByHole(HOLES.get(1)).getPlayerScore());
        assertEquals(Integer.valueOf(3), copy.getScoreByHole(HOLES.get(1)).getPAR());
        assertNull(HOLES.get(0).getPlayerScore());
    }
}
