package com.zaltenex.edu.module.consultation.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;

/**
 * The consultation page. The bottom holder under the pages is hidden while this page, which has
 * its own input line, is shown.
 */
public class ConsultationView extends Fragment implements ConsultationContract.View {

    private ConsultationContract.Presenter presenter;
    private View bottomHolder;
    private TextView inputView;

    public void setBottomHolder(View bottomHolder) {
        this.bottomHolder = bottomHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_consultation, container, false);
        inputView = root.findViewById(R.id.lc_p_consultation_input);
        inputView.setOnClickListener(v -> presenter.openInput());
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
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
        if (isHidden() == shown) {
            if (shown) {
                getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            }
        }
        if (bottomHolder != null) {
            bottomHolder.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setInputMessage(String text) {
        inputView.setText(text);
    }

    @Override
    public void setPresenter(ConsultationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destroy() {
    }
}
