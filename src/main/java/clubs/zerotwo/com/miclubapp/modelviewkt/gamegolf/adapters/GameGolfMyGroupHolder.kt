/*
 * Fills one group row and routes its two taps to the listener: the row goes to onClikDetail and
 * the delete button to onClikDelete. The same GameGolfMyGroup passed to setData is handed back in
 * both callbacks.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGroup
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * A row of the member's groups: its name and participants; a tap on the row opens its detail.
 */
class GameGolfMyGroupHolder(itemView: View) : ClubBaseHolder(itemView) {

    var parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    var name: TextView = itemView.findViewById(R.id.name)
    var participants: TextView = itemView.findViewById(R.id.participants)
    var delete: Button = itemView.findViewById(R.id.delete)

    /**
     * labelParticipants heads the participants' names: "Participantes: Ana, Luis".
     */
    fun setData(colorClub: String?, module: GameGolfMyGroup, listener: OnClickItemListener, labelParticipants: String) {
        name.text = module.name
        // A null player list gives just the label and a colon. A player without a name adds an
        // empty entry, so a group of Ana and a nameless player reads "label: Ana, ".
        participants.text = "$labelParticipants: ${module.players.orEmpty().joinToString(", ") { it.name.orEmpty() }}"
        parentLayout.setOnClickListener { listener.onClikDetail(module) }
        // The delete button has its own listener, so a tap on it calls onClikDelete, not the row's
        // detail callback.
        delete.setOnClickListener { listener.onClikDelete(module) }
        // The colour is applied to the row's parent layout, which is also the view that opens the
        // detail.
        Utils.setColor(parentLayout, colorClub)
    }

    interface OnClickItemListener {
        fun onClikDetail(module: GameGolfMyGroup)
        fun onClikDelete(module: GameGolfMyGroup)
    }
}
