package clubs.zerotwo.com.miclubapp;

import android.app.Application;

import clubs.zerotwo.com.miclubapp.managers.SCManager;

/**
 * The app's Application: it holds the one ClubContext of the club and its member.
 */
public class ClubApplication extends Application {

    private ClubContext context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = new ClubContext(this);
        SCManager.getInstance().setKey(context.getSetting(ClubContext.SETTING_SC_KEY, getString(R.string.sc_key)));
    }

    public ClubContext getContext() {
        return context;
    }
}
