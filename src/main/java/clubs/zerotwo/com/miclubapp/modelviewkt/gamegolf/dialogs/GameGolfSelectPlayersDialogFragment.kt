/*
 * Shows a dialog listing golf players as tappable rows, reports the tapped player through a
 * listener, then closes. newInstance stores the listener, the player list and the format game in
 * companion fields shared by every instance, and puts the club colour in the arguments.
 * onCreateDialog then reads these to inflate the layout, draw one row per player and tint the
 * parent. Each newInstance call replaces the stored values for any dialog created earlier.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.paintPlayers
import clubs.zerotwo.com.miclubapp.utils.Utils

class GameGolfSelectPlayersDialogFragment : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val colorClub = arguments?.let { it.getString("colorClub")!! }
        val builder = AlertDialog.Builder(activity)
        val inflater = activity?.layoutInflater
        val dialogView: View = inflater!!.inflate(R.layout.dialog_gamegolf_select_players_group, null)

        val parent = dialogView.findViewById<View>(R.id.parentLayout) as ViewGroup
        val playersParent = dialogView.findViewById<View>(R.id.parentPlayers) as ViewGroup
        // Rows come from the companion list set in newInstance; a null list draws no rows.
        paintPlayers(playersParent)

        Utils.setColor(parent, colorClub)

        builder.setView(dialogView)
        val dialog = builder.show()
        // Styling errors are swallowed, so the dialog is returned either way.
        try {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setDimAmount(0.8f)
        } catch (e: Exception) {
        }

        return dialog
    }

    /**
     * Adds one row per non-null player through the paintPlayers extension on the container, and
     * skips null entries. With no inflater or no list, nothing is drawn.
     */
    private fun paintPlayers(rView: ViewGroup) {
        val inflater = activity?.layoutInflater
        inflater?.let {
            mplayers?.let {list ->
                for (player in list) {
                    if(player!= null) {
                        val row = rView.paintPlayers(inflater, player)
                        // When the extension returns no row, that player cannot be picked. With no
                        // listener a tap does nothing and the dialog stays open; otherwise the
                        // listener runs before dismiss.
                        row?.setOnClickListener {
                            mlistener?.let{listener ->
                                listener.selectPlayer(player)
                                dismiss()
                            }
                        }
                    }
                }
            }
        }

    }

    interface SelectPlayerDialogFragmentListener {
        fun selectPlayer(player: GamePlayer)
    }

    companion object {

        private var mlistener: SelectPlayerDialogFragmentListener? = null
        /**
         * Held in the companion rather than the arguments bundle, so the list outlives any one
         * dialog and is replaced by the next newInstance call.
         */
        private var mplayers: List<GamePlayer?>? = null
        private var formatGameSelected: GameFormatGame? = null


        fun newInstance(
            colorClub: String,
            listener: SelectPlayerDialogFragmentListener?,
            players: List<GamePlayer?>?,
            formatGame: GameFormatGame?
        ): GameGolfSelectPlayersDialogFragment {
            val dialogFragment = GameGolfSelectPlayersDialogFragment()
            val bundle = Bundle()
            bundle.putString("colorClub", colorClub)
            dialogFragment.arguments = bundle

            mlistener = listener
            mplayers = players
            formatGameSelected = formatGame
            return dialogFragment
        }
    }
}
