/*
 * Unit tests of the format model that run without an activity. newFormatGame picks a subclass from
 * the format type string, and formatJson serialises the result. ToFormatGame rebuilds a format
 * from saved data, resolving player ids against the given groups. The create manager decides
 * whether a group's players are used by a versus or pairs format. Players are fields, while
 * formats, saved data and groups come from the helpers below.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/**
 * The rules the formats rest on: the JSON each type sends, pairs and versus players turned back from
 * the service, the handicap percent, and groups checked against the game's formats.
 */
public class GameFormatGameTest {

    private final GamePlayer ana = new GamePlayer("10", "Ana", "12");
    private final GamePlayer luis = new GamePlayer("11", "Luis", "8");
    private final GamePlayer marta = new GamePlayer("12", "Marta", "20");
    private final GamePlayer luisa = new GamePlayer("13", "Luisa", "15");

    /**
     * shows must hold at least five characters, one per flag argument in order; for example
     * "SNSSN" passes S, N, S, S, N.
     */
    private static GameGolfFormatGame format(String type, String shows) {
        return new GameGolfFormatGame("7", "F", type, shows.substring(0, 1), shows.substring(1, 2),
                shows.substring(2, 3), shows.substring(3, 4), shows.substring(4, 5));
    }

    /**
     * Builds saved data with id "3" and the given percent, player ids and pairs. The other
     * arguments are fixed.
     */
    private static GameGolfFormatServerGame saved(GameGolfFormatGame format, String percent, String player1, String player2,
                                                  List<GameGolfServerKeys> pairs) {
        return new GameGolfFormatServerGame("3", format, "N", "S", "", percent, "2", "S", "N", "S", player1, player2, pairs);
    }

    private static GameGolfGroup group(GamePlayer... players) {
        GameGolfGroup group = new GameGolfGroup("G");
        for (GamePlayer player : players) group.addPlayer(player);
        return group;
    }

    @Test
    public void eachTypeSendsItsJson() {
        GameFormatGame individual = GameFormatGameTypesKt.newFormatGame(format("Individual", "SNSSN"));
        // An advantage of -1 is sent as an empty VentajaSeleccionada, and a percent of 80 as "80".
        individual.setAdvantageSelected(-1);
        individual.setPercentHdc(80);
        assertEquals("{\"IDFormatoJuego\":\"7\",\"UsarHandicap\":\"S\",\"VentajaSeleccionada\":\"\",\"PorcentajeHandicap\":\"80\"}",
                individual.formatJson());

        GameFormatGame versus = GameFormatGameTypesKt.newFormatGame(format("individual_versus", "NNNNN"));
        assertTrue(versus instanceof GameFormatGameVersus);
        versus.setSingleplayerSelected(ana);
        versus.setUseMatch(true);
        // A versus with no second player sends an empty IDJugador2, and a percent never set is
        // sent as 100.
        assertEquals("{\"IDFormatoJuego\":\"7\",\"JuegoPorHoyosMatch\":\"S\",\"JuegoPorGolpesMedal\":\"N\",\"UsarHandicap\":\"S\","
                + "\"UsarHandicapCampo\":\"N\",\"PorcentajeHandicap\":\"100\",\"MenorHandicapBajaCero\":\"N\",\"IDJugador1\":\"10\","
                + "\"IDJugador2\":\"\"}", versus.formatJson());

        GameFormatGame pairs = GameFormatGameTypesKt.newFormatGame(format("Parejas", "NNNNS"));
        assertTrue(pairs instanceof GameFormatGamePairs);
        pairs.getPairs().add(new GameKeyPair(new GamePair(ana, luis), new GamePair(marta, luisa)));
        // Each key pair is sent as Pareja1 and Pareja2 objects with both player ids, and
        // NumeroDeResultados is "0" when never set.
        assertEquals("{\"IDFormatoJuego\":\"7\",\"NumeroDeResultados\":\"0\",\"Parejas\":[{\"Pareja1\":{\"IDJugador1\":\"10\","
                + "\"IDJugador2\":\"11\"},\"Pareja2\":{\"IDJugador1\":\"12\",\"IDJugador2\":\"13\"}}]}", pairs.formatJson());

        // An unrecognised type such as "Otro" serialises to an empty string.
        assertEquals("", GameFormatGameTypesKt.newFormatGame(format("Otro", "SSSSS")).formatJson());
    }

    @Test
    public void savedFormatsComeBackWithTheirOptionsPercentPlayersAndPairs() {
        List<GameGolfGroup> groups = List.of(group(ana, luis), group(marta, luisa));
        // "Individual_Versus" still yields a versus. Ids 11 and 12 resolve to the same Luis and
        // Marta objects held in the groups.
        GameFormatGame versus = saved(format("Individual_Versus", "NNNNN"), "80", "11", "12", null).ToFormatGame(groups);
        assertTrue(versus instanceof GameFormatGameVersus);
        assertSame(luis, versus.getSingleplayerSelected());
        assertSame(marta, versus.getSecondplayerSelected());
        assertEquals(80, versus.getPercentHdc());
        // A rebuilt format has no advantage selected, which is -1.
        assertEquals(-1, versus.getAdvantageSelected());
        assertFalse(versus.getUseHandicap());
        assertTrue(versus.getUseMatch() && versus.getUseHandicapMinorToZero());
        assertEquals("3", versus.getIdMatch());

        GameGolfServerKeys key = new GameGolfServerKeys(new GameGolfServerPair("10", "13"), new GameGolfServerPair("12", "99"));
        // A null percent falls back to 100.
        GameFormatGame pairs = saved(format("parejas", "SSSSS"), null, null, null, List.of(key)).ToFormatGame(groups);
        assertEquals(100, pairs.getPercentHdc());
        GameKeyPair keyPair = pairs.getPairs().get(0);
        // Id 13 resolves to Luisa. Id 99 matches no player, so the key is incomplete and that id
        // is sent as the string "null"; the saved id 3 is sent as IDPartida.
        assertEquals("Luisa", keyPair.getKey1().getPlayer2().getName());
        assertFalse(keyPair.isCompleteKey());
        assertTrue(pairs.formatJson().endsWith(",\"IDPartida\":\"3\",\"Parejas\":[{\"Pareja1\":{\"IDJugador1\":\"10\",\"IDJugador2\":\"13\"},"
                + "\"Pareja2\":{\"IDJugador1\":\"12\",\"IDJugador2\":\"null\"}}]}"));
        // With null groups, no player can be resolved, so the pair's players stay null.
        assertEquals(null, key.ToLogicKeyPar(null).getKey1().getPlayer1());
    }

    @Test
    public void aGroupIsHeldByTheVersusOrPairsFormatsItsPlayersAreIn() {
        GameGolfManagerCreateGameContext manager = GameGolfManagerCreateGameContext.Companion.getInstance();
        manager.initCreateGameContext();
        GameGolfGroup first = group(ana, luis);
        GameGolfGroup second = group(marta, luisa);
        manager.getGameGolfGame().getGroups().addAll(List.of(first, second));
        manager.addFormatGame(GameFormatGameTypesKt.newFormatGame(format("Individual", "SSSSS")));
        // A group used only by an individual format is not held by any format.
        assertFalse(manager.validateGroupIsInFormatsGame(first));

        GameFormatGame versus = GameFormatGameTypesKt.newFormatGame(format("individual_versus", "NNNNN"));
        // One player in a versus, or in a pair, is enough to hold that player's group: Luis holds
        // the first group, Marta the second.
        versus.setSecondplayerSelected(luis);
        manager.addFormatGame(versus);
        GameFormatGame pairs = GameFormatGameTypesKt.newFormatGame(format("parejas", "NNNNN"));
        pairs.getPairs().add(new GameKeyPair(new GamePair(marta, null), null));
        manager.addFormatGame(pairs);
        assertTrue(manager.validateGroupIsInFormatsGame(first));
        assertTrue(manager.validateGroupIsInFormatsGame(second));

        // Edits a copy of the first group's players. After the first removal the check is false;
        // after the second removal it is true.
        manager.setCurrentGroupToEdit(first);
        manager.generateListCurrentGroupToEdit();
        manager.removePlayer(0);
        assertFalse(manager.validateGroupEditionIsInFormatsGame());
        manager.removePlayer(0);
        assertTrue(manager.validateGroupEditionIsInFormatsGame());
    }
}
