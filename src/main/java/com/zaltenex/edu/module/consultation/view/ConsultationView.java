/*
 * Fragment view for the consultation page: it inflates the layout, routes taps on the input line
 * to the presenter, and shows or hides itself as told while setting the shared bottom holder the
 * opposite way.
 */
package com.zaltenex.edu.module.consultation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

/**
 * The consultation page. The bottom holder under the pages is hidden while this page, which has
 * its own input line, is shown.
 */
public class ConsultationView extends FragmentView<ConsultationContract.Presenter>
        implements ConsultationContract.View {

    private View bottomHolder;
    private TextView inputView;

    /**
     * Must be set before a show or hide call to affect the holder; while it is null, only the
     * fragment changes.
     */
    public void setBottomHolder(View bottomHolder) {
        this.bottomHolder = bottomHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_consultation, container, false);
        inputView = root.findViewById(R.id.lc_p_consultation_input);
        inputView.setOnClickListener(v -> presenter.openInput());
        // Attached after inputView is found, because attachView calls setInputMessage at once;
        // swapping these lines would hit a null inputView.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void showView() {
        setShown(true);
    }

    @Override
    public void hideView() {
        setShown(false);
    }

    private void setShown(boolean shown) {
        showFragment(shown);
        if (bottomHolder != null) {
            bottomHolder.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setInputMessage(String text) {
        inputView.setText(text);
    }
}
