/*
 * Runs the app's start-up flow. loadClub fetches the club's system parameters in the background.
 * showStart then either shows the welcome text and module list for the stored member, or reveals
 * the login form. The login button checks both fields and sends the encrypted credentials from a
 * background thread, and the returned member goes through the same showStart. Tapping a module
 * builds its screen's intent from the module type, and a game returned by the new-game flow opens
 * on its results. The background methods hand their results to the UI-thread method showStart
 * instead of touching views themselves.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingsActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.GameGolfSelectClubActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create.GameGolfGroupsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames.GameGolfMyGamesActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results.GameGolfResultsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.billing.BillingModuleContext;

/**
 * The app's start: loads the club's parameters, logs the member in when nobody is stored, then
 * lists the club's modules and opens the screen of the one tapped.
 */
@EActivity(R.layout.activity_launcher)
public class LauncherActivity extends Activity {

    /** The request of a module's screen: only the new game's hands a result (IDGame) back. */
    static final int MODULE = 1;

    @Bean
    ClubServiceClient service;

    @ViewById
    TextView launcherStatus;
    @ViewById
    View launcherLogin;
    @ViewById
    EditText launcherUser;
    @ViewById
    EditText launcherPassword;
    @ViewById
    ListView launcherModules;

    /**
     * showStart keeps this list in step with the list's adapter, so the position of an item click
     * indexes the same module.
     */
    List<ClubAppModule> modules = new ArrayList<>();

    private ClubContext getClubContext() {
        return ((ClubApplication) getApplication()).getContext();
    }

    @AfterViews
    void start() {
        // Runs once the views are bound, so the views that showStart sets already exist.
        loadClub();
    }

    @Background
    void loadClub() {
        try {
            // If fetching the parameters throws, the stored member is not read, and the login form
            // shows with the error instead.
            service.getSystemParameters(null);
            // A null member, meaning nobody is stored, makes showStart show the login form.
            showStart(getClubContext().getMemberInfo(null), null);
        } catch (Exception e) {
            showStart(null, errorText(e));
        }
    }

    @Click
    void launcherLoginButton() {
        String user = launcherUser.getText().toString();
        String password = launcherPassword.getText().toString();
        // An empty field stops here with a message, and no request is made.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            launcherStatus.setText(R.string.launcher_missing_fields);
            return;
        }
        login(user, password);
    }

    /**
     * The login data goes encrypted, as the service reads it: {"Usuario": …, "Clave": …}.
     */
    @Background
    void login(String user, String password) {
        try {
            // Each value is quoted and escaped before the JSON text is encrypted by SCManager,
            // whose key ClubApplication sets at start-up.
            String loginInfo = SCManager.getInstance().ednc(
                    "{\"Usuario\":" + quote(user) + ",\"Clave\":" + quote(password) + "}");
            showStart(service.login(loginInfo), null);
        } catch (Exception e) {
            showStart(null, errorText(e));
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * for each quote would be doubled as well. Example: the input a\"b becomes "a\\\"b".
     */
    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private String errorText(Exception e) {
        // Falls back to the generic launcher_error text when the exception has no message.
        return TextUtils.isEmpty(e.getMessage()) ? getString(R.string.launcher_error) : e.getMessage();
    }

    @UiThread
    void showStart(ClubMember member, String error) {
        if (member == null) {
            launcherLogin.setVisibility(View.VISIBLE);
            // A given error replaces the login prompt.
            launcherStatus.setText(error != null ? error : getString(R.string.launcher_login));
            return;
        }
        launcherLogin.setVisibility(View.GONE);
        launcherStatus.setText(getString(R.string.launcher_welcome, member.memberName));
        // The modules are read again from ClubContext on each successful start, instead of being
        // kept from an earlier call.
        modules = getClubContext().getAppModules();
        List<String> names = new ArrayList<>();
        for (ClubAppModule module : modules) {
            names.add(module.name);
        }
        launcherModules.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @ItemClick
    void launcherModules(int position) {
        // position indexes modules directly, because the adapter holds one name per module in the
        // same order.
        Intent intent = intentFor(modules.get(position));
        if (intent != null) {
            startActivityForResult(intent, MODULE);
        }
    }

    /** The game the new game's screens created: its results open, from the configuration. */
    @OnActivityResult(MODULE)
    void onModuleResult(int resultCode, @OnActivityResult.Extra("IDGame") String idGame) {
        if (resultCode == RESULT_OK) {
            // The play context must hold the game before GameGolfResultsActivity starts.
            GameGolfManagerPlayGameContext.Companion.getInstance().initPlayContext(idGame);
            startActivity(new Intent(this, GameGolfResultsActivity.class).putExtra("fromConfig", true));
        }
    }

    /**
     * The screen of a module, by the module's type; null for a module this app has no screen of.
     */
    Intent intentFor(ClubAppModule module) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (module.typeModule == null) {
            return null;
        }
        switch (module.typeModule) {
            case "Facturas":
                // The module's id is stored in BillingModuleContext before the billing screen's
                // intent is returned.
                BillingModuleContext.getInstance().setIdModuleSelected(module.id);
                return new Intent(this, ClubBillingsActivity_.class);
            case "GolfMisJuegos":
                return new Intent(this, GameGolfMyGamesActivity.class);
            case "GolfMisGrupos":
                return new Intent(this, GameGolfGroupsActivity.class);
            case "GolfNuevoJuego":
                // The create-game context is initialised before the first screen of the new-game
                // flow opens.
                GameGolfManagerCreateGameContext.Companion.getInstance().initCreateGameContext();
                return new Intent(this, GameGolfSelectClubActivity.class);
            default:
                return null;
        }
    }
}
