/*
 * Binds one GameGolfGroup to a recycled row: it sets the name, empties the players container, then
 * adds a row for each non-null player through the paintPlayers extension.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.paintPlayers
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * A group dealt at random: its name and a row of each of its players.
 */
class GameGolfRandomGroupHolder(itemView: View) : ClubBaseHolder(itemView) {

    var parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    var name: TextView = itemView.findViewById(R.id.name)
    var players: ViewGroup = itemView.findViewById(R.id.players)

    fun setData(inflater: LayoutInflater, colorClub: String?, group: GameGolfGroup) {
        name.text = group.nameGroup
        // Without clearing, a recycled holder would keep the previous group's player rows under
        // the new ones.
        players.removeAllViews()
        // Null entries in the group's players are skipped, and the others are added in list order.
        group.players.filterNotNull().forEach { players.paintPlayers(inflater, it) }
        Utils.setColor(parentLayout, colorClub)
    }
}
