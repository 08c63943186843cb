/*
 * Searches a product catalogue page by page through Algolia and lists the hits; a tap starts the
 * serial-number step with the product, restaurant and branch as JSON. Typing, a scan result,
 * pull-to-refresh and the IME search action all lead to loadFirstPage, which cancels the running
 * request, resets paging and fetches page zero. The scroll listener and the retry footer fetch
 * later pages through fetchPage. showPage and onPageFailed share the paging fields with the scroll
 * listener. They end the list with a placeholder row, id "-1", that leads to the add form.
 */
package com.galdetor.raqtan.Asset.EquepProductListActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Algolia.AlgoliaAdapter;
import com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty.EquipEnterSerialNumberActivity;
import com.galdetor.raqtan.Asset.iOT.Barcode.ScanBarcodeActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.BuildConfig;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.AlgoliaApiClient;
import com.galdetor.raqtan.data.api.AlgoliaService;
import com.galdetor.raqtan.databinding.FragmentEkuepProductListBinding;
import com.galdetor.raqtan.models.Algolia.Algolia;
import com.galdetor.raqtan.models.Algolia.AlgoliaHits;
import com.galdetor.raqtan.models.Algolia.AlgoliaParams;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of adding equipment: search the product catalogue (the Algolia products index) by
 * name, brand or a scanned code, then pick a product to enter its serial number in
 * EquipEnterSerialNumberActivity. When the product is not in the catalogue, the last row and the
 * bottom bar open EquepProductAddFragment to describe it by hand.
 * <p>
 * Extras: "flag" (int; 1 and 2 mean the caller passes the restaurant and branch as JSON under
 * R.string.KEY_RESTAURANT_DATA / KEY_RESTAURANT_BRANCH_DATA and gets a result back; otherwise they
 * come from RequestIssueSharedPref). A RESULT_OK from the next step is passed on to the caller.
 */
public class EquepProductListActivity extends BaseActivity implements AlgoliaAdapter.ItemClickListener, PaginationAdapterCallback {

    /**
     * Request codes that tell scanner results apart from results of the serial-number step in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 10002;
    private static final int REQUEST_CODE_ADD_ASSET = 10003;
    /**
     * Page size sent with every query; the nbPages in each reply counts pages of this size.
     */
    private static final int HITS_PER_PAGE = 20;
    /**
     * Algolia pages are zero-based.
     */
    private static final int PAGE_START = 0;
    private static final long SEARCH_DELAY_MS = 400;

    /**
     * Index credentials sent with every query; the same placeholders as AlgoliaApiClient's host.
     */
    private static final String ALGOLIA_APP_ID = "ALGOLIA_APP_ID";
    private static final String ALGOLIA_API_KEY = "ALGOLIA_API_KEY";
    private static final String ALGOLIA_AGENT = "Algolia for Android";

    private FragmentEkuepProductListBinding binding;
    private AlgoliaAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private AlgoliaService algoliaService;
    /**
     * The request in flight, kept so that a new first page and onDestroy can cancel it.
     */
    private Call<Algolia> call;
    private final Gson gson = new Gson();

    /**
     * 0 when the extra is absent, which selects the shared-preference source in readRestaurantData
     * and readBranchData.
     */
    private int flag = 0;
    private RestaurantData restaurantData;
    private RestaurantDataBranches branchData;
    /**
     * Serial number read by the scanner, handed on to the serial number step.
     */
    private String scannedSerial = "";

    /**
     * Paging state shared with the scroll listener. currentPage is the last page asked for and
     * totalPages comes from the latest reply. isLoading blocks a second load while one runs, and
     * isLastPage stops further loads.
     */
    private int currentPage = PAGE_START;
    private int totalPages = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * One reusable runnable, so that removeCallbacks can drop a pending search by identity.
     */
    private final Runnable searchRunnable = () -> loadFirstPage(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_ekuep_product_list);

        flag = getIntent().getIntExtra("flag", 0);
        restaurantData = readRestaurantData();
        branchData = readBranchData();
        algoliaService = AlgoliaApiClient.getClient().create(AlgoliaService.class);

        initializeToolbar();
        initializeSearch();
        initializeList();
        initializeBottomBar();

        // While the add form is open the list underneath is hidden, so nothing shows through it.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                binding.getRoot().setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.INVISIBLE : View.VISIBLE));

        // The first load shows the blocking loader rather than the refresh spinner; endLoading
        // hides both, whichever one was used.
        DialogHelper.showProgressLoader(this);
        loadFirstPage(false);
    }

    /**
     * With flag 1 or 2 the caller's JSON extras are used; any other flag reads the restaurant
     * stored in RequestIssueSharedPref.
     */
    private RestaurantData readRestaurantData() {
        if (flag == 1 || flag == 2)
            return gson.fromJson(getIntent().getStringExtra(getString(R.string.KEY_RESTAURANT_DATA)), RestaurantData.class);
        return gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getRestaurant(), RestaurantData.class);
    }

    /**
     * Same source choice as readRestaurantData, so restaurant and branch always come from the same
     * place.
     */
    private RestaurantDataBranches readBranchData() {
        if (flag == 1 || flag == 2)
            return gson.fromJson(getIntent().getStringExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA)), RestaurantDataBranches.class);
        return gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getBranch(), RestaurantDataBranches.class);
    }

    private void initializeToolbar() {
        binding.toolbar.barTitle.setText(getString(R.string.add_equipment));
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barIcon.setOnClickListener(v -> finish());
        binding.toolbar.ivScan.setVisibility(View.VISIBLE);
        // The scan result comes back in onActivityResult under REQUEST_CODE_SCAN.
        binding.toolbar.ivScan.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ScanBarcodeActivity.class), REQUEST_CODE_SCAN));
    }

    private void initializeSearch() {
        binding.txtSearchEquipment.setText(getString(R.string.search_equipment));
        binding.cancelIcon.setVisibility(View.INVISIBLE);
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text to clear.
                binding.cancelIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing restarts the delay, so one query goes out once the user pauses.
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });
        // Pressing search or Enter skips the wait: the pending delayed search is dropped and the
        // query runs at once, so it is not sent twice.
        binding.search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchHandler.removeCallbacks(searchRunnable);
                hideKeyboard(binding.search);
                loadFirstPage(true);
                return true;
            }
            return false;
        });
        // Clearing also forgets a scanned serial, so a later pick does not carry it on. The text
        // change then starts a delayed search with an empty query.
        binding.cancelIcon.setOnClickListener(v -> {
            scannedSerial = "";
            binding.search.setText("");
            hideKeyboard(binding.search);
        });
    }

    private void initializeList() {
        adapter = new AlgoliaAdapter(this);
        adapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.ekuepProductList.setLayoutManager(linearLayoutManager);
        binding.ekuepProductList.setAdapter(adapter);
        binding.ekuepProductList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Loading is marked and the page advanced before the request, so isLoading reports
                // true for the whole time the request runs.
                isLoading = true;
                currentPage += 1;
                fetchPage(false);
            }

            @Override
            public int getTotalPageCount() {
                return totalPages;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Pull-to-refresh restarts the current query from page zero.
        binding.smoothRefreshLayout.setOnRefreshListener(() -> loadFirstPage(true));
    }

    private void initializeBottomBar() {
        binding.brandName.setText(getString(R.string.cant_find_your_equipment));
        binding.tvText.setText(getString(R.string.add_equipment));
        binding.llButton.setOnClickListener(v -> openAddProduct());
    }

    //==============================================================================================
    // Paging
    //==============================================================================================

    private void loadFirstPage(boolean fromSearch) {
        // A cancelled request's onFailure returns at once because of its isCanceled check, so it
        // does not end the loading state of the request that replaces it.
        if (call != null) {
            call.cancel();
        }
        // Back to page zero with no known page count; showPage works out again whether more pages
        // follow.
        currentPage = PAGE_START;
        totalPages = 0;
        isLoading = false;
        isLastPage = false;
        adapter.clear();
        if (fromSearch) {
            binding.smoothRefreshLayout.setRefreshing(true);
        }
        fetchPage(true);
    }

    private void fetchPage(final boolean firstPage) {
        // The box text is read each time a page is sent, not stored with the first page.
        String query = binding.search.getText().toString().trim();
        final int requestedPage = currentPage;
        call = algoliaService.getAlgoliaResponse("https://" + BuildConfig._HOST, ALGOLIA_AGENT, ALGOLIA_APP_ID, ALGOLIA_API_KEY,
                new AlgoliaParams(query, requestedPage, HITS_PER_PAGE));
        call.enqueue(new Callback<Algolia>() {
            @Override
            public void onResponse(Call<Algolia> call, Response<Algolia> response) {
                // The loader and spinner stop before any other check, so neither keeps running
                // when the activity is closing or the reply is an error.
                endLoading();
                if (isFinishing()) return;
                // Only HTTP 200 with a body counts as success. Any other code becomes the error
                // text followed by the code, for example with 404.
                if (response.code() == 200 && response.body() != null) {
                    showPage(response.body(), firstPage);
                } else {
                    onPageFailed(firstPage, getString(R.string.error) + " " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Algolia> call, Throwable t) {
                // A cancelled call belongs to a search that has been replaced; returning here
                // leaves the newer request's loader showing.
                if (call.isCanceled()) return;
                endLoading();
                if (isFinishing()) return;
                onPageFailed(firstPage, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : getString(R.string.error_msg_unknown));
            }
        });
    }

    private void endLoading() {
        DialogHelper.hideProgressLoader();
        binding.smoothRefreshLayout.setRefreshing(false);
    }

    private void showPage(Algolia algolia, boolean firstPage) {
        if (!firstPage) {
            // A later page was announced by a loading footer, which has to go before its hits are
            // added.
            adapter.removeLoadingFooter();
            isLoading = false;
        }
        // Each reply refreshes the page count. Example: with nbPages 3, pages 0 and 1 get a
        // loading footer and page 2 marks the end; with nbPages 0 or 1 the first reply already
        // ends the list.
        totalPages = algolia.getNbPages();
        List<AlgoliaHits> hits = algolia.getHits();
        if (hits != null && !hits.isEmpty()) {
            adapter.addAll(hits);
        }
        // Algolia pages are zero-based, so the last one is nbPages - 1.
        if (currentPage < totalPages - 1) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
            addEmptyCell();
        }
    }

    /**
     * The last row invites adding a product that is not in the catalogue.
     */
    private void addEmptyCell() {
        AlgoliaHits emptyCell = new AlgoliaHits();
        // onItemClick checks for the id "-1" and ignores this row; taps on it reach
        // onEmptyItemClick instead.
        emptyCell.setId("-1");
        adapter.add(emptyCell);
    }

    private void onPageFailed(boolean firstPage, String message) {
        // A failed first page still ends the list with the placeholder row, so the product can be
        // added by hand, and the error is shown in a dialog.
        if (firstPage) {
            isLastPage = true;
            addEmptyCell();
            DialogHelper.invalidDialog(this, getString(R.string.error), message);
        } else {
            // A failed later page shows its error in the retry footer instead of a dialog.
            adapter.showRetry(true, message);
            // Going back one page lets the next scroll ask for the failed page again.
            currentPage -= 1;
            isLoading = false;
        }
    }

    /**
     * The footer's retry asks again for the page that failed, as a scroll to the end would.
     */
    @Override
    public void retryPageLoad() {
        // Undoes the step back made in onPageFailed: after page 2 fails, currentPage is 1, and
        // this asks for page 2 again.
        isLoading = true;
        currentPage += 1;
        fetchPage(false);
    }

    //==============================================================================================
    // Clicks
    //==============================================================================================

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a stale position from a row that has since been removed.
        if (position < 0 || position >= adapter.getItemCount()) return;
        AlgoliaHits hit = adapter.getItem(position);
        // Entries without an id, and the placeholder row, do not start the next step.
        if (hit == null || hit.getId() == null || hit.getId().equals("-1")) return;

        Intent intent = new Intent(this, EquipEnterSerialNumberActivity.class);
        intent.putExtra(getString(R.string.ekuep_product_data), gson.toJson(hit));
        intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), gson.toJson(restaurantData));
        intent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), gson.toJson(branchData));
        intent.putExtra("flag", flag);
        // A scanned serial is passed on with the pick under "serial_number"; only the cancel icon
        // clears it.
        if (!scannedSerial.isEmpty()) {
            intent.putExtra("serial_number", scannedSerial);
        }
        // REQUEST_CODE_ADD_ASSET lets onActivityResult pass a success on to this screen's caller.
        startActivityForResult(intent, REQUEST_CODE_ADD_ASSET);
    }

    @Override
    public void onEmptyItemClick(View view, int position) {
        openAddProduct();
    }

    private void openAddProduct() {
        hideKeyboard(binding.search);
        // The form is added over the whole content area and onto the back stack. Back removes it,
        // and the listener set in onCreate then shows the list again.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EquepProductAddFragment.newInstance(restaurantData, branchData, flag), EquepProductAddFragment.class.getName())
                .addToBackStack(EquepProductAddFragment.class.getName())
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super first, so results meant for the add form reach the fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with a non-empty serial changes anything; cancelling the scanner
        // leaves the search as it was.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            String serial = data.getStringExtra(ScanBarcodeActivity.SERIAL_NUMBER);
            if (serial != null && !serial.isEmpty()) {
                scannedSerial = serial;
                // Putting the serial in the box starts the delayed search through the text
                // watcher, and the cursor moves to the end of the serial.
                binding.search.setText(serial);
                binding.search.setSelection(serial.length());
            }
        } else if (requestCode == REQUEST_CODE_ADD_ASSET && resultCode == RESULT_OK) {
            // The asset was created for a caller that waits for it: pass the result on and close.
            setResult(RESULT_OK, data != null ? data : new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping a queued search and the running request stops either from reaching this
        // screen's views after it is destroyed.
        searchHandler.removeCallbacks(searchRunnable);
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
