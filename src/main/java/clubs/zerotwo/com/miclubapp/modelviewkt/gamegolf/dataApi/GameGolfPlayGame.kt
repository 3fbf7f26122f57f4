package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A game as the service gives it to be played or looked at: the holes played (GameHole's idHole
 * and PAR), its groups of players, the strokes kept and a result card for each of its formats.
 */
data class GameGolfPlayGame(
        @SerializedName("HoyosJuego") val holes: List<GameHole>?,
        @SerializedName("Grupos") val groups: List<GameGolfServerGroup>?,
        @SerializedName("Golpes") val scores: List<GameGolfServerScore>?,
        @SerializedName("Resultados") val results: List<GameGolfGamerCardVSResult>?
)

/**
 * A player's strokes in a hole, with the keys GameHole.formatJsonForPlayer sends.
 */
data class GameGolfServerScore(
        @SerializedName("Hoyo") val idHole: String?,
        @SerializedName("IDJugador") val idPlayer: String?,
        @SerializedName("NumeroGolpes") val strokes: String?
)
