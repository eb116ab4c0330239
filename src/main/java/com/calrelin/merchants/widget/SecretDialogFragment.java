/*
 * Dialog fragment that shows links to the user agreement and privacy policy, with agree and refuse
 * buttons.
 */
package com.calrelin.merchants.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.WebviewActivity;
import com.calrelin.merchants.base.Constants;
import com.luck.picture.lib.tools.SPUtils;

/**
 * 首次进入的用户协议与隐私政策弹窗：同意后不再显示，不同意则退出
 */
public class SecretDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_secret, container, false);
        // Each link opens its URL in WebviewActivity and leaves the dialog open.
        view.findViewById(R.id.tv_secret_agreement).setOnClickListener(v ->
                WebviewActivity.enterWebViewActivity(requireActivity(), Constants.USER_AGREEMENT_URL));
        view.findViewById(R.id.tv_secret_policy).setOnClickListener(v ->
                WebviewActivity.enterWebViewActivity(requireActivity(), Constants.USER_SECRET_URL));
        view.findViewById(R.id.btn_secret_agree).setOnClickListener(v -> {
            // Agreeing stores not_first_in as true through the picture library's SPUtils, not
            // through SpManager. Any code that reads this flag must use the same store.
            SPUtils.getInstance().put("not_first_in", true);
            dismiss();
        });
        // Refusing finishes the host activity, not just the dialog.
        view.findViewById(R.id.btn_secret_refuse).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
