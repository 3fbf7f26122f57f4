/*
 * Base class for screens that show the club's colour, a loading view and dialogs. A subclass calls
 * setContentView, assigns parentClubLayout, loading and parentViews, and then calls setupClubInfo.
 * setupClubInfo can reload the club's parameters on a background thread before painting on the
 * main thread. showLoading swaps the loading view with the screen's views. The
 * showMessageOneButton overloads fill in the OK button, no listener and a cancelable dialog.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;

import java.util.Calendar;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.utils.Utils;

/**
 * The base of the golf screens: the club's colour, the loading view shown in place of the
 * screen's views, and the messages and the date picker they show. The screens set the views after
 * setContentView, as properties or through the setters.
 */
public class KTClubesActivity extends Activity {

    /**
     * Any of the three views may stay null. showLoading checks the two it uses, while paintClub
     * passes parentClubLayout to Utils.setColor as it is.
     */
    private View loading;
    private ViewGroup parentViews;
    private ViewGroup parentClubLayout;

    public interface DateListener {
        void onDateSelected(int year, int month, int dayOfMonth);
    }

    public String getColorClub() {
        // Read from the application's ClubContext on each call, so a colour reloaded by
        // setupClubInfo appears on the next paint.
        return ((ClubApplication) getApplication()).getContext().getClubColor();
    }

    public View getLoading() {
        return loading;
    }

    public void setLoading(View loading) {
        this.loading = loading;
    }

    public ViewGroup getParentViews() {
        return parentViews;
    }

    public void setParentViews(ViewGroup parentViews) {
        this.parentViews = parentViews;
    }

    public ViewGroup getParentClubLayout() {
        return parentClubLayout;
    }

    public void setParentClubLayout(ViewGroup parentClubLayout) {
        this.parentClubLayout = parentClubLayout;
    }

    /**
     * Paints the club's colour on parentClubLayout; forceDownload first reloads the club's
     * parameters from the club service (a failure keeps the stored ones). The callback, if any,
     * runs after the painting.
     */
    public void setupClubInfo(boolean forceDownload, Runnable callback) {
        if (!forceDownload) {
            paintClub(callback);
            return;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The service call runs off the main thread. Whether it succeeds or throws, the painting
        // and the callback are then posted back, so in this branch the callback runs on the main
        // thread.
        BackgroundExecutor.execute(() -> {
            try {
                ClubServiceClient_.getInstance_(this).getSystemParameters(null);
            } catch (Exception e) {
                // the stored parameters stay
            }
            mainThread.post(() -> paintClub(callback));
        });
    }

    private void paintClub(Runnable callback) {
        Utils.setColor(parentClubLayout, getColorClub());
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The two views always take opposite visibility, so the screen's views are hidden while
     * loading shows and come back when it hides.
     */
    public void showLoading(boolean show) {
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (parentViews != null) {
            parentViews.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public void showDialogResponse(String message) {
        // The shortest overload: R.string.dialog_ok as the button, no listener, and a cancelable
        // dialog.
        showMessageOneButton(message, R.string.dialog_ok);
    }

    public void showMessageOneButton(String message, int button) {
        showMessageOneButton(message, button, null);
    }

    public void showMessageOneButton(String message, int button, AlertMessageDialogFragmentListener listener) {
        showMessageOneButton(message, button, listener, true);
    }

    public void showMessageOneButton(String message, int button, AlertMessageDialogFragmentListener listener,
                                     boolean cancelable) {
        // The positive button calls onAccept. Pressing back, possible only when cancelable,
        // cancels the dialog and calls doButtonNegative. Neither runs without a listener.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> {
                    if (listener != null) {
                        listener.onAccept();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.doButtonNegative();
                    }
                })
                .show();
    }

    public void showMessageImage(String message, String button, int image,
                                 AlertImagenTextDialogFragment.AlertImageDialogFragmentListener listener,
                                 boolean cancelable) {
        // newInstance keeps the listener in the dialog class's companion, so a later image dialog
        // replaces it for this one too.
        AlertImagenTextDialogFragment dialog = AlertImagenTextDialogFragment.newInstance(message, button, image, listener);
        dialog.setCancelable(cancelable);
        dialog.show(getFragmentManager(), "dialog_image");
    }

    /**
     * A date picker opened on today; the date picked goes to the listener (month from 0).
     */
    public void showTimePickerDialog(DateListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> listener.onDateSelected(year, month, dayOfMonth),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
