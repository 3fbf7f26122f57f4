/*
 * Binds one head-to-head golf result card in a list, filling an optional stroke-play section and
 * an optional hole-match section from a GameGolfGamerCardVSResult. All views are looked up once
 * when the holder is built, then setData fills them on each bind. For the stroke section,
 * paintPlayer builds one row per player, while setLogicUIHoleMatch and setShapeLogic fill fixed
 * hole-match views and pick each column's background. Buttons report clicks through
 * OnItemListener, and the edit, delete, back and create buttons only appear when the card is shown
 * from configuration.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerCardVSResult
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerPlayerVSHitMedal
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerPlayerVSHoleMatch
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.colorizeGradientBg
import clubs.zerotwo.com.miclubapp.utils.convertToDefaultString
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * Holds one card's views for reuse, so every call to setData must reset each view it may have
 * changed on an earlier bind, whether by setting it or hiding it.
 */
class GameGolfGamerCardVSResultHolder(itemView: View) : ClubBaseHolder(itemView) {
    var parentLayout: ViewGroup
    var edit: TextView
    var title: TextView
    var subtitle: TextView
    var delete: ViewGroup

    //Componentes par los resultados de golpes Medal
    var parentHitsMedal: ViewGroup
    /**
     * Container that gets one inflated row per player on every bind; it is cleared first so that
     * rows from an earlier bind do not pile up.
     */
    var parentPlayersHitsMedal: ViewGroup
    //Componentes para el resultados hole Match
    var parentHolesMatch: ViewGroup
    /**
     * The two player names and, for each column (holes 1 to 9, holes 10 to 18, and total), a
     * background box with top and bottom texts; these are fixed views, filled in place rather than
     * inflated.
     */
    var userNameText1: TextView
    var userNameText2: TextView
    var userMatch1_9Bg: ViewGroup
    var userMatch1_9Top: TextView
    var userMatch1_9Bottom: TextView
    var userMatch10_18Bg: ViewGroup
    var userMatch10_18Top: TextView
    var userMatch10_18Bottom: TextView
    var userMatchTotalBg: ViewGroup
    var userMatchTotalTop: TextView
    var userMatchTotalBottom: TextView

    /**
     * Both buttons stay hidden unless the card comes from configuration and the module's matching
     * flag is set.
     */
    var createFormatGame: Button
    var backGame: Button

    var titleCardMedal: TextView
    var titleCardMatch: TextView

    init {
        parentLayout = itemView.findViewById(R.id.parentLayout)
        edit = itemView.findViewById(R.id.edit)
        title = itemView.findViewById(R.id.title)
        subtitle = itemView.findViewById(R.id.subtitle)
        delete = itemView.findViewById(R.id.delete)

        parentHitsMedal = itemView.findViewById(R.id.parent_hits_medal)
        parentPlayersHitsMedal = itemView.findViewById(R.id.parent_players_hit_medal)
        parentHolesMatch = itemView.findViewById(R.id.parent_holes_match)
        userNameText1 = itemView.findViewById(R.id.user_text_match_1)
        userNameText2 = itemView.findViewById(R.id.user_text_match_2)
        userMatch1_9Bg = itemView.findViewById(R.id.user_match_1_9_bg)
        userMatch1_9Top = itemView.findViewById(R.id.user_match_1_9_text_1)
        userMatch1_9Bottom = itemView.findViewById(R.id.user_match_1_9_text_2)
        userMatch10_18Bg = itemView.findViewById(R.id.user_match_10_18_bg)
        userMatch10_18Top = itemView.findViewById(R.id.user_match_10_18_text_1)
        userMatch10_18Bottom = itemView.findViewById(R.id.user_match_10_18_text_2)
        userMatchTotalBg = itemView.findViewById(R.id.user_match_total_bg)
        userMatchTotalTop = itemView.findViewById(R.id.user_match_total_text_1)
        userMatchTotalBottom = itemView.findViewById(R.id.user_match_total_text_2)

        createFormatGame = itemView.findViewById(R.id.new_format_game)
        backGame = itemView.findViewById(R.id.continue_game)

        titleCardMedal = itemView.findViewById(R.id.title_card_medal)
        titleCardMatch = itemView.findViewById(R.id.title_card_match)
    }

    /**
     * Fills the card from the module. Each optional section is shown and filled when its data is
     * present and set to GONE when it is null. The buttons are then shown or hidden, their
     * listeners rebound, and the club color applied to the root layout.
     */
    fun setData(
        context: Context, inflater: LayoutInflater,
        colorClub: String?, module: GameGolfGamerCardVSResult,
        fromConfig: Boolean, listener: OnItemListener
    ) {
        title.text = module.title
        subtitle.text = module.subtitle

        //Logica para construir resultados medal
        if (module.cardVSHitMedal != null) {
            parentHitsMedal.visibility = View.VISIBLE
            // Cleared before adding, so a recycled holder shows only this module's players; a null
            // player adds no row, so the section may hold 0, 1 or 2 rows.
            parentPlayersHitsMedal.removeAllViews()
            // Player 1 rows are tinted with the first fixed color and player 2 rows with the
            // second, so the two players are always told apart by color, not by data.
            paintPlayer(module.cardVSHitMedal?.player1, inflater, "#66CDD1")?.let {
                parentPlayersHitsMedal.addView(it)
            }
            paintPlayer(module.cardVSHitMedal?.player2, inflater, "#C8BADE")?.let {
                parentPlayersHitsMedal.addView(it)
            }
            titleCardMedal.text = convertToDefaultString(
                module.cardVSHitMedal?.title, context,
                R.string.gamegolf_hits_medal_results
            )
        } else {
            // Clearing the rows as well as hiding the container keeps no stale views from a
            // previous module.
            parentPlayersHitsMedal.removeAllViews()
            parentHitsMedal.visibility = View.GONE
        }

        //Logica para construires resultados de hole match
        if (module.cardVSHoleMatch != null) {
            parentHolesMatch.visibility = View.VISIBLE
            // The null check just above guards this assertion.
            setLogicUIHoleMatch(module.cardVSHoleMatch!!)
            titleCardMatch.text = convertToDefaultString(
                module.cardVSHoleMatch?.title,
                context, R.string.gamegolf_holes_match_results
            )
        } else {
            parentHolesMatch.visibility = View.GONE
        }

        //Logica para mostrar o no la info de las coonfiguraciones
        if (fromConfig) {
            edit.visibility = View.VISIBLE
            delete.visibility = View.VISIBLE
        } else {
            edit.visibility = View.GONE
            delete.visibility = View.GONE
        }
        // Both conditions are needed, so showBack true with fromConfig false still hides the
        // button; the same rule applies to showCreate below.
        if (module.showBack && fromConfig) {
            backGame.visibility = View.VISIBLE
        } else {
            backGame.visibility = View.GONE
        }
        if (module.showCreate && fromConfig) {
            createFormatGame.visibility = View.VISIBLE
        } else {
            createFormatGame.visibility = View.GONE
        }

        //Iniciar eventos de los botones
        createFormatGame.setOnClickListener { listener.onCreateSelected() }
        backGame.setOnClickListener { listener.onBackSelected() }
        edit.setOnClickListener { listener.onEditSelected(module) }
        delete.setOnClickListener { listener.onDeleteSelected(module) }

        Utils.setColor(parentLayout, colorClub)
    }

    /**
     * Inflates a single player row for the stroke section and returns it, or returns null when
     * either the inflater or the player is null, which the caller treats as "add nothing".
     */
    private fun paintPlayer(
        player: GameGolfGamerPlayerVSHitMedal?,
        inflater: LayoutInflater?, colorPlayer: String?
    ): View? {
        if (inflater != null && player != null) {
            val cellPlayerView = inflater.inflate(R.layout.item_gamegolf_result_vs_medal_player_cell, null)
            val userIconBg = cellPlayerView.findViewById<ViewGroup>(R.id.user_icon_bg)
            val userText = cellPlayerView.findViewById<TextView>(R.id.user_text)
            val user19Bg = cellPlayerView.findViewById<ViewGroup>(R.id.user_1_9_bg)
            val user19Text = cellPlayerView.findViewById<TextView>(R.id.user_1_9_text)
            val user1018Bg = cellPlayerView.findViewById<ViewGroup>(R.id.user_10_18_bg)
            val user1018Text = cellPlayerView.findViewById<TextView>(R.id.user_10_18_text)
            val userTotalBg = cellPlayerView.findViewById<ViewGroup>(R.id.user_total_bg)
            val userTotalText = cellPlayerView.findViewById<TextView>(R.id.user_total_text)

            val userHole = cellPlayerView.findViewById<TextView>(R.id.user_hole)
            val userScore = cellPlayerView.findViewById<TextView>(R.id.user_score)

            //Pintar cada celda con el color definido
            colorizeGradientBg(userIconBg, colorPlayer)
            colorizeGradientBg(user19Bg, colorPlayer)
            colorizeGradientBg(user1018Bg, colorPlayer)
            colorizeGradientBg(userTotalBg, colorPlayer)

            //Renderizar la informacion de los resultados
            userText.text = player.label
            user19Text.text = player.holes9
            user1018Text.text = player.holes18
            userTotalText.text = player.total

            userHole.text = player.hole
            userScore.text = player.score

            // Each value's text color comes from its own color string, falling back to black when
            // the string is null or empty; a non-empty string that Color.parseColor cannot read
            // makes it throw IllegalArgumentException.
            if (!player.holes9Color.isNullOrEmpty()) {
                user19Text.setTextColor(Color.parseColor(player.holes9Color))
            } else {
                user19Text.setTextColor(Color.parseColor("#000000"))
            }
            if (!player.holes18Color.isNullOrEmpty()) {
                user1018Text.setTextColor(Color.parseColor(player.holes18Color))
            } else {
                user1018Text.setTextColor(Color.parseColor("#000000"))
            }
            if (!player.totalColor.isNullOrEmpty()) {
                userTotalText.setTextColor(Color.parseColor(player.totalColor))
            } else {
                userTotalText.setTextColor(Color.parseColor("#000000"))
            }
            if (!player.holeColor.isNullOrEmpty()) {
                userHole.setTextColor(Color.parseColor(player.holeColor))
            } else {
                userHole.setTextColor(Color.parseColor("#000000"))
            }
            if (!player.scoreColor.isNullOrEmpty()) {
                userScore.setTextColor(Color.parseColor(player.scoreColor))
            } else {
                userScore.setTextColor(Color.parseColor("#000000"))
            }
            return cellPlayerView
        }
        return null
    }

    /**
     * Copies the hole-match labels into the fixed views; each column's background is chosen from
     * its shape string before its top and bottom texts are set.
     */
    private fun setLogicUIHoleMatch(cardVSHoleMatch: GameGolfGamerPlayerVSHoleMatch) {
        userNameText1.text = cardVSHoleMatch.labelPlayer1
        userNameText2.text = cardVSHoleMatch.labelPlayer2

        //Configuracion para la columna de hoyos del 1-9
        setShapeLogic(cardVSHoleMatch.holes9Shape, userMatch1_9Bg)
        userMatch1_9Top.text = cardVSHoleMatch.holes9Top
        userMatch1_9Bottom.text = cardVSHoleMatch.holes9Bottom

        //Configuracion para la columna de hoyos del 10-18
        setShapeLogic(cardVSHoleMatch.holes18Shape, userMatch10_18Bg)
        userMatch10_18Top.text = cardVSHoleMatch.holes18Top
        userMatch10_18Bottom.text = cardVSHoleMatch.holes18Bottom

        //Configuracion para la columna del hoyos total
        setShapeLogic(cardVSHoleMatch.totalShape, userMatchTotalBg)
        userMatchTotalTop.text = cardVSHoleMatch.totalTop
        userMatchTotalBottom.text = cardVSHoleMatch.totalBottom
    }

    //Metodo que permite pintar el tipo de rectangulo que se pinta
    private fun setShapeLogic(shape: String?, view: ViewGroup) {
        when {
            shape.isNullOrEmpty() -> {
                view.setBackgroundResource(R.drawable.gamegolf_vs_draw_holes_match)
            }
            shape.equals("arriba", true) -> {
                view.setBackgroundResource(R.drawable.gamegolf_vs_match_up)
            }
            shape.equals("abajo", true) -> {
                view.setBackgroundResource(R.drawable.gamegolf_vs_match_down)
            }
            shape.equals("ninguno", true) -> {
                view.setBackgroundResource(R.drawable.gamegolf_vs_draw_holes_match)
            }
        }
    }

    /**
     * Callbacks for the card's buttons: edit and delete receive the bound module, while create and
     * back carry no data.
     */
    interface OnItemListener {
        fun onEditSelected(module: GameGolfGamerCardVSResult)
        fun onDeleteSelected(module: GameGolfGamerCardVSResult)
        fun onCreateSelected() //Crear nuevo formato
        fun onBackSelected() //Regresar al formato anterior
    }

}
