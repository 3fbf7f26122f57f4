package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in the app's thin display font (the font file isn't in the project: the default
 * font is used).
 */
public class EditViewSFUIDisplayThin extends EditText {

    public EditViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
