// Stand-in for RxPermissions (RxJava 2): asks the Activity for permissions through a headless fragment
// and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) return Observable.just(true);
            PermissionsFragment fragment = new PermissionsFragment();
            // A new fragment is added for each request that needs asking and is removed after its
            // answer, while RxPermissions keeps one fragment attached under its tag.
            mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(permissions, 42);
            return fragment.result;
        });
    }

    public static class PermissionsFragment extends Fragment {

        final PublishSubject<Boolean> result = PublishSubject.create();

        /**
         * This stub ignores requestCode, while RxPermissions' own fragment returns early unless
         * the code is its own 42.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length == permissions.length;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
