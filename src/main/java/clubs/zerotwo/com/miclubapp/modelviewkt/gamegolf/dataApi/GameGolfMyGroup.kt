/*
 * Gson-mapped group with its id, name and participant list, each participant convertible into a
 * GamePlayer.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfMyGroup(
        @SerializedName("IDGrupo") val id: String?,
        @SerializedName("Nombre") val name: String?,
        @SerializedName("Participantes") val players: List<GameGolfPlayerMyGroup>?
)
