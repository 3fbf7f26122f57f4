/*
 * Stores one hole's layout data and a player's stroke count, and writes that score as a JSON
 * object for upload.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

class GameHole () {
    var idHole: String? = null
    var PAR: Int? = null
    var playerScore: String? = null
    var isHolePlayed = false
    var advantage: String? = null
    var subindex: String? = null
    var isTitleTable = false

    constructor(nameHole: String, PAR: Int, advantage: String?, subindex: String?) : this() {
        idHole = nameHole
        this.PAR = PAR
        this.advantage = advantage
        this.subindex = subindex
    }

    fun setScore(score: String?) {
        playerScore = score
        // Keeps the played flag in step with the score: setting null marks the hole unplayed.
        isHolePlayed = score != null
    }

    fun formatJsonForPlayer(player: GamePlayer): String? {
        // Values are concatenated unescaped, and a null becomes the text null inside quotes.
        return "{ \"Hoyo\":\"" + idHole + "\"," +
                "\"IDJugador\":\"" + player.id + "\"," +
                "\"NumeroGolpes\":\"" + playerScore + "\"}"
    }


    fun createCopy(): GameHole {
        val h = GameHole()
        h.idHole = idHole
        h.PAR = PAR
        h.playerScore = playerScore
        h.advantage = advantage
        h.subindex = subindex
        h.isHolePlayed = isHolePlayed
        h.isTitleTable = isTitleTable
        return h
    }


}
