/*
 * Shows the store's balance and opens the related money screens. The balance is first filled from
 * the store info cached in SpManager, so a figure appears at once. It is then fetched again from
 * the server on every onResume, and that reply also overwrites the cache. The other screens are
 * opened by the click handlers that initOnClick attaches. These open the fee, withdraw, income and
 * expense records, withdraw records, the two settlement lists and the bill screens.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.MainStoreBean;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextViewLeft;
import com.rxjava.rxlife.RxLife;

/**
 * 资产
 */
public class AssetsActivity extends BaseActivity {
    @BindView(R.id.tv_asset_money)
    TextView tvAssetMoney;
    @BindView(R.id.tv_asset_text)
    TextView tvAssetText;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.tt_b_p_record)
    TextAndTextViewLeft ttBPRecord;
    @BindView(R.id.tt_w_record)
    TextAndTextViewLeft ttWRecord;
    @BindView(R.id.tt_settlement_no)
    TextAndTextViewLeft ttSettlementNo;
    @BindView(R.id.tt_settlement_yes)
    TextAndTextViewLeft ttSettlementYes;
    @BindView(R.id.tt_bill)
    TextAndTextViewLeft ttBill;
    @BindView(R.id.tv_poundage)
    TextView tvPoundage;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_assets;
    }

    @Override
    protected void initView() {
        setTitle("资产");
    }

    @Override
    protected void initDatas() {
        initOnClick();
        // Fills the balance from the cached store so the screen has a value before the request
        // made in onResume replies; that reply then replaces this text.
        tvAssetMoney.setText(CalculateUtils.setDecimalPrice(SpManager.getStoreInfo().getStore_balance()));
    }

    @Override
    protected void onResume() {
        // The store is requested on every resume, not just once, so the balance is re-fetched
        // whenever this screen comes back to the front, such as on return from any screen opened
        // in initOnClick.
        super.onResume();
        //获取门店信息
        getStoreDetail();
    }


    /**
     * 获取门店信息
     */
    private void getStoreDetail() {
        // RxLife.asOnMain delivers the reply on the main thread and ties the subscription to this
        // activity's lifecycle, so the views are touched only on the UI thread.
        HttpService.getStoreDetail()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<MainStoreBean>(mActivity) {
                    @Override
                    public void onNext(MainStoreBean mainStoreBean) {
                        super.onNext(mainStoreBean);
                        StoreBean storeInfo = mainStoreBean.getStore();
                        // Writes the fresh store into SpManager so later reads of getStoreInfo,
                        // including the one in initDatas, see the latest balance.
                        SpManager.setStoreInfo(storeInfo);
                        tvAssetMoney.setText(CalculateUtils.setDecimalPrice(storeInfo.getStore_balance()));
                    }
                });
    }

    private void initOnClick() {
        //手续费
        tvPoundage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PoundageActivity.class));
            }
        });
        //提现
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WithdrawActivity.class));
            }
        });
        //收支记录
        ttBPRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, BalancePaymentsRecordsActivity.class).putExtra("type", 0));
            }
        });
        //提现记录
        ttWRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WithdrawRecordActivity.class));
            }
        });
        // Both settlement rows open the same SettlementActivity; only the "type" extra differs, 0
        // for this row and 1 for the next.
        ttSettlementNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SettlementActivity.class).putExtra("type", 0));
            }
        });
        ttSettlementYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SettlementActivity.class).putExtra("type", 1));
            }
        });
        ttBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, BillActivity.class));
            }
        });

    }
}
