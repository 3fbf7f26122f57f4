/*
 * Holds a player's choices for a golf game format and turns them into a JSON request string,
 * assembled by string concatenation. The base format's type, compared ignoring case, picks the
 * text layout: "Individual" and "Grupal" share one builder and "individual_versus" uses another.
 * The same type check drives both formatJson and printPaintDesc. baseFormatGameSelected must be
 * set with a non-null name before printPaintDesc is called, or the !! throws.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.checkToServiceField

open class GameFormatGame(
    var baseFormatGameSelected: GameGolfFormatGame?
) {
    var useHandicap: Boolean = true
    var useHandicapField: Boolean = true
    var percentHdc: Int = 100
    var numResults: Int = 0
    var pairs: MutableList<GameKeyPair> = ArrayList()
    var advantageSelected: Int = 0
    var idMatch: String? = null
    var singleplayerSelected:GamePlayer? =null
    var secondplayerSelected:GamePlayer? =null
    var useMatch:Boolean =false
    var useMedal:Boolean =false
    var useHandicapMinorToZero:Boolean =false

    open fun printPaintDesc():String{
        return when{
            // Individual and group formats show only the name; versus adds the single player's
            // name on a second line when one is chosen.
            this.baseFormatGameSelected?.type?.equals(INDIVIDUAL_FORMAT_GAME,true) == true -> this.baseFormatGameSelected!!.name!!
            this.baseFormatGameSelected?.type?.equals(GROUP_FORMAT_GAME,true) == true -> this.baseFormatGameSelected!!.name!!
            this.baseFormatGameSelected?.type?.equals("individual_versus",true) == true -> "${this.baseFormatGameSelected?.name!!}${if (this.singleplayerSelected!=null) "\n${this.singleplayerSelected?.name}" else ""}"
            else -> this.baseFormatGameSelected?.name!!
        }
    }

    /**
     * The base class matches no player; subclasses may override this because it is open.
     */
    open fun validateIfPlayerIsInFormatGame(player: GamePlayer?):Boolean{
        return false
    }

    /**
     * A null or unrecognised type yields an empty string rather than JSON.
     */
    open fun formatJson():String{
        return when {
            this.baseFormatGameSelected?.type?.equals(INDIVIDUAL_FORMAT_GAME,true) == true -> formatIndividualNormalJson()
            this.baseFormatGameSelected?.type?.equals(GROUP_FORMAT_GAME,true) == true -> formatIndividualNormalJson()
            this.baseFormatGameSelected?.type?.equals("individual_versus",true) == true -> formatIndividualVsJson()
            else -> ""
        }
    }

    fun formatIndividualNormalJson():String{
        val useHandicapB = if(useHandicap) "S" else "N"
        val useFieldHandicapB = if(useHandicapField) "S" else "N"
        // -1 means no advantage and is sent as "", so 3 becomes "3"; this local shadows the field.
        val advantageSelected = if(advantageSelected==-1) "" else advantageSelected.toString()
        var params = "{"
        params+="\"IDFormatoJuego\":\"${this.baseFormatGameSelected?.id}\""

        // Optional keys are added only when checkShowServiceField accepts the base format's
        // matching flag. If baseFormatGameSelected is null, the result is just
        // {"IDFormatoJuego":"null"}.
        this.baseFormatGameSelected?.let {
            if(checkShowServiceField(it.showUseHandicap))
                params+=",\"UsarHandicap\":\"${useHandicapB}\""
            if(checkShowServiceField(it.showUseFieldHandicap))
                params+=",\"UsarHandicapCampo\":\"${useFieldHandicapB}\""
            if(checkShowServiceField(it.showSelectAdvantage))
                params+=",\"VentajaSeleccionada\":\"${advantageSelected}\""
            if(checkShowServiceField(it.showHandicapPercent))
                params+=",\"PorcentajeHandicap\":\"$percentHdc\""
            if(checkShowServiceField(it.showNumResults))
                params+=",\"NumeroDeResultados\":\"$numResults\""
            // IDPartida does not depend on any show flag, but it is still skipped when there is no
            // base format.
            if(idMatch!=null)
                params+=",\"IDPartida\":\"$idMatch\""

        }

        params+="}"
        return params
    }

    fun formatIndividualVsJson():String{
        // A missing player is sent as an empty ID rather than being left out.
        val player1 = if (this.singleplayerSelected != null) this.singleplayerSelected?.id!! else ""
        val player2 = if (this.secondplayerSelected != null) this.secondplayerSelected?.id!! else ""

        var params = "{"
        params+="\"IDFormatoJuego\":\"${this.baseFormatGameSelected?.id}\""
        // the versus format always sends every parameter
        params+=",\"JuegoPorHoyosMatch\":\"${checkToServiceField(this.useMatch)}\""
        params+=",\"JuegoPorGolpesMedal\":\"${checkToServiceField(this.useMedal)}\""
        params+=",\"UsarHandicap\":\"${checkToServiceField(this.useHandicap)}\""
        // Field handicap is fixed to "N" here whatever useHandicapField holds.
        params+=",\"UsarHandicapCampo\":\"N\""
        params+=",\"PorcentajeHandicap\":\"$percentHdc\""
        params+=",\"MenorHandicapBajaCero\":\"${checkToServiceField(this.useHandicapMinorToZero)}\""
        params+=",\"IDJugador1\":\"$player1\""
        params+=",\"IDJugador2\":\"$player2\""
        if(idMatch!=null)
            params+=",\"IDPartida\":\"$idMatch\""

        params+="}"
        return params
    }
}
