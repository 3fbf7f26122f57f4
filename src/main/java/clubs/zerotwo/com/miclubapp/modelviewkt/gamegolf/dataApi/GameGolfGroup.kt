/*
 * A group of the game being set up: its name, colour, start hole and players, whose handicaps it
 * sends for recalculation and then takes back from the reply.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

class GameGolfGroup(var nameGroup: String? = null) {
    var colorGroup: GameGolfColorGroup? = null
    var initHole: Int = 0
    var players: MutableList<GamePlayer?> = mutableListOf()

    fun addPlayer(player: GamePlayer) {
        players.add(player)
    }

    /**
     * Null slots are skipped, and a group with no players gives "[]".
     */
    fun formatJsonForRecalculateHandicapTeeBox(): String? {
        return players.filterNotNull().joinToString(",", "[", "]") { it.formatJsonForRecalculateHandicapTeeBox() }
    }

    /**
     * Each player whose id the service answered takes the recalculated handicap.
     */
    fun changeHandicapPlayersCalculate(handicaps: List<GameGolfPlayerHandicap>) {
        // Players missing from the reply keep their handicap.
        for (player in players) {
            handicaps.firstOrNull { it.idPlayer == player?.id }?.let { player?.handicap = it.handicap }
        }
    }
}
