package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The game being set up: its course, holes, tee box, groups and formats.
 */
class GameGolfGame {
    var gameCourse: GameGolfClub? = null
    var teeBoxSelected: GameGolfTeeBox? = null
    var holesSelected: String? = null
    var initialHoleSelected: Int = 0
    var groups: MutableList<GameGolfGroup>? = mutableListOf()
    var gameFormatGames: MutableList<GameFormatGame>? = mutableListOf()
    private var colorGroupIndex = 0

    /**
     * Each call hands out the next colour of colorsGroupsBg, starting over after the last.
     */
    val nextColorGroup: GameGolfColorGroup
        get() = colorsGroupsBg[colorGroupIndex++ % colorsGroupsBg.size]

    /**
     * A new setup on gameCourse: no holes, start hole or tee box chosen, no groups or formats.
     */
    fun initGameGolf() {
        teeBoxSelected = null
        holesSelected = null
        initialHoleSelected = 0
        groups = mutableListOf()
        gameFormatGames = mutableListOf()
        colorGroupIndex = 0
    }

    fun isPlayerAddedInGroup(player: GamePlayer): Boolean {
        return groups?.any { group -> group.players.any { it?.id == player.id } } == true
    }

    fun changeTeeBoxInAllPlayers() {
        teeBoxSelected?.let { teeBox ->
            groups?.forEach { group -> group.players.forEach { it?.changeTeeBoxFromGeneralConfig(teeBox) } }
        }
    }

    fun changeInitialHoleInGroupsFromTeeBox() {
        groups?.forEach { it.initHole = initialHoleSelected }
    }

    fun initiFormatGames() {
        gameFormatGames = mutableListOf()
    }
}
