/*
 * The desk share app area: a plain AppView with its own background colour that attaches to its
 * presenter and has nothing to release on destroy.
 */
package com.zaltenex.edu.app.deskshare;

import android.content.Context;

import com.zaltenex.edu.app.AppView;

public class DeskShareView extends AppView implements DeskShareContract.View {

    public DeskShareView(Context context) {
        super(context, 0xFF263238);
    }

    @Override
    public void setPresenter(DeskShareContract.Presenter presenter) {
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
    }
}
