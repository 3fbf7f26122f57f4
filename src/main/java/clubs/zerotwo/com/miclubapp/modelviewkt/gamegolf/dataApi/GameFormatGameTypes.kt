package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The format object of one of the service's formats: the versus and pairs formats, whose players
 * matter, are their own classes.
 */
fun newFormatGame(format: GameGolfFormatGame?): GameFormatGame = when {
    format?.type.equals("individual_versus", true) -> GameFormatGameVersus(format)
    format?.type.equals("parejas", true) -> GameFormatGamePairs(format)
    else -> GameFormatGame(format)
}

/**
 * One player against another: the two players chosen are the format's players.
 */
class GameFormatGameVersus(baseFormatGameSelected: GameGolfFormatGame?) : GameFormatGame(baseFormatGameSelected) {

    override fun validateIfPlayerIsInFormatGame(player: GamePlayer?): Boolean =
        player != null && (singleplayerSelected?.id == player.id || secondplayerSelected?.id == player.id)
}

/**
 * Pair against pair: the players of its pairs are the format's players, and its JSON adds the pairs
 * ("Parejas") to the options the format shows.
 */
class GameFormatGamePairs(baseFormatGameSelected: GameGolfFormatGame?) : GameFormatGame(baseFormatGameSelected) {

    override fun validateIfPlayerIsInFormatGame(player: GamePlayer?): Boolean =
        pairs.any { it.validateIfPlayerIsInFormatGame(player) }

    override fun formatJson(): String =
        formatIndividualNormalJson().dropLast(1) + ",\"Parejas\":" + pairs.joinToString(",", "[", "]") { it.formatJson() } + "}"
}
