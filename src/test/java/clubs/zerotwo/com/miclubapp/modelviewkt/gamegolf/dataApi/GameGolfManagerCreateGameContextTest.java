/*
 * Unit tests of the create-game manager, which is reached as a shared instance. setUp
 * reinitialises it, clears its random groups, and sets initial hole 1 and tee box T1, which is why
 * the player JSON shows IDMarca T1. Players join either a group being edited
 * (generateListCurrentGroupToEdit, addPlayer, copyDataCurrentUsersGroupToEditInGroup,
 * addGroupToGame) or the random pool (addPlayerRandomGroupList, generateRandomGroups), and the
 * tests call them in those orders.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GameGolfManagerCreateGameContextTest {

    private GameGolfManagerCreateGameContext manager;

    @Before
    public void setUp() {
        // getInstance returns a shared instance, so state left by other tests is reset here.
        manager = GameGolfManagerCreateGameContext.Companion.getInstance();
        manager.initCreateGameContext();
        manager.cleanRandomGroups();
        manager.getGameGolfGame().setInitialHoleSelected(1);
        manager.getGameGolfGame().setTeeBoxSelected(new GameGolfTeeBox("T1", "Azul"));
    }

    private static GamePlayer player(String id) {
        return new GamePlayer(id, "P" + id, "10");
    }

    @Test
    public void theGroupBeingEditedHoldsAtMostFourPlayers() {
        manager.generateListCurrentGroupToEdit();
        for (int i = 1; i <= 5; i++) {
            // addPlayer returns true for all five players, yet the edit list ends with four.
            assertTrue(manager.addPlayer(player(String.valueOf(i))));
        }
        assertEquals(4, manager.getCurrentPlayersGroupToEdit().size());
        // Players added to the edit list get the game's tee box.
        assertEquals("T1", manager.getCurrentPlayersGroupToEdit().get(0).getTeeBox().getId());
    }

    @Test
    public void aPlayerAlreadyInAGroupIsRefused() {
        manager.generateListCurrentGroupToEdit();
        manager.addPlayer(player("1"));
        manager.copyDataCurrentUsersGroupToEditInGroup();
        manager.addGroupToGame("Grupo");

        GameGolfGroup group = manager.getGameGolfGame().getGroups().get(0);
        // The group is named from the prefix plus its number, and takes the first colour of
        // colorsGroupsBg.
        assertEquals("Grupo 1", group.getNameGroup());
        assertSame(GameGolfConstantsKt.getColorsGroupsBg()[0], group.getColorGroup());
        // Player 1 is already in a group, so it is refused for both the edit list and the random
        // pool, while player 2 is accepted.
        assertFalse(manager.addPlayer(player("1")));
        assertFalse(manager.addPlayerRandomGroupList(player("1")));
        assertTrue(manager.addPlayer(player("2")));
    }

    @Test
    public void randomGroupsDealTheAppPlayerFirstAndEveryPlayerOnce() {
        // self is built with the constructor's last flag set to true, and the test expects it to
        // be dealt first.
        GamePlayer self = new GamePlayer("9", "Yo", null, null, 12, false, true);
        manager.addPlayerRandomGroupList(player("1"));
        manager.addPlayerRandomGroupList(self);
        for (int i = 2; i <= 4; i++) manager.addPlayerRandomGroupList(player(String.valueOf(i)));

        // Six groups from five players is refused. Two groups numbered after 3 become Grupo 4 and
        // Grupo 5, dealt 3 and 2 players.
        assertFalse(manager.generateRandomGroups("Grupo", 6, 0));
        assertTrue(manager.generateRandomGroups("Grupo", 2, 3));

        GameGolfGroup first = manager.getRandomGroups().get(0);
        assertEquals("Grupo 4", first.getNameGroup());
        assertEquals("Grupo 5", manager.getRandomGroups().get(1).getNameGroup());
        assertSame(self, first.getPlayers().get(0));
        assertEquals(3, first.getPlayers().size());
        assertEquals(2, manager.getRandomGroups().get(1).getPlayers().size());
        // All five pool players stay listed after the dealing.
        assertEquals(5, manager.getUsersRandomGroups().size());
    }

    @Test
    public void theFormatsResultsCountIsTheSmallestGroupWithPlayers() {
        // With no groups the count is 0.
        assertEquals(0, manager.getMaxNumResultsInGroupsInGame());
        GameGolfGroup empty = new GameGolfGroup("Grupo 1");
        GameGolfGroup four = new GameGolfGroup("Grupo 2");
        GameGolfGroup three = new GameGolfGroup("Grupo 3");
        for (int i = 1; i <= 7; i++) (i <= 4 ? four : three).addPlayer(player(String.valueOf(i)));
        manager.getGameGolfGame().getGroups().addAll(List.of(empty, four, three));
        // The empty group is skipped, so the smaller of the four-player and three-player groups
        // gives 3.
        assertEquals(3, manager.getMaxNumResultsInGroupsInGame());
    }

    @Test
    public void jsonIsBuiltFromTheGroupsPlayers() {
        // Empty string while no manually built group has players.
        assertEquals("", manager.getJsonPlayersFromCreationEditionManual());
        manager.addPlayerRandomGroupList(player("1"));
        manager.addPlayerRandomGroupList(player("2"));
        manager.generateRandomGroups("Grupo", 1, 0);

        // Only the length and one entry are checked, because random dealing may order the two
        // players either way.
        assertEquals("[{ \"IDJugador\":\"1\",\"IDMarca\":\"T1\"},{ \"IDJugador\":\"2\",\"IDMarca\":\"T1\"}]"
                        .length(), manager.getJsonPlayersFromRandomCreation().length());
        assertTrue(manager.getJsonPlayersFromRandomCreation().contains("{ \"IDJugador\":\"2\",\"IDMarca\":\"T1\"}"));

        manager.generateListCurrentGroupToEdit();
        manager.addPlayer(player("3"));
        manager.copyDataCurrentUsersGroupToEditInGroup();
        // The manual JSON reflects the edit list once it is copied into the group, even before
        // addGroupToGame.
        assertEquals("[{ \"IDJugador\":\"3\",\"IDMarca\":\"T1\"}]", manager.getJsonPlayersFromCreationEditionManual());
        manager.addGroupToGame("Grupo");
        // After addGroupToGame, the configured game's JSON lists only player 3, not the players
        // dealt into random groups.
        assertEquals("[{ \"IDJugador\":\"3\",\"IDMarca\":\"T1\"}]", manager.getJsonFromGameConfigured());
    }
}
