/*
 * Gson-mapped group participant that can be turned into a GamePlayer.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfPlayerMyGroup(
        @SerializedName("IDJugador") val idPlayer: String?,
        @SerializedName("Nombre") val name: String?,
        @SerializedName("Handicap") val handicap: String?
){
        fun ToPlayer() : GamePlayer{
                // Throws NullPointerException when the JSON had no Nombre; id and handicap pass
                // through even when null.
                return GamePlayer(idPlayer,name!!,handicap)
        }
}
