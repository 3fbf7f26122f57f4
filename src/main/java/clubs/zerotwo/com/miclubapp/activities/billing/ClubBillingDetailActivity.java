/*
 * Shows the bill passed in the BILLING_DETAIL_PARAM extra at once. It then asks the service for
 * that bill's detail in the background and redraws the same views with the answer. If the request
 * fails, the passed bill stays on screen and the error is shown in a toast.
 */
package clubs.zerotwo.com.miclubapp.activities.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;

/**
 * A bill of the list, with its detail as the service gives it.
 */
@EActivity(R.layout.activity_club_billing_detail)
public class ClubBillingDetailActivity extends Activity {

    /**
     * The action name the service receives for the bill-detail request.
     */
    static final String SERVER_ACTION_BILLING_DETAIL = "getdetallefactura";

    @Extra("BILLING_DETAIL_PARAM")
    ClubBilling billing;

    @Bean
    ClubServiceClient service;

    @ViewById
    TextView billingNumber;
    @ViewById
    TextView billingValue;
    @ViewById
    TextView billingDetail;

    @AfterViews
    void init() {
        // Showing the extra first fills the screen while loadDetail's request is pending.
        showBilling(billing);
        loadDetail();
    }

    @Background
    void loadDetail() {
        ClubContext context = ((ClubApplication) getApplication()).getContext();
        try {
            // Needs a stored member, because the id sent is the one from getMemberInfo. The bill's
            // period and id and the current club go with it.
            showBilling(service.getBillingDetail(SERVER_ACTION_BILLING_DETAIL, context.getMemberInfo(null).idMember,
                    billing.period, billing.id, context.getCurrentIdClub()));
        } catch (Exception e) {
            // Falls back to the conection_error text when the exception has no message.
            showError(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.conection_error) : e.getMessage());
        }
    }

    @UiThread
    void showBilling(ClubBilling shown) {
        // A null answer keeps what is already shown.
        if (shown != null) {
            billingNumber.setText(shown.number);
            billingValue.setText(shown.value);
            billingDetail.setText(shown.detail);
        }
    }

    @UiThread
    void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
