/*
 * Fragment base that stores its presenter and detaches from it in onDestroyView; attaching is left
 * to each subclass's onCreateView. destroy does nothing, so the fragment lifecycle alone ends the
 * link.
 */
package com.zaltenex.ghost.pattern.mvp;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * A view on a fragment. setPresenter must be called before onCreateView, which attaches the view;
 * the view detaches when the fragment's view is destroyed.
 */
public abstract class FragmentView<P extends IPresenter> extends Fragment implements IView<P> {

    protected P presenter;

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /** Shows or hides this fragment; a transaction that would change nothing is skipped. */
    protected void showFragment(boolean shown) {
        // isHidden() equal to shown means the fragment is not in the wanted state: either hidden
        // when asked to show, or shown when asked to hide.
        if (isHidden() == shown) {
            // Commits with state loss allowed, so the call works even after the activity has saved
            // its state.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            (shown ? ft.show(this) : ft.hide(this)).commitAllowingStateLoss();
        }
    }

    @Override
    public void destroy() {
    }
}
