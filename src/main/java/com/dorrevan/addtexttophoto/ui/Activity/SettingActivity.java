/*
 * Settings screen that inflates the dp_settings layout and uses its bound toolbar as the action
 * bar once the views are ready.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;

import id.zelory.benih.ui.BenihActivity;

public class SettingActivity extends BenihActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_settings;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
    }
}
