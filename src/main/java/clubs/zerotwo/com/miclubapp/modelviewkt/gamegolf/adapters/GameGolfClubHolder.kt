/*
 * A recycler holder for one GameGolfClub row. setData shows the club name and picks a full or
 * empty radio icon from module.selected. It applies the club colour to the row and wires two click
 * targets to the listener: the whole row reports a home selection, and the detail area reports a
 * detail request.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.fontedViews.ClubImage
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfClub
import clubs.zerotwo.com.miclubapp.utils.Utils

public class GameGolfClubHolder(itemView: View) : ClubBaseHolder(itemView) {

    var parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    var title1: TextView = itemView.findViewById(R.id.title1)
    var showDetail : ViewGroup  = itemView.findViewById(R.id.show_detail)
    var  selected: ClubImage = itemView.findViewById(R.id.selected)



    /**
     * Click listeners are set again on every bind, so a recycled holder always reports the module
     * it currently shows.
     */
    fun setData(colorClub: String?, module: GameGolfClub, listener: OnItemListener) {
        title1.text =   module.name
        parentLayout.setOnClickListener { listener.onHomeItemSelected(module) }
        showDetail.setOnClickListener { listener.onDetailItemSelected(module) }
        selected.setImageResource(  if( (module.selected) ) R.drawable.ic_full_radio else R.drawable.ic_empty_radio  )
        Utils.setColor(parentLayout, colorClub)
    }


    interface OnItemListener {
        fun onHomeItemSelected(module: GameGolfClub)
        fun onDetailItemSelected(module: GameGolfClub)
    }

}
