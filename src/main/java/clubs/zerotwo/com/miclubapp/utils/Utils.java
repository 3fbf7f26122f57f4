package clubs.zerotwo.com.miclubapp.utils;

import android.text.TextUtils;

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
}
