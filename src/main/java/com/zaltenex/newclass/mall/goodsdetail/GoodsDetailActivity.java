/*
 * Opens a course detail screen and shows, on a plain text page, the course id and seat it was
 * opened with; start packs both, with the page name, into the intent.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;

/**
 * A course's detail page. The page itself lies outside this app's sources: this screen shows the
 * course it was opened for.
 */
public class GoodsDetailActivity extends Activity {
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_BELONG_PAGE = "extra_belong_page";
    public static final String EXTRA_BELONG_SEAT = "extra_belong_seat";

    public static void start(Context context, int goodsId, String belongPage, String belongSeat) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Read back by getIntExtra with a default of 0, so an intent without this extra shows
        // course id 0.
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_BELONG_PAGE, belongPage);
        intent.putExtra(EXTRA_BELONG_SEAT, belongSeat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a TextView with id page_text, as the next line casts it without a
        // check.
        setContentView(R.layout.mall_page_outside_app);
        ((TextView) findViewById(R.id.page_text)).setText("课程详情\n课程ID：" + getIntent().getIntExtra(EXTRA_GOODS_ID, 0)
                + "\n来源：" + getIntent().getStringExtra(EXTRA_BELONG_SEAT));
    }
}
