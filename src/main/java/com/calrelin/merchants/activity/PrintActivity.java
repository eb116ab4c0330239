/*
 * Printing settings screen. One row opens the printer search screen. Two selectable texts switch
 * automatic fetching of delivery orders and voice alerts for new orders, each saved through
 * SpManager under its own key. The saved flags are read once in initDatas to set each text's
 * starting selected state, and every tap writes the new value before flipping the view. Leaving
 * through the title-bar back frame or the back key starts MainActivity instead of just closing
 * this screen.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class PrintActivity extends BaseActivity {
    @BindView(R.id.tt_connect)
    TextAndTextViewLeft ttConnect;

    //是否开启自动获取外卖单
    @BindView(R.id.cb_auto)
    TextView cbAuto;
    //是否开启来单语音播报
    @BindView(R.id.cb_voice)
    TextView cbVoice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_print;
    }

    @Override
    protected void initView() {
        setTitle("打单设置");
    }

    @Override
    protected void initDatas() {
        ttConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,PrinterSearchActivity.class));
            }
        });
        cbAuto.setSelected(SpManager.getInstance().get("autoGetOrder",false));
        cbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read the old state: starting from unselected, the flag is stored as
                // true and the view then becomes selected, so the stored value and the view stay
                // equal.
                SpManager.getInstance().put("autoGetOrder",!cbAuto.isSelected());
                cbAuto.setSelected(!cbAuto.isSelected());
            }
        });
        cbVoice.setSelected(SpManager.getInstance().get("voiceOpen",false));
        cbVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpManager.getInstance().put("voiceOpen",!cbVoice.isSelected());
                cbVoice.setSelected(!cbVoice.isSelected());
            }
        });
        // rl_btn_back is not among the bound fields, so it is found by id here; its listener
        // starts MainActivity rather than finishing this activity.
        findViewById(R.id.rl_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrintActivity.this,MainActivity.class));
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so the press starts MainActivity, and
        // returning false reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(PrintActivity.this,MainActivity.class));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
