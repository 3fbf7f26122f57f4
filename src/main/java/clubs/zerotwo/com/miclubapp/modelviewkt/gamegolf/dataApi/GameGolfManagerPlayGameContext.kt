package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The shared context of the game being played or looked at: its id, the game as the service last
 * gave it and a score card for each of its players.
 */
class GameGolfManagerPlayGameContext protected constructor() {

    var idGame: String? = null
        private set
    var playGame: GameGolfPlayGame? = null
        private set
    var scoreCards: MutableList<GameGolfScoreCard> = mutableListOf()
        private set

    fun initPlayContext(idGame: String) {
        this.idGame = idGame
        playGame = null
        scoreCards = mutableListOf()
    }

    /**
     * Keeps the game and makes its players' cards, in the groups' order: the game's holes with
     * their PAR, each with the strokes the service kept for that player in it.
     */
    fun setGame(game: GameGolfPlayGame) {
        playGame = game
        scoreCards = mutableListOf()
        game.groups?.forEach { group ->
            group.players?.forEach { player ->
                val card = GameGolfScoreCard(player.ToPlayer(), game.holes)
                game.holes?.forEach { hole ->
                    game.scores?.firstOrNull { it.idPlayer == player.idPlayer && it.idHole == hole.idHole }?.let {
                        card.getScoreByHole(hole)?.setScore(it.strokes)
                    }
                }
                scoreCards.add(card)
            }
        }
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
