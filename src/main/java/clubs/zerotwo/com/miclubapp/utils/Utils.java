package clubs.zerotwo.com.miclubapp.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Utils {

    /**
     * The service's text when it sent one, else the app's own.
     */
    public static String getStringText(String defaultText, String serviceText) {
        return TextUtils.isEmpty(serviceText) ? defaultText : serviceText;
    }

    /**
     * Paints the club's colour (#RRGGBB) on the buttons under parent; no colour leaves them as
     * they are.
     */
    public static void setColor(ViewGroup parent, String colorClub) {
        if (parent == null || TextUtils.isEmpty(colorClub)) {
            return;
        }
        int color = Color.parseColor(colorClub);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Button) {
                child.setBackgroundColor(color);
            } else if (child instanceof ViewGroup) {
                setColor((ViewGroup) child, colorClub);
            }
        }
    }
}
