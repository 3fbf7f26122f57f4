package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The shared context of the member's group being created or edited: initContext primes it before
 * GameGolfCreateEditMyGroupActivity opens.
 */
class GameGolfManagerCreateGroupContext protected constructor() {

    var isInEditModeGroup: Boolean = false
    var idGroup: String? = null
    var nameGroup: String? = null
    var players: MutableList<GamePlayer> = mutableListOf()

    /**
     * With a group, its id, name and players (selected) are taken to be edited; without one, a new
     * empty group.
     */
    fun initContext(isInEditModeGroup: Boolean = false, group: GameGolfMyGroup? = null) {
        this.isInEditModeGroup = isInEditModeGroup
        idGroup = group?.id
        nameGroup = group?.name
        players = mutableListOf()
        group?.players?.forEach {
            val player = it.ToPlayer()
            player.selected = true
            players.add(player)
        }
    }

    /**
     * A selected player leaves the group, any other joins it. Players are matched by id.
     */
    fun addOrRemovePlayer(player: GamePlayer) {
        val stored = players.firstOrNull { it.id == player.id }
        if (stored != null) {
            players.remove(stored)
            player.selected = false
        } else {
            player.selected = true
            players.add(player)
        }
    }

    fun getJsonPlayers(): String {
        return players.joinToString(",", "[", "]") { it.formatJsonForMyCreateGroup() }
    }

    companion object {
        private var instance: GameGolfManagerCreateGroupContext? = null
        fun getInstance(): GameGolfManagerCreateGroupContext? {
            if (instance == null) {
                instance = GameGolfManagerCreateGroupContext()
            }
            return instance
        }
    }
}
