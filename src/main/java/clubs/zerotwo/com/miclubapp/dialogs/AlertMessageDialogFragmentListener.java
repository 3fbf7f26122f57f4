package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * What a message's dialog reports: its button (onAccept, by default the positive action) or its
 * dismissal (doButtonNegative). A listener overrides only what it needs.
 */
public interface AlertMessageDialogFragmentListener {

    default void onAccept() {
        doButtonPositive();
    }

    default void doButtonPositive() {
    }

    default void doButtonNegative() {
    }
}
