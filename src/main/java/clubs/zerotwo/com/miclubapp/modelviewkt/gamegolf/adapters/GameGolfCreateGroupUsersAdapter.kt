/*
 * A recycler adapter over a mixed list. Each GamePlayer element becomes a player cell, and any
 * other element becomes a header row with a search field and a create-player button. The view type
 * is chosen per position from the element's class. onCreateViewHolder and onBindViewHolder both
 * follow that type, so each cast matches the holder that was built. Header rows ignore their data
 * element and only wire up the header listener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer

class GameGolfCreateGroupUsersAdapter (private val data: List<Any>,
                                       private val colorClub : String,
                                       private val listenerPlayers: GameGolfPlayerHolder.OnItemListener,
                                       private val listenerHeaders: OnClickItemListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The view-type codes used by getItemViewType and onCreateViewHolder.
     */
    private object Const{
        const val IS_HEADER : Int = 0
        const val IS_CELL : Int = 1
    }

    /**
     * Example: data [header object, player, player] gives types 0, 1, 1, so only position 0
     * inflates the header layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is GamePlayer){
            Const.IS_CELL
        } else{
            Const.IS_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if(viewType == Const.IS_HEADER){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gamegolf_my_group_header_cell, parent, false)

            GameHeaderHolder(view)

        } else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gamegolf_player_cell, parent, false)

            GameGolfPlayerHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again here, so the cast matches the holder created for this
        // position.
        if (getItemViewType(position) == Const.IS_HEADER){
            holder as GameHeaderHolder
            holder.bind(listenerHeaders)
        }else{
            // Only player positions reach this cast, because getItemViewType returned IS_CELL for
            // them.
            val item = data[position] as GamePlayer
            holder as GameGolfPlayerHolder
            holder.setData(colorClub,item,listenerPlayers)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class GameHeaderHolder(view: View) : RecyclerView.ViewHolder(view){
        var search : EditText = view.findViewById(R.id.search)
        var searchAction : ViewGroup = view.findViewById(R.id.search_action)
        var createPlayer: RelativeLayout = view.findViewById(R.id.create_player)


        fun bind(listenerHeaders: OnClickItemListener) {

            // The keyboard Done action searches but keeps the typed text. Returning false leaves
            // the action unconsumed, so default editor handling still runs.
            search.setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    listenerHeaders.filterAndSearch(search.text.toString())
                }
                false
            }

            // The search button passes the current text to the listener first and only then clears
            // the field.
            searchAction.setOnClickListener {
                listenerHeaders.filterAndSearch(search.text.toString())
                search.setText("")
            }

            createPlayer.setOnClickListener {
                listenerHeaders.showCreatePlayerDialog()
            }

        }
    }

    /**
     * Callbacks for the header row: running a search with the entered text, and opening the
     * create-player dialog.
     */
    interface OnClickItemListener{
        fun filterAndSearch(text: String)
        fun showCreatePlayerDialog()
    }
}
