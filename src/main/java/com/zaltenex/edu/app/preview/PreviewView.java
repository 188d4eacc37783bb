package com.zaltenex.edu.app.preview;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppView;

public class PreviewView extends AppView implements PreviewContract.View {

    private PreviewContract.Presenter presenter;

    public PreviewView(Context context) {
        super(context, 0xFF1B5E20);
        setLabel(context.getString(R.string.lc_app_preview));
    }

    @Override
    public void setPresenter(PreviewContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}
