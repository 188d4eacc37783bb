package com.zaltenex.newclass.mall.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the shop's screens.
 */
public abstract class MallBaseActivity extends AppCompatActivity {
}
