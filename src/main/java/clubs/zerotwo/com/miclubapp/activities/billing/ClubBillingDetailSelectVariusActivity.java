package clubs.zerotwo.com.miclubapp.activities.billing;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import clubs.zerotwo.com.miclubapp.R;

/**
 * The bills chosen for payment (ids and numbers, comma-separated, in the same order). Choosing a
 * payment method belongs to the payment service, which this app doesn't have: the screen only
 * shows the chosen bills.
 */
@EActivity(R.layout.activity_club_billing_select_varius)
public class ClubBillingDetailSelectVariusActivity extends Activity {

    @Extra("BILLING_DETAIL_ID_PARAM")
    String ids;

    @Extra("BILLING_DETAIL_NUMBERS_PARAM")
    String numbers;

    @ViewById
    ListView selectedBillings;

    @AfterViews
    void init() {
        selectedBillings.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers.split(",")));
    }
}
