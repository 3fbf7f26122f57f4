/*
 * A plain ImageView subclass with the constructors for code and for XML inflation, and no behavior
 * of its own.
 */
package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClubImage extends ImageView {

    public ClubImage(Context context) {
        super(context);
    }

    public ClubImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
