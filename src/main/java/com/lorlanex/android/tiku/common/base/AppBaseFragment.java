/*
 * A Fragment base that implements MvpView by showing and hiding the view whose id the subclass
 * returns from getLoadViewId.
 */
package com.lorlanex.android.tiku.common.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.platform.mvp.MvpView;

/** Base of the app's screens: the view with id getLoadViewId() shows while a request loads. */
public abstract class AppBaseFragment extends Fragment implements MvpView {

    public abstract int getLoadViewId();

    @Override
    public void showLoading() {
        setLoadViewVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setLoadViewVisibility(View.GONE);
    }

    private void setLoadViewVisibility(int visibility) {
        // getView is null before onCreateView and after the view is destroyed, and an unknown id
        // finds nothing; in both cases visibility is left unchanged instead of throwing.
        View loadView = getView() == null ? null : getView().findViewById(getLoadViewId());
        if (loadView != null) loadView.setVisibility(visibility);
    }
}
