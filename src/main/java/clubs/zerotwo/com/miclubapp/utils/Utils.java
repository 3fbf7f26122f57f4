package clubs.zerotwo.com.miclubapp.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.text.DecimalFormat;

public class Utils {

    /**
     * The one rule of KTUtils.checkShowServiceField: "S" (any case) is true.
     */
    public static boolean checkShowServiceField(String value) {
        return KTUtils.checkShowServiceField(value);
    }

    /**
     * The service's text when it sends one, else the app's own.
     */
    public static String getStringText(String defaultText, String serviceText) {
        return TextUtils.isEmpty(serviceText) ? defaultText : serviceText;
    }

    /**
     * A price with thousands separators; with decimals (two) only when the module allows them.
     */
    public static String getPriceValueNotDecimalBillings(double value, boolean showDecimal) {
        return new DecimalFormat(showDecimal ? "#,##0.00" : "#,##0").format(value);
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
