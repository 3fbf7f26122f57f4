package clubs.zerotwo.com.miclubapp.activities.billing;

import android.app.Activity;
import android.os.Bundle;

import org.androidannotations.annotations.EActivity;

import clubs.zerotwo.com.miclubapp.fragments.main.ClubBillingsFragment;

/**
 * The billing module's screen: it holds the billing list.
 */
@EActivity
public class ClubBillingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, ClubBillingsFragment.newInstance(null)).commit();
        }
    }
}
