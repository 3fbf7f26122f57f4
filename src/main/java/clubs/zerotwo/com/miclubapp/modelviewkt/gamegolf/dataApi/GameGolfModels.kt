/*
 * Plain service replies of the golf game: tee boxes, formats with their option flags, recalculated
 * handicaps, averages, and pairs and groups of player ids, plus the colour pair of a group.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfTeeBox(
    @SerializedName("IDMarca") val id: String?,
    @SerializedName("Nombre") val name: String?
)

data class GamePlayerTeeBox(val id: String?, val name: String?)

/**
 * A group's two colours: its background and its border.
 */
data class GameGolfColorGroup(val colorBg: String, val colorBorder: String)

/**
 * The Mostrar flags stay as the text the service sends, and a saved format
 * (GameGolfFormatServerGame) starts from one of these.
 */
data class GameGolfFormatGame(
    @SerializedName("IDFormatoJuego") val id: String?,
    @SerializedName("Nombre") val name: String?,
    @SerializedName("Tipo") val type: String?,
    @SerializedName("MostrarUsarHandicap") val showUseHandicap: String?,
    @SerializedName("MostrarUsarHandicapCampo") val showUseFieldHandicap: String?,
    @SerializedName("MostrarVentaja") val showSelectAdvantage: String?,
    @SerializedName("MostrarPorcentajeHandicap") val showHandicapPercent: String?,
    @SerializedName("MostrarNumeroDeResultados") val showNumResults: String?
)

/**
 * changeHandicapPlayersCalculate matches these to a group's players by idPlayer.
 */
data class GameGolfPlayerHandicap(
    @SerializedName("IDJugador") val idPlayer: String?,
    @SerializedName("Handicap") val handicap: Int
)

data class GameAverageScore(
    @SerializedName("Promedio") val average: String?
)

data class GameGolfServerPair(
    @SerializedName("IDJugador1") val idPlayer1: String?,
    @SerializedName("IDJugador2") val idPlayer2: String?
)

/**
 * ToFormatGame also builds one locally, with a null id, to look up pair players.
 */
data class GameGolfServerGroup(
    @SerializedName("IDGrupo") val id: String?,
    @SerializedName("Jugadores") val players: List<GameGolfPlayerMyGroup>?
)
