package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.fontedViews.ClubImage
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField

/**
 * A player row: name, club and handicap, the selection mark (a tap on the row toggles it) and the
 * favourite star (a tap on it toggles the favourite). A player already in another group of the
 * game is shown faded.
 */
class GameGolfPlayerHolder(itemView: View) : ClubBaseHolder(itemView) {

    var parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    var name: TextView = itemView.findViewById(R.id.name)
    var detail: TextView = itemView.findViewById(R.id.detail)
    var favorite: TextView = itemView.findViewById(R.id.favorite)
    var selected: ClubImage = itemView.findViewById(R.id.selected)

    fun setData(colorClub: String?, module: GamePlayer, listener: OnItemListener) {
        name.text = module.name
        detail.text = itemView.context.getString(R.string.gamegolf_player_detail, module.nameClub.orEmpty(), module.handicap)
        favorite.text = if (checkShowServiceField(module.favorite)) "★" else "☆"
        selected.setImageResource(if (module.selected) R.drawable.ic_full_radio else R.drawable.ic_empty_radio)
        parentLayout.alpha = if (module.isRegisterInGroup) 0.5f else 1f
        parentLayout.setOnClickListener { listener.onCheckItemSelected(module) }
        favorite.setOnClickListener { listener.onFavoriteItemSelected(module) }
    }

    interface OnItemListener {
        fun onCheckItemSelected(module: GamePlayer)
        fun onFavoriteItemSelected(module: GamePlayer)
    }
}
