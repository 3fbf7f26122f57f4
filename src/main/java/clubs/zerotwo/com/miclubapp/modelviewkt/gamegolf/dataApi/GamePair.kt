/*
 * Holds up to two golf players as a pair. Callers fill either slot by position, test whether a
 * player is in the pair by id, and turn both ids into a small JSON object with the keys IDJugador1
 * and IDJugador2.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

class GamePair(var player1: GamePlayer?, var player2: GamePlayer?) {

    var titlePair = ""

    fun isCompletePair(): Boolean {
        if (player1 == null) return false
        return player2 != null
    }

    /**
     * Compares ids with Kotlin's null-safe String equals, so a player with a null id matches a
     * slot whose player also has a null id.
     */
    fun containPlayer(player: GamePlayer): Boolean {
        if (player1 != null && player1!!.id.equals(player.id, ignoreCase = false)) {
            return true
        }
        return player2 != null && player2!!.id.equals(player.id, ignoreCase = false)
    }


    /**
     * Any positionKey other than 1, such as 0, 2 or -1, fills slot two. An occupied slot is
     * overwritten, and the result is always true.
     */
    fun addPlayer(player: GamePlayer, positionKey: Int): Boolean {
        if (positionKey == 1) {
            this.player1 = player
        } else {
            this.player2 = player
        }
        return true
    }


    fun formatJson(): String {
        // An empty slot or a null id is written as the text null inside the quotes, e.g.
        // {"IDJugador1":"7","IDJugador2":"null"}.
        return "{\"IDJugador1\":\"" + this.player1?.id + "\",\"IDJugador2\":\"" + this.player2?.id + "\"}"
    }

    /**
     * Runs the same id check as containPlayer.
     */
    fun validateIfPlayerIsInFormatGame(player: GamePlayer): Boolean {
        if (player1!= null && player1!!.id.equals(player.id, ignoreCase = false)) {
            return true
        }
        return player2 != null && player2!!.id.equals(player.id, ignoreCase = false)
    }

}
