/*
 * Tracks one player's strokes per hole: the constructor seeds blank holes from a course layout,
 * scores are looked up by hole id, serialized as comma-joined JSON objects and deep-copied for
 * editing.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import kotlin.text.equals

class GameGolfScoreCard(player: GamePlayer?, holes: List<GameHole>?) {


    var player: GamePlayer? = null
    var isHeader = false
    var selectedForEdit = false
    var teamPlayer: String? = null
    var holesScore : MutableList<GameHole> = mutableListOf()
    var gameAverageScore : GameAverageScore?= null

    constructor() : this(null, null)

    init {
        this.player = player
        //agregamos nuevos huecos en blanco
        if (holes != null && holes.isNotEmpty()) {
            for (h in holes) {
                // Only id and PAR are kept; a hole missing either throws NullPointerException.
                val blankHole= GameHole(h.idHole!!,h.PAR!!, null,null)
                this.holesScore.add(blankHole);
            }
        }
    }

    fun getScoreByHole(hole: GameHole): GameHole? {
        if (holesScore.isEmpty()) return null
        for (s in holesScore!!) {
            val compareHole:String? = hole.idHole
            // Exact, case-sensitive match; a null id on both sides also matches.
            if (s.idHole.equals(compareHole,ignoreCase = false)) {
                return s
            }
        }
        return null
    }

    fun formatJson(): String? {
        if(player != null){
            var text = ""
            // Unscored holes are skipped; with holes 1-3 and only 2 scored, the text is one object
            // without brackets.
            for(h in holesScore){
                //agregamos solo si tiene datos
                if(h.playerScore != null){
                    if(text.isNotEmpty() && text.isNotBlank()){
                        text += ","
                    }
                    text += h.formatJsonForPlayer(player!!)
                }
            }
            return text
        }
        return null
    }

    fun createCopy(): GameGolfScoreCard {
        var s = GameGolfScoreCard()
        s.player = player
        s.isHeader = isHeader
        s.selectedForEdit = selectedForEdit
        s.teamPlayer = teamPlayer
        s.holesScore = ArrayList()
        for (h in holesScore) {
            // Each hole is copied so edits on the copy leave this card intact; player and average
            // stay shared.
            s.holesScore!!.add(h.createCopy())
        }
        s.gameAverageScore = gameAverageScore
        return s
    }
}
