package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A game the service stored.
 */
data class GameGolf(
        @SerializedName("IDJuegoGolf") val id: String?
)
