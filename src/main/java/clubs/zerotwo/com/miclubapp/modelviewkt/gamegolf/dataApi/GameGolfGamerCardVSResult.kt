package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The result card of one of the game's formats, as the service computes it from the strokes kept:
 * the medal block and the hole match block come only for a versus format that plays them.
 * showBack and showCreate are the screen's, not the service's.
 */
data class GameGolfGamerCardVSResult(
        @SerializedName("Titulo") val title: String?,
        @SerializedName("Subtitulo") val subtitle: String?,
        @SerializedName("GolpesMedal") val cardVSHitMedal: GameGolfGamerCardVSHitMedal?,
        @SerializedName("HoyosMatch") val cardVSHoleMatch: GameGolfGamerPlayerVSHoleMatch?
) {
        var showBack: Boolean = false
        var showCreate: Boolean = false
}

data class GameGolfGamerCardVSHitMedal(
        @SerializedName("Titulo") val title: String?,
        @SerializedName("Jugador1") val player1: GameGolfGamerPlayerVSHitMedal?,
        @SerializedName("Jugador2") val player2: GameGolfGamerPlayerVSHitMedal?
)

/**
 * A player's medal row: strokes in holes 1-9, 10-18 and in total, the holes played and the score
 * against par, each with the colour it is painted in ("#RRGGBB"; none is black).
 */
data class GameGolfGamerPlayerVSHitMedal(
        @SerializedName("Nombre") val label: String?,
        @SerializedName("Hoyos1_9") val holes9: String?,
        @SerializedName("Hoyos1_9Color") val holes9Color: String?,
        @SerializedName("Hoyos10_18") val holes18: String?,
        @SerializedName("Hoyos10_18Color") val holes18Color: String?,
        @SerializedName("Total") val total: String?,
        @SerializedName("TotalColor") val totalColor: String?,
        @SerializedName("HoyosJugados") val hole: String?,
        @SerializedName("HoyosJugadosColor") val holeColor: String?,
        @SerializedName("Score") val score: String?,
        @SerializedName("ScoreColor") val scoreColor: String?
)

/**
 * The hole match row: for holes 1-9, 10-18 and in total, the holes won by player 1 (top) and by
 * player 2 (bottom), and the shape naming who is up from player 1's side: "arriba", "abajo" or
 * "ninguno".
 */
data class GameGolfGamerPlayerVSHoleMatch(
        @SerializedName("Titulo") val title: String?,
        @SerializedName("NombreJugador1") val labelPlayer1: String?,
        @SerializedName("NombreJugador2") val labelPlayer2: String?,
        @SerializedName("Hoyos1_9Forma") val holes9Shape: String?,
        @SerializedName("Hoyos1_9Jugador1") val holes9Top: String?,
        @SerializedName("Hoyos1_9Jugador2") val holes9Bottom: String?,
        @SerializedName("Hoyos10_18Forma") val holes18Shape: String?,
        @SerializedName("Hoyos10_18Jugador1") val holes18Top: String?,
        @SerializedName("Hoyos10_18Jugador2") val holes18Bottom: String?,
        @SerializedName("TotalForma") val totalShape: String?,
        @SerializedName("TotalJugador1") val totalTop: String?,
        @SerializedName("TotalJugador2") val totalBottom: String?
)
