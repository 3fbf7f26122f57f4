/*
 * Binds each GameGolfMyGame to a cell inflated for each holder, reading the list passed in at
 * construction by reference. Item count and binding always read that list, so whoever owns it must
 * call a notify method after changing it. A tap on a row hands the bound game to the listener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGame
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * The member's games, one row each (date, course, score) over the list the screen refills.
 */
class GameGolfMyGamesAdapter(private val colorClub: String?,
                             private val games: List<GameGolfMyGame>,
                             private val listener: OnClickItemListener) : RecyclerView.Adapter<GameGolfMyGamesAdapter.GameHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHolder {
        return GameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gamegolf_my_game_cell, parent, false))
    }

    override fun onBindViewHolder(holder: GameHolder, position: Int) {
        // The position indexes the live list, so it has to match the list as it stood at the last
        // notify.
        val game = games[position]
        holder.date.text = game.date
        holder.course.text = game.nameCourse
        holder.score.text = game.generalScore
        // The click listener is set again on every bind, so a recycled holder reports the game it
        // now shows.
        holder.parentLayout.setOnClickListener { listener.onClickGame(game) }
        // The club colour may be null and is passed to Utils.setColor as it is.
        Utils.setColor(holder.parentLayout, colorClub)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    class GameHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These views are looked up once per holder and reused each time it is bound.
         */
        var parentLayout: ViewGroup = view.findViewById(R.id.parentLayout)
        var date: TextView = view.findViewById(R.id.date)
        var course: TextView = view.findViewById(R.id.course)
        var score: TextView = view.findViewById(R.id.score)
    }

    interface OnClickItemListener {
        fun onClickGame(game: GameGolfMyGame)
    }
}
