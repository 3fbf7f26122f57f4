package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A player as the service sends it; Favorito and Externo are "S" or "N".
 */
data class GameGolfPlayer(
        @SerializedName("IDJugador") val id: String?,
        @SerializedName("Nombre") val name: String?,
        @SerializedName("Favorito") val favorite: String?,
        @SerializedName("NombreClub") val nameClub: String?,
        @SerializedName("Handicap") val handicap: String?,
        @SerializedName("Externo") val isExternal: String?
){
        /**
         * isUserApp marks the app's own player. Throws if the server sent no name.
         */
        fun ToPlayer(isUserApp: Boolean = false) : GamePlayer{
                return GamePlayer(id, name!!, favorite, nameClub, handicap, isExternal, isUserApp)
        }
}
