/*
 * Place picker backed by Baidu's POI search: each non-empty edit of the keyword restarts a paged
 * city search, results fill a load-more list, and tapping a place returns its address and
 * coordinates as an activity result. mPoiSearch is created in initView and gets its listener in
 * initDatas before the first query. It is destroyed in onDestroy. pageNum is shared between the
 * query and the result callback.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.AddressAdapter;
import com.calrelin.merchants.base.BaseActivity;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PoiSearch mPoiSearch;
    private AddressAdapter addressAdapter;
    /**
     * Next page to request; it is reset to 0 for a new keyword and advanced from each answered
     * page.
     */
    private int pageNum = 0;
    private static final String TAG = "addressActivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        setTitle("选择店铺地址");
        initAdapter();
        mPoiSearch = PoiSearch.newInstance();
    }


    private void initAdapter() {
        addressAdapter = new AddressAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(addressAdapter);
        // Scrolling to the end of the list asks for the next page using the current keyword and
        // pageNum.
        addressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLocationList();
            }
        }, recyclerView);
        // Coordinates go back as strings under the "lng" and "lat" keys that AddAddressActivity
        // reads for request 100.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            PoiInfo poiInfo = (PoiInfo) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("address", poiInfo.getAddress());
            intent.putExtra("lng", String.valueOf(poiInfo.getLocation().longitude));
            intent.putExtra("lat", String.valueOf(poiInfo.getLocation().latitude));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * cityLimit(false) lets results from outside the named city come back; the answer arrives
     * asynchronously in the listener set in initDatas.
     */
    private void getLocationList() {
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .cityLimit(false)
                .city("舟山市")
                .keyword(etAddress.getText().toString())
                .pageNum(pageNum)
        );
    }

    @Override
    protected void initDatas() {
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if(addressAdapter==null)return;
                // An empty or missing result ends load-more, so a keyword with no matches leaves
                // the previous rows in place.
                if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                    addressAdapter.loadMoreEnd();
                } else {
                    // Page 0 replaces the list for a new keyword. Later pages append. The page is
                    // the one this result answers, so an earlier keyword's answer can't shift it.
                    if (poiResult.getCurrentPageNum() == 0) {
                        addressAdapter.setNewData(poiResult.getAllPoi());
                    } else {
                        addressAdapter.addData(poiResult.getAllPoi());
                    }
                    // Example: an answer for page 2 sets pageNum to 3 for the next load-more.
                    pageNum = poiResult.getCurrentPageNum() + 1;
                    addressAdapter.loadMoreComplete();
                    // Pages are treated as 10 items: a page of 10 keeps load-more open, while a
                    // shorter page, such as 7, marks the end.
                    if (poiResult.getAllPoi().size() != 10)
                        addressAdapter.loadMoreEnd();
                    else addressAdapter.loadMoreComplete();
                }
                // Suggested cities are only logged.
                if (poiResult != null && poiResult.getSuggestCityList() != null)
                    Log.e(TAG, poiResult.getSuggestCityList().toString());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Log.e(TAG, "1");
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.e(TAG, "2");
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.e(TAG, "3");
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field starts no search, so the last results stay listed.
                if (s.length() != 0) {
                    pageNum = 0;
                    getLocationList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first query runs with whatever the field holds at start, before any typing.
        getLocationList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instance; it must not be used after this.
        mPoiSearch.destroy();
    }
}
