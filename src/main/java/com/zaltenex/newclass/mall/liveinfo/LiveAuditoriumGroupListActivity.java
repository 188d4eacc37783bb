/*
 * Opens the live lesson list screen and shows, on the plain text page, the category id it was
 * started with.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;

/**
 * The list of a category's live lessons. The page itself lies outside this app's sources: this
 * screen shows the category it was opened for.
 */
public class LiveAuditoriumGroupListActivity extends Activity {
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    public static void start(Context context, String categoryId) {
        Intent intent = new Intent(context, LiveAuditoriumGroupListActivity.class);
        // The id travels as a String and is read back with getStringExtra, so a missing extra
        // shows as null in the text.
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same text page layout as GoodsDetailActivity.
        setContentView(R.layout.mall_page_outside_app);
        ((TextView) findViewById(R.id.page_text)).setText("直播公开课\n分类ID：" + getIntent().getStringExtra(EXTRA_CATEGORY_ID));
    }
}
