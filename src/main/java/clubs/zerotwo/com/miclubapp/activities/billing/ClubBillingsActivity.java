package clubs.zerotwo.com.miclubapp.activities.billing;

import android.app.Activity;
import android.os.Bundle;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.HashMap;

import clubs.zerotwo.com.miclubapp.fragments.main.ClubBillingsFragment;

/**
 * The billing module's screen: it holds the billing list, opened on the bill its intent's
 * idElement names, if any.
 */
@EActivity
public class ClubBillingsActivity extends Activity {

    @Extra
    String idElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("idElement", idElement);
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, ClubBillingsFragment.newInstance(values)).commit();
        }
    }
}
