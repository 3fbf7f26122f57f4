package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * Either pair may be absent from the response and then stays null.
 */
data class GameGolfServerKeys(
        @SerializedName("Pareja1") val pair1: GameGolfServerPair ?,
        @SerializedName("Pareja2") val pair2: GameGolfServerPair ?
){
    /**
     * Each id of the two pairs is looked up among the groups' players; one not found stays empty.
     */
    fun ToLogicKeyPar(groups: List<GameGolfServerGroup>? = null) : GameKeyPair?{
       val players = groups.orEmpty().flatMap { it.players.orEmpty() }
       fun player(id: String?) = players.firstOrNull { it.idPlayer == id }?.ToPlayer()
       return GameKeyPair(pair1?.let { GamePair(player(it.idPlayer1), player(it.idPlayer2)) },
               pair2?.let { GamePair(player(it.idPlayer1), player(it.idPlayer2)) })
    }
}
