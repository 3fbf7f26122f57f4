package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A format of a game as the service holds it: the format and the options GameFormatGame.formatJson
 * sends ("S"/"N" flags, numbers as text).
 */
data class GameGolfFormatServerGame(
        @SerializedName("IDPartida") val idMatch: String?,
        @SerializedName("FormatoJuego") val formatGame: GameGolfFormatGame?,
        @SerializedName("UsarHandicap") val useHandicap: String?,
        @SerializedName("UsarHandicapCampo") val useHandicapField: String?,
        @SerializedName("VentajaSeleccionada") val advantageSelected: String?,
        @SerializedName("PorcentajeHandicap") val percentHdc: String?,
        @SerializedName("NumeroDeResultados") val numResults: String?,
        @SerializedName("JuegoPorHoyosMatch") val useMatch: String?,
        @SerializedName("JuegoPorGolpesMedal") val useMedal: String?,
        @SerializedName("MenorHandicapBajaCero") val useHandicapMinorToZero: String?,
        @SerializedName("IDJugador1") val idPlayer1: String?,
        @SerializedName("IDJugador2") val idPlayer2: String?,
        @SerializedName("Parejas") val pairs: List<GameGolfServerKeys>?
)
