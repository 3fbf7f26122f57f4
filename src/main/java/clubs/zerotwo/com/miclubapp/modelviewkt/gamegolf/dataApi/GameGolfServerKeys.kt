package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * Either pair may be absent from the response and then stays null.
 */
data class GameGolfServerKeys(
        @SerializedName("Pareja1") val pair1: GameGolfServerPair ?,
        @SerializedName("Pareja2") val pair2: GameGolfServerPair ?
){
    fun ToLogicKeyPar(groups: List<GameGolfServerGroup>? = null) : GameKeyPair?{
       return null
    }
}
