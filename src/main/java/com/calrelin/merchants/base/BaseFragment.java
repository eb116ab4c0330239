package com.calrelin.merchants.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base class for the app's fragments, as BaseActivity is for screens: inflates the layout a
 * subclass names, binds its views and calls initView. The view is kept and reused when the pager
 * asks for it again, so initView (which registers with EventBus) runs once per instance.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    private View rootView;
    private Unbinder unbinder;

    protected abstract int setLayout();

    protected abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            mActivity = (BaseActivity) getActivity();
            rootView = inflater.inflate(setLayout(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
