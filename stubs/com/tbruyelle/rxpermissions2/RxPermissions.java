// Stand-in for com.tbruyelle.rxpermissions2:rxpermissions RxPermissions: asks for runtime
// permissions through a headless support fragment (the activity's permission API) when the
// returned Observable is subscribed, and emits one Permission per name (or one combined).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    public Observable<Permission> requestEach(String... permissions) {
        // With no names this returns an Observable that just completes, whereas the library's
        // requestEach throws IllegalArgumentException.
        return Observable.defer(() -> request(permissions));
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(Permission::combine).toObservable();
    }

    /**
     * Granted names answer at once; the others share one system request, and a name that is
     * already being asked for waits for that answer.
     */
    private Observable<Permission> request(String[] permissions) {
        RequestFragment fragment = requestFragment();
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            // Only the grant is checked here, so a name that device policy has revoked is asked
            // for like any other; the library answers such a name at once as not granted.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            AsyncSubject<Permission> answer = fragment.mPending.get(permission);
            if (answer == null) {
                answer = AsyncSubject.create();
                fragment.mPending.put(permission, answer);
                ask.add(permission);
            }
            answers.add(answer);
        }
        if (!ask.isEmpty()) {
            fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = mFragment != null ? mFragment.getChildFragmentManager() : mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Receives the system's answer and hands it to the waiting subscribers.
     */
    public static class RequestFragment extends Fragment {
        final Map<String, AsyncSubject<Permission>> mPending = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            // An interrupted request comes back empty: whatever is still waiting counts as refused.
            if (permissions.length == 0) {
                for (String permission : new ArrayList<>(mPending.keySet())) {
                    answer(permission, false);
                }
            }
        }

        private void answer(String permission, boolean granted) {
            AsyncSubject<Permission> answer = mPending.remove(permission);
            if (answer != null) {
                answer.onNext(new Permission(permission, granted,
                        !granted && shouldShowRequestPermissionRationale(permission)));
                answer.onComplete();
            }
        }
    }
}
