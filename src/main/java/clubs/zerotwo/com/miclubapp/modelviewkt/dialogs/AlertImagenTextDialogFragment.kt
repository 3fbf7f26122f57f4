/*
 * Builds an alert dialog from the arguments newInstance stores: the image resource becomes the
 * icon, the message becomes the title, and the button text labels the positive button. Both the
 * positive button and a cancel report to the listener kept in the companion, which is not part of
 * the arguments.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle

/**
 * A message with an image and one button.
 */
class AlertImagenTextDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was not made through newInstance, because newInstance is what
        // sets the arguments.
        val args = arguments!!
        return AlertDialog.Builder(activity)
            .setIcon(args.getInt("image"))
            .setTitle(args.getString("message"))
            .setPositiveButton(args.getString("button")) { _, _ -> mlistener?.doButtonPositive() }
            .create()
    }

    /**
     * Reached on back or another cancel. The positive button dismisses the dialog without passing
     * through here, so only one listener method runs per dialog.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        mlistener?.doButtonNegative()
    }

    interface AlertImageDialogFragmentListener {
        fun doButtonPositive()
        fun doButtonNegative()
    }

    companion object {

        /**
         * Held in the companion like the other dialogs' listeners: the latest newInstance's.
         */
        private var mlistener: AlertImageDialogFragmentListener? = null

        @JvmStatic
        fun newInstance(
            message: String,
            button: String,
            image: Int,
            listener: AlertImageDialogFragmentListener?
        ): AlertImagenTextDialogFragment {
            val dialogFragment = AlertImagenTextDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            bundle.putString("button", button)
            bundle.putInt("image", image)
            dialogFragment.arguments = bundle
            mlistener = listener
            return dialogFragment
        }
    }
}
