/*
 * Holds the two pairs of a team-format game; checks player membership and completeness across both
 * and serializes them under Pareja1 and Pareja2.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

class GameKeyPair(key1: GamePair?, key2: GamePair?) {

    var key1: GamePair? = null
    var key2: GamePair? = null

    init {
        this.key1 = key1
        this.key2 = key2
    }

    fun containPlayer(player: GamePlayer): Boolean {
        if (key1 != null) {
            if (key1!!.containPlayer(player)) return true
        }
        return if (key2 != null) {
            key2!!.containPlayer(player)
        } else false
    }

    val isCompleteKey: Boolean
        get() {
            if (key1 == null) return false
            // Complete only when both pairs exist and each reports itself complete.
            return if (key2 == null) false else key1!!.isCompletePair() && key2!!.isCompletePair()
        }

    fun formatJson(): String {
        // A missing pair prints as null, since the safe call yields null and string concatenation
        // renders it as null.
        return "{\"Pareja1\":" + key1?.formatJson() +
                ",\"Pareja2\":" + key2?.formatJson() + "}"
    }


    /**
     * Same walk as containPlayer but through each pair's own validation, and false for a null
     * player.
     */
    fun validateIfPlayerIsInFormatGame(player: GamePlayer?): Boolean {
        if (player != null) {
            //validamos que exista el jugador en el grupo
            if (key1 != null) {
                val si = key1!!.validateIfPlayerIsInFormatGame(player)
                if (si) return true
            }
            if (key2 != null) {
                val si = key2!!.validateIfPlayerIsInFormatGame(player)
                if (si) return true
            }
        }
        return false
    }
}
