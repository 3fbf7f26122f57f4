/*
 * Shows a dialog where the user types a handicap percentage, then passes the text back through a
 * listener. Create it with newInstance, which puts the club colour into the arguments read again
 * in onCreateDialog. newInstance also stores the listener in a companion field shared by every
 * instance, so the most recent call decides who is told.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.utils.checkField
import clubs.zerotwo.com.miclubapp.utils.Utils

class GameGolfPercentHandicapDialogFragment : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are null unless newInstance set them, which leaves the colour null. A bundle
        // without colorClub makes the !! throw.
        val colorClub = arguments?.let { it.getString("colorClub")!! }
        val builder = AlertDialog.Builder(activity)
        val inflater = activity?.layoutInflater
        val dialogView: View = inflater!!.inflate(R.layout.dialog_gamegolf_percent_handicap, null)

        val closeBtn = dialogView.findViewById<View>(R.id.cancel) as Button
        val addBtn = dialogView.findViewById<View>(R.id.confirm) as Button
        val handicapEd = dialogView.findViewById<View>(R.id.handicap) as EditText

        val parent = dialogView.findViewById<View>(R.id.parentLayout) as ViewGroup
        Utils.setColor(parent, colorClub)

        closeBtn.setOnClickListener { dismiss() }

        addBtn.setOnClickListener {
            // Nothing happens while checkField on the input returns false. Otherwise the dialog
            // closes first and the raw text is passed on; with no listener it only closes.
            if (handicapEd.checkField()) {
                dismiss()
                mlistener?.addPercent(handicapEd.text.toString())
            }
        }

        builder.setView(dialogView)
        val dialog = builder.show()
        // The transparent background and 0.8 dim are applied after show. Any failure is ignored,
        // so the dialog is still returned.
        try {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setDimAmount(0.8f)
        } catch (e: Exception) {
        }

        return dialog
    }

    interface SelectPercentDialogFragmentListener {
        fun addPercent(handicap: String)
    }

    companion object {

        /**
         * A single slot serves all instances and is replaced on each newInstance call.
         */
        private var mlistener: SelectPercentDialogFragmentListener? = null

        fun newInstance(
            colorClub: String,
            listener: SelectPercentDialogFragmentListener?
        ): GameGolfPercentHandicapDialogFragment {
            val dialogFragment = GameGolfPercentHandicapDialogFragment()
            val bundle = Bundle()
            bundle.putString("colorClub", colorClub)
            dialogFragment.arguments = bundle

            mlistener = listener
            return dialogFragment
        }
    }

}
