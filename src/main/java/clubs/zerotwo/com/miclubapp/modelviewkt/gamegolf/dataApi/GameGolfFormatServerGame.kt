package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField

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
){
    /**
     * The format with its saved options; its versus players and pairs are taken from the players of
     * the groups (matched by id). No number keeps the default, an empty advantage is -1.
     */
    fun ToFormatGame(groups: List<GameGolfGroup>?): GameFormatGame {
        val players = groups.orEmpty().flatMap { it.players }.filterNotNull()
        val format = newFormatGame(formatGame)
        format.idMatch = idMatch
        format.useHandicap = checkShowServiceField(useHandicap)
        format.useHandicapField = checkShowServiceField(useHandicapField)
        format.advantageSelected = advantageSelected?.toIntOrNull() ?: -1
        format.percentHdc = percentHdc?.toIntOrNull() ?: format.percentHdc
        format.numResults = numResults?.toIntOrNull() ?: format.numResults
        format.useMatch = checkShowServiceField(useMatch)
        format.useMedal = checkShowServiceField(useMedal)
        format.useHandicapMinorToZero = checkShowServiceField(useHandicapMinorToZero)
        format.singleplayerSelected = players.firstOrNull { it.id == idPlayer1 }
        format.secondplayerSelected = players.firstOrNull { it.id == idPlayer2 }
        val serverGroup = GameGolfServerGroup(null, players.map { GameGolfPlayerMyGroup(it.id, it.name, it.handicap.toString()) })
        pairs?.mapNotNullTo(format.pairs) { it.ToLogicKeyPar(listOf(serverGroup)) }
        return format
    }
}
