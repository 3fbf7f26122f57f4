/*
 * Shows the outside-player form in an AlertDialog painted in the club's colour, and reports a
 * confirmed entry to the listener given to newInstance. With a null listener, confirm only closes
 * the dialog.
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

/**
 * The form of an outside player: name, document, email, handicap (a whole number) and cellphone.
 * Create hands the texts to the listener once name, document, email and handicap are filled.
 */
class GameGolfNewPlayerDialogFragment : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always puts colorClub. A bundle without it throws here, and no bundle at all
        // leaves the colour null.
        val colorClub = arguments?.let { it.getString("colorClub")!! }
        val builder = AlertDialog.Builder(activity)
        // It is inflated with no parent, so the AlertDialog sets the layout params, which is why
        // the lint check is suppressed.
        val dialogView: View = activity.layoutInflater.inflate(R.layout.dialog_gamegolf_new_player, null)

        val name = dialogView.findViewById<EditText>(R.id.name)
        val document = dialogView.findViewById<EditText>(R.id.document)
        val email = dialogView.findViewById<EditText>(R.id.email)
        val handicap = dialogView.findViewById<EditText>(R.id.handicap)
        val cellphone = dialogView.findViewById<EditText>(R.id.cellphone)

        Utils.setColor(dialogView.findViewById<View>(R.id.parentLayout) as ViewGroup, colorClub)

        dialogView.findViewById<Button>(R.id.cancel).setOnClickListener { dismiss() }
        dialogView.findViewById<Button>(R.id.confirm).setOnClickListener {
            // && stops at the first field that fails its check, so later fields are not checked.
            // On any failure the dialog stays open and nothing is sent.
            if (name.checkField() && document.checkField() && email.checkField() && handicap.checkField()) {
                dismiss()
                // Cellphone is optional and may be empty. The handicap goes out as the typed text,
                // and turning it into a number is left to the listener.
                mlistener?.createPlayer(name.text.toString(), document.text.toString(), email.text.toString(),
                    handicap.text.toString(), cellphone.text.toString())
            }
        }

        builder.setView(dialogView)
        return builder.create()
    }

    interface AlerttNewPlayerDialogFragmentListener {
        fun createPlayer(name: String, cc: String, email: String, handicap: String, cellphone: String)
    }

    companion object {

        /**
         * Held in the companion like the other golf dialogs' listeners: the latest newInstance's.
         */
        private var mlistener: AlerttNewPlayerDialogFragmentListener? = null

        fun newInstance(
            colorClub: String,
            listener: AlerttNewPlayerDialogFragmentListener?
        ): GameGolfNewPlayerDialogFragment {
            val dialogFragment = GameGolfNewPlayerDialogFragment()
            val bundle = Bundle()
            bundle.putString("colorClub", colorClub)
            dialogFragment.arguments = bundle

            // This overwrites the listener of any dialog still shown.
            mlistener = listener
            return dialogFragment
        }
    }
}
