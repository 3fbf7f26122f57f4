/*
 * Gives the club's fragments their shared state and helpers. onCreate takes the ClubContext from
 * the application, and setupClubInfo then reads the club colour from it. The message, progress and
 * date helpers all use the host activity. The date picker hands back a zero-based month, and
 * getStringDateFormat turns it into the service's yyyy-MM-dd text. showProgressDialog only works
 * once a subclass has set mProgressView.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;

/**
 * What the club's fragments share: the ClubContext, the club's colour, the progress view and the
 * messages, the date picker and the dates as the service writes them.
 */
@EFragment
public abstract class ClubBaseFragment extends Fragment {

    /**
     * Both date helpers format with Locale.US, so the digits stay ASCII whatever the device
     * language.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    protected ClubContext mContext;
    protected String colorClub;
    protected ViewGroup parentClubLayout;
    protected View mProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before any view is bound, so init and setupClubInfo can read it; setupClubInfo
        // called before onCreate would find a null context.
        mContext = ((ClubApplication) getActivity().getApplication()).getContext();
    }

    /**
     * Run once the views are bound.
     */
    @AfterViews
    protected void init() {
    }

    protected void setupClubInfo() {
        colorClub = mContext.getClubColor();
    }

    @UiThread
    protected void showProgressDialog(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @UiThread
    protected void showDialogResponse(String message) {
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @UiThread
    protected void showToastMesagge(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    protected void showTimePickerDialog(DateDialogFragmentListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(getActivity(), (view, year, month, day) -> listener.onDateSelected(year, month, day),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Today, as the service writes dates.
     */
    protected String getServerDateFormat() {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    protected String getStringDateFormat(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar.set keeps the current time of day, and the month is zero-based: month 0 and day
        // 5 format as -01-05 after the year. Calendar is lenient, so day 32 of month 0 rolls over
        // to -02-01.
        date.set(year, month, day);
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date.getTime());
    }
}
