/*
 * Shows the member's billings for the selected billing module in a sectioned list, with pending
 * and records tabs, a family filter, a date searcher, paging and a pay-several-bills flow. Loading
 * is a chain: onCreateView queues getUIBillings, getConfig fetches the screen config in the
 * background, setupConfig applies it on the UI thread, getBillings requests one page, and
 * showBillings rebuilds the rows on the UI thread. Every page received is appended to the shared
 * categories list. cleanList empties that list and resets a page counter. Tab, filter and search
 * actions call it before requesting again. Selections are stored on the ClubBilling objects
 * themselves, so the pay button and the total read them back from categories.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailSelectVariusActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionsBillingAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.billing.BillingModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingCategory;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingShowMore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@EFragment(R.layout.fragment_club_billing_list)
public class ClubBillingsFragment extends ClubBaseFragment implements ClubListSectionsBillingAdapter.BillingListener{

    /**
     * onTabSelected takes these values. PENDING_STATE sets tabSelected to 0 and RECORDS_STATE sets
     * it to 1.
     */
    public static final String PENDING_STATE = "1";
    public static final String RECORDS_STATE = "2";

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.serviceProgress)
    View mServiceProgressView;

    @ViewById(R.id.listView)
    ListView listView;

    @Bean
    ClubServiceClient service;

    //Header
    @ViewById(R.id.totalView)
    ViewGroup totalView;

    @ViewById(R.id.totalValue)
    TextView totalValue;

    @ViewById(R.id.totalLabel)
    TextView totalLabel;

    @ViewById(R.id.bPayInGroup)
    Button bPayInGroup;

    @ViewById(R.id.selectAllParent)
    ViewGroup selectAllParent;

    @ViewById(R.id.selectAllCheckbox)
    CheckBox selectAllCheckbox;

    @ViewById(R.id.selectText)
    TextView selectText;

    //Family View
    @ViewById(R.id.familyFilter)
    ViewGroup familyFilter;

    @ViewById(R.id.switchFamilyFilter)
    Switch switchFamilyFilter;

    @ViewById(R.id.switchText)
    TextView switchText;

    //Tab View
    @ViewById(R.id.tabLayout)
    ViewGroup tabLayout;

    @ViewById(R.id.bTab2)
    LinearLayout bTabPending;

    @ViewById(R.id.bTab3)
    LinearLayout bTabRecords;

    @ViewById(R.id.tTab2)
    TextView tTabPending;

    @ViewById(R.id.tTab3)
    TextView tTabRecords;

    //SearchView
    @ViewById(R.id.searchView)
    LinearLayout searchView;

    @ViewById(R.id.setEntryDate)
    EditViewSFUIDisplayThin setEntryDate;

    @ViewById(R.id.setExitDate)
    EditViewSFUIDisplayThin setExitDate;

    /**
     * Date range sent with requests when the current tab's date searcher is not hidden. The
     * pickers fill it, or setupConfig fills it with today's date, and bSearch needs at least one
     * of the two to be non-empty.
     */
    String sStartDate;
    String sEndDate;

    //Vars for request
    ClubMember mMember;
    /**
     * Set from the config in setupConfig. The switch state is sent, and the family tag shown, only
     * while this is true.
     */
    boolean isShowFamilyFilter = false;
    /**
     * 0 is the pending tab and 1 is records. getBillings uses it to choose the endpoint name, the
     * page counter and the hide-date flag.
     */
    int tabSelected = 0;

    //Pager
    boolean showMore;
    /**
     * Index of the next page to request for each tab. getBillings sends 0 first, then 1, and so
     * on. A counter advances only after a request that threw nothing, so a failed page is asked
     * for again.
     */
    int pagepending = 0;
    int pagerecords = 0;

    /**
     * Filled from the fragment arguments in onCreate. While showDetail is true, each showBillings
     * looks for this id among the loaded billings and opens its detail once it is found.
     */
    private String idElement;
    private boolean showDetail;
    /**
     * Becomes true when the config has a non-empty lateralImage, and is copied onto every billing
     * row in showBillings.
     */
    boolean showImage;

    /**
     * Sends the whole billing as an extra, so ClubBilling must be Serializable or Parcelable for
     * this putExtra overload to compile.
     */
    private void goToBilling(ClubBilling billing){
        Intent intent = new Intent(getActivity(), ClubBillingDetailActivity_.class);
        intent.putExtra("BILLING_DETAIL_PARAM", billing);
        startActivity(intent);
    }

    /**
     * Stays null when the config request failed. The readers that check it then fall back to
     * showing dates, totals and no check boxes.
     */
    ClubBillingConfig configBilling;

    /**
     * Gives the base fragment this layout's root and progress view for its helpers, then builds
     * the lists and adapter that showBillings and cleanList dereference.
     */
    @Override
    protected void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getUIBillings();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Background
    public void getUIBillings(){
        getConfig();
    }

    @Background
    public void getConfig(){
        // Without a member, neither the config nor any billings are requested.
        if(mMember == null){
            return;
        }

        //Get Info
        showProgressDialog(true);
        // An IllegalStateException is only printed. Connection and timeout errors show a generic
        // message, and server data errors show the server's own message.
        try {
            configBilling = service.getConfigBilling(moduleContext.getIdModuleSelected());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);

        // This runs even when the config request failed. setupConfig may fill sStartDate/sEndDate
        // with today's date, so it starts getBillings itself, on the UI thread after the views are
        // set, for the first request to use those dates.
        setupConfig();
    }

    /**
     * Builds the request from the current tab, filters and page counter, stores the reply in
     * billingResponse and posts showBillings to the UI thread.
     */
    @Background
    public void getBillings(){

        if(mMember == null){
            return;
        }

        //Set Parameter
        String initentry = "";
        String finentry = "";
        String requestEntry = "";

        String stateEntry = "";
        int page = 0;
        // Defaults to true, so with no config the chosen dates are always sent.
        boolean showTodayDatesSearchBar = true;

        //Get Page && Filters
        if(tabSelected == 0){
            //Pendings
            page = pagepending;
            stateEntry = "getfacturav2";

            if(configBilling != null){
                // The config flag hides the searcher, so it is inverted. For example, with
                // hideDateSearcherPending switched on, the pending request sends the empty
                // initentry and finentry.
                showTodayDatesSearchBar = !Utils.checkShowServiceField(configBilling.hideDateSearcherPending);
            }

        }else{
            //Records
            page = pagerecords;
            stateEntry = "getfacturahistorial";

            if(configBilling != null){
                showTodayDatesSearchBar = !Utils.checkShowServiceField(configBilling.hideDateSearcherRecords);
            }
        }

        //Check Filters
        if(isShowFamilyFilter){
            // With the filter hidden, requestEntry stays empty.
            requestEntry = switchFamilyFilter.isChecked() ? "S" : "N";
        }

        //Request
        showProgressDialog(true);
        try {

            //Show Date
            if(showTodayDatesSearchBar){
                billingResponse = service.getUserBillings(stateEntry, sStartDate , sEndDate, requestEntry, page + "", moduleContext.getIdModuleSelected());
            }
            //Hidden date
            else{
                billingResponse = service.getUserBillings(stateEntry, initentry , finentry, requestEntry, page + "", moduleContext.getIdModuleSelected());
            }

            //Increment Page
            if(tabSelected == 0){
                pagepending++;
            }else{
                pagerecords++;
            }

            showBillings();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showToastMesagge(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Runs on the UI thread after getConfig. It ends with getBillings even when configBilling is
     * null, in which case the views keep their layout defaults.
     */
    @UiThread
    public void setupConfig(){
        // Today's date is filled in only when both dates are still empty, so dates the user picked
        // earlier are kept.
        if(configBilling != null){

            //Select all and Total
            showInitInterfaceSelectAll();

            //Search bar
            searchView.setVisibility(configBilling.showSearchView() ? View.VISIBLE : View.GONE);

            //Init field
            if(TextUtils.isEmpty(sStartDate) &&
                    TextUtils.isEmpty(sEndDate) &&
                    Utils.checkShowServiceField(configBilling.showTodayDatesSearchBar)){

                //Set today
                sEndDate = sStartDate = getServerDateFormat();

                //Set value
                setEntryDate.setText(sStartDate);
                setExitDate.setText(sEndDate);
            }

            //Family Filter
            isShowFamilyFilter = Utils.checkShowServiceField(configBilling.showFamilyFilter);
            familyFilter.setVisibility(isShowFamilyFilter ? View.VISIBLE : View.GONE);
            switchText.setText(Utils.getStringText(getString(R.string.billing_show_family_consume), configBilling.labelFamilyFilter));

            //Tab section
            tabLayout.setVisibility(Utils.checkShowServiceField(configBilling.showTabSections) ? View.VISIBLE : View.GONE);
            tTabPending.setText(Utils.getStringText(getString(R.string.billing_pending_section), configBilling.labelPendingTab));
            tTabRecords.setText(Utils.getStringText(getString(R.string.billing_records_section), configBilling.labelRecordTab));

            //Default Pending Select
            if(Utils.checkShowServiceField(configBilling.showTabSections)){
                selectTabPendingsVisual();
            }

            //Show more
            showMore = Utils.checkShowServiceField(configBilling.allowPaging);

            //Lateral Image
            if(!TextUtils.isEmpty(configBilling.lateralImage)){
                showImage = true;
            }

        }
        getBillings();
    }

    /**
     * Affects only the pending tab. With select-all on, the pay button stays hidden and the intro
     * text fills the total row until checkBillsAndShowTotal finds a sum above zero. Otherwise the
     * value and label are shown, and showBillings fills them with the server total.
     */
    private void showInitInterfaceSelectAll(){
        if(tabSelected == 0){

            //Select All
            if(Utils.checkShowServiceField(configBilling.allowSelectAll)){

                //Button
                bPayInGroup.setText(getString(R.string.pay_button));
                bPayInGroup.setVisibility(View.GONE);

                //Text
                totalView.setVisibility(View.VISIBLE);
                totalValue.setVisibility(View.GONE);
                totalLabel.setVisibility(View.VISIBLE);
                totalLabel.setText(configBilling.introPayText);

                selectAllParent.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(configBilling.selectDeselectAllText)){
                    selectText.setText(configBilling.selectDeselectAllText);
                }

            }
            //Default
            else{
                totalView.setVisibility(View.VISIBLE);
                totalValue.setVisibility(View.VISIBLE);
                totalLabel.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Appends the new page's categories to the accumulated ones and rebuilds every row from all of
     * them. Pages are therefore merged, not replaced, until cleanList runs.
     */
    @UiThread
    public void showBillings(){

        if(billingResponse != null){

            //Update Categories
            categories.addAll(billingResponse.categories);

            // With select-all disabled, or no config, the pending tab shows the server total. The
            // total row is hidden when the response has no total value.
            if(tabSelected == 0 && (configBilling == null || !Utils.checkShowServiceField(configBilling.allowSelectAll))){
                totalView.setVisibility(TextUtils.isEmpty(billingResponse.totalValue) ? View.GONE : View.VISIBLE);
                totalValue.setText(billingResponse.totalValue);
                totalLabel.setText(Utils.getStringText(getString(R.string.total),billingResponse.totalLabel));
            }

        }

        //Show detail billing
        if(showDetail){

            // The search covers every page loaded so far. The flag is cleared only on a match, so
            // later pages keep being searched.
            ClubBilling billingFound = findBillingById(idElement);
            if(billingFound != null){
                showDetail = false;
                goToBilling(billingFound);
            }
        }

        //Refresh
        mListablesFilter.clear();
        mSectionsListFilter.clear();

        //Filling Listable Items
        for(ClubBillingCategory category : categories){

            //Groupped by title
            if(mSectionsListFilter.containsKey(category.name)){

                // Categories with the same name are merged into one section. For example, "A" with
                // two bills on page 0 and "A" with one bill on page 1 make one "A" header with
                // three rows. The LinkedHashMap keeps the order in which names first appear.
                List<ClubBilling> oldBillings = mSectionsListFilter.get(category.name);
                oldBillings.addAll(category.billings);

            }else{
                // Copying matters: a later addAll for the same name then grows this copy and not
                // the category's own billings list.
                List<ClubBilling> billings = new ArrayList<>(category.billings);
                mSectionsListFilter.put(category.name, billings);
            }

        }

        //Validate if we have a section to show
        if(mSectionsListFilter.keySet().size() > 0){

            for(String key : mSectionsListFilter.keySet()){

                List<ClubBilling> sectionBillings = mSectionsListFilter.get(key);
                if(sectionBillings != null){

                    //Add Category Name
                    mListablesFilter.add(new ClubBillingCategory(key));

                    //Add List
                    for (ClubBilling item : sectionBillings){
                        // The lateral image and text settings are copied onto each billing row.
                        item.showImageDetail = showImage;
                        item.imageCellDesc = configBilling != null ? configBilling.lateralImage : null;
                        item.textCellDesc = configBilling != null ? configBilling.lateralText : null;
                        mListablesFilter.add(item);
                    }

                }

            }

        }

        //Add last row
        ClubBillingShowMore billingShowMore = new ClubBillingShowMore();
        mListablesFilter.add(billingShowMore);

        //Refresh
        if(mAdapter != null){
            // Check boxes appear only on the pending tab, and only when the config allows
            // select-all.
            mAdapter.setShowCheck((tabSelected == 0 && configBilling != null && Utils.checkShowServiceField(configBilling.allowSelectAll)));
            mAdapter.setShowMore(showMore);
            mAdapter.setShowTagFamily((isShowFamilyFilter && switchFamilyFilter.isChecked()));
            mAdapter.notifyDataSetChanged();
        }
    }

    ClubListSectionsBillingAdapter mAdapter;
    /**
     * Flat row list given to the adapter: section headers, billings and the trailing show-more
     * row.
     */
    List mListablesFilter;
    Map<String, List<ClubBilling>> mSectionsListFilter;
    /**
     * Every category received since the last cleanList. It is the source for the rows, the detail
     * lookup, the selections and the pay total.
     */
    List<ClubBillingCategory> categories;
    ClubBillingResponse billingResponse;
    /**
     * Must run before the first showBillings or cleanList, which dereference these lists; init
     * calls it.
     */
    public void setupAdapter(){

        //Filling Items
        categories = new ArrayList<>();

        //Setup sections and listable
        mListablesFilter = new ArrayList<>();
        mSectionsListFilter = new LinkedHashMap<>();

        //Setup Adapter
        mAdapter = new ClubListSectionsBillingAdapter(getActivity(), mListablesFilter, colorClub,R.layout.item_access_section_header_cell, R.layout.item_billing_cell, R.layout.item_billing_bottom, this);
        listView.setAdapter(mAdapter);
    }

    /**
     * Linear search in category order that returns the first billing whose id equals idBilling. A
     * null argument matches nothing.
     */
    private ClubBilling findBillingById(String idBilling){

        if(categories == null){
            return null;
        }

        for(ClubBillingCategory category : categories){

            //Verify Billings
            if(category == null || category.billings == null){
                continue;
            }

            //Looking for Billing
            for(ClubBilling billing : category.billings){
                if(billing.id.equals(idBilling)){
                    return billing;
                }
            }
        }

        return null;
    }

    /**
     * Only the page counter of the tab selected at call time is reset. bTabPending and bTabRecords
     * call this before tabSelected changes, so it resets the counter of the tab being left.
     */
    private void cleanList(){

        //Reset Pager
        if(tabSelected == 0){
            pagepending = 0;
        }else{
            pagerecords = 0;
        }

        mListablesFilter.clear();
        mSectionsListFilter.clear();
        categories.clear();
    }

    /**
     * Only stores and shows the picked start date; no request is made until bSearch.
     */
    @Click
    public void setEntryDate()
    {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                sStartDate = getStringDateFormat(year,month,day);
                setEntryDate.setText(sStartDate);
            }
        });
    }

    @Click
    public void setExitDate(){
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                sEndDate = getStringDateFormat(year,month,day);
                setExitDate.setText(sEndDate);
            }
        });
    }

    /**
     * Refuses when both dates are empty. Otherwise it clears the list and requests page 0 of the
     * current tab, because cleanList resets the counter of the tab that is still selected.
     */
    @Click
    public void bSearch(){

        if(TextUtils.isEmpty(sStartDate) && TextUtils.isEmpty(sEndDate)){
            showToastMesagge(getString(R.string.fragment_billing_filter_error));
        }else{

            //Clean the list for the new values.
            cleanList();
            getBillings();
        }

    }

    /**
     * Only idElement is read from values. A non-empty id sets showDetail to true, and a null map
     * is treated as empty.
     */
    public static ClubBillingsFragment_ newInstance(HashMap<String, Object> values){

        ClubBillingsFragment_ fragment = new ClubBillingsFragment_();

        //Params
        if(values == null){
            values = new HashMap<>();
        }

        //Retrieve Values Parameters.
        Bundle args = new Bundle();
        String idElement = (String)values.get("idElement");
        //Only Detail is valid.
        boolean showDetail = false;
        if(!TextUtils.isEmpty(idElement)){
            showDetail = true;
            args.putString("idElement", idElement);
        }

        //Push Values
        args.putBoolean("showDetail", showDetail);
        fragment.setArguments(args);

        return fragment;
    }

    BillingModuleContext moduleContext;

    /**
     * Reads the flags written by newInstance, and gets the member and the module context that
     * every request needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Push Values
        showDetail = getArguments().getBoolean("showDetail");
        if(showDetail){
            idElement = getArguments().getString("idElement");
        }

        //Get User
        mMember = mContext.getMemberInfo(null);
        // Its getIdModuleSelected value is sent with both the config and the billings requests.
        moduleContext = BillingModuleContext.getInstance();
    }

    /**
     * pos indexes the flat row list. Only billing rows open a detail, so taps on headers and the
     * show-more row do nothing.
     */
    @Override
    public void onClickCell(int pos) {
        if(mListablesFilter != null && mListablesFilter.get(pos) instanceof ClubBilling){
            goToBilling((ClubBilling)mListablesFilter.get(pos));
        }
    }

    /**
     * The selection is stored on the billing object. The sections hold the same objects as
     * categories, so the pay total and bPayInGroup see it.
     */
    @Override
    public void onClickCheck(int pos, boolean isChecked) {
        if(mListablesFilter != null && mListablesFilter.get(pos) instanceof ClubBilling){
            ((ClubBilling)mListablesFilter.get(pos)).isSelected = isChecked;

            //Calculate the items selected to show the pay button.
            checkBillsAndShowTotal();
        }
    }

    /**
     * Requests the next page of the current tab. showBillings appends it to the rows already
     * shown.
     */
    @Override
    public void onClickShowMore() {
        getBillings();
    }

    /**
     * Joins the selected billings' ids and numbers into two comma lists in the same order. For
     * example, ids 10 and 12 with numbers F1 and F2 give "10,12" and "F1,F2".
     */
    @Click
    public void bPayInGroup(){

        if(categories == null){
            return;
        }

        //Setup Values to send in Payment
        String ids = "";
        String numbers = "";
        for(ClubBillingCategory category : categories){

            if(category.billings == null){
                continue;
            }

            for(ClubBilling billing : category.billings){
                if(billing.isSelected){
                    //Add Separator
                    if(!TextUtils.isEmpty(ids)){
                        ids += ",";
                        numbers += ",";
                    }
                    ids += billing.id;
                    numbers += billing.number;
                }
            }
        }

        //Go to the screen to select payment method.
        Intent intent = new Intent(getActivity(), ClubBillingDetailSelectVariusActivity_.class);
        intent.putExtra("BILLING_DETAIL_ID_PARAM", ids);
        intent.putExtra("BILLING_DETAIL_NUMBERS_PARAM", numbers);
        startActivity(intent);

    }

    /**
     * Sets every billing loaded so far, across all pages, to the checkbox state, then refreshes
     * the rows and the total.
     */
    @Click
    public void selectAllCheckbox(){

        if(categories == null){
            return;
        }

        for(ClubBillingCategory category : categories){

            if(category.billings == null){
                continue;
            }

            for(ClubBilling billing : category.billings){
                billing.isSelected = selectAllCheckbox.isChecked();
            }

        }

        //Refresh
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }

        //Check values to update the total button.
        checkBillsAndShowTotal();
    }

    /**
     * Adds up valueNumber for the selected billings, counting a value that fails to parse as 0.
     * For example, "1500.5" plus "abc" gives 1500.5. A zero sum hides the pay button and shows the
     * intro label. Any other sum shows the button with the formatted amount.
     */
    private void checkBillsAndShowTotal(){

        if(categories == null){
            return;
        }

        //Sum of total values Selected
        double sum = 0;
        for(ClubBillingCategory category : categories){

            if(category.billings == null){
                continue;
            }

            for(ClubBilling billing : category.billings){
                if(billing.isSelected){
                    double value = 0;
                    try{
                        value = Double.parseDouble(billing.valueNumber);
                    }catch (Exception ignore){}

                    sum+=value;
                }
            }

        }

        //Show Label if zero
        if(sum == 0){
            totalValue.setVisibility(View.GONE);
            totalLabel.setVisibility(View.VISIBLE);

            bPayInGroup.setVisibility(View.GONE);
            bPayInGroup.setText(getString(R.string.pay_billing_total));
        }else{
            //Show Button with the value
            totalValue.setVisibility(View.GONE);
            totalLabel.setVisibility(View.GONE);

            bPayInGroup.setVisibility(View.VISIBLE);
            bPayInGroup.setText(getString(R.string.pay_billing_total) + "($" + Utils.getPriceValueNotDecimalBillings(sum, Utils.checkShowServiceField(configBilling.allowShowDecimal)) + ")");
        }

    }

    /**
     * The tab changes only when colorClub is non-empty, because the visual helpers parse it as a
     * color. getBillings runs in either case, so with no club color the current tab is reloaded.
     */
    public void onTabSelected(String state){
        if(!TextUtils.isEmpty(colorClub)){
            if(state.equals(PENDING_STATE)){
                tabSelected = 0;
                selectTabPendingsVisual();
            }
            if(state.equals(RECORDS_STATE)){
                tabSelected = 1;
                selectTabRecordsVisual();
            }
        }
        getBillings();
    }

    /**
     * The records tab has no total row and no select-all. Its date searcher follows the records
     * hide flag.
     */
    private void selectTabRecordsVisual(){
        bTabRecords.setBackgroundColor(Color.parseColor(colorClub));
        bTabPending.setBackgroundColor(Color.parseColor("#97979c"));
        totalView.setVisibility(View.GONE);
        selectAllParent.setVisibility(View.GONE);
        if(configBilling != null){
            searchView.setVisibility(Utils.checkShowServiceField(configBilling.hideDateSearcherRecords) ? View.GONE : View.VISIBLE);
        }
    }

    private void selectTabPendingsVisual(){
        bTabPending.setBackgroundColor(Color.parseColor(colorClub));
        bTabRecords.setBackgroundColor(Color.parseColor("#97979c"));
        // Unchecks select-all on returning to pending. The billings it had selected were dropped
        // by cleanList.
        selectAllCheckbox.setChecked(false);
        if(configBilling != null){
            selectAllParent.setVisibility(Utils.checkShowServiceField(configBilling.allowSelectAll) ? View.VISIBLE : View.GONE);
            totalView.setVisibility(Utils.checkShowServiceField(configBilling.allowSelectAll) ? View.VISIBLE : View.GONE);
            showInitInterfaceSelectAll();
        }
        if(configBilling != null){
            searchView.setVisibility(Utils.checkShowServiceField(configBilling.hideDateSearcherPending) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * cleanList runs first because showBillings appends to categories, so rows of the old tab
     * would otherwise stay in the new tab's list.
     */
    @Click(R.id.bTab2)
    public void bTabPending(){
        cleanList();
        onTabSelected(PENDING_STATE);
    }

    @Click(R.id.bTab3)
    public void bTabRecords(){
        cleanList();
        onTabSelected(RECORDS_STATE);
    }

    /**
     * Toggling the switch reloads from the first page of the current tab with the new "S" or "N"
     * value.
     */
    @Click
    public void switchFamilyFilter(){
        cleanList();
        getBillings();
    }

}
