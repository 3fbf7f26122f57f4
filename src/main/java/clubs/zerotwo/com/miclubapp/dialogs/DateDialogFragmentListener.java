package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Told the date picked in a date dialog (month from 0, as Calendar counts).
 */
public interface DateDialogFragmentListener {
    void onDateSelected(int year, int month, int day);
}
