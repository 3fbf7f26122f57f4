package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The shared context of the game being played or looked at.
 */
class GameGolfManagerPlayGameContext protected constructor() {

    var idGame: String? = null
        private set

    fun initPlayContext(idGame: String) {
        this.idGame = idGame
    }

    companion object {
        private var instance: GameGolfManagerPlayGameContext? = null
        fun getInstance(): GameGolfManagerPlayGameContext? {
            if (instance == null) {
                instance = GameGolfManagerPlayGameContext()
            }
            return instance
        }
    }
}
