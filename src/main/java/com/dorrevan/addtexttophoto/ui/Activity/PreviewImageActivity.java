/*
 * Shows a full-screen preview of the image whose URI string arrives in the "uriimage" extra, under
 * a toolbar titled "Preview" with an up arrow. The image is loaded with Glide, with both memory
 * and disk caching turned off. Pressing the up arrow closes the activity.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorrevan.addtexttophoto.R;

import id.zelory.benih.ui.BenihActivity;

public class PreviewImageActivity extends BenihActivity {

    @Bind(R.id.imageView)
    ImageView imagePreview;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_preview_image;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The action bar and up arrow are set up only when the layout actually has a toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitle("Preview");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            // Uri.parse expects a non-null string, so a bundle without "uriimage" fails here.
            Uri uri = Uri.parse(bundle.getString("uriimage"));
            // A signature based on the current time, together with no disk cache and a skipped
            // memory cache, makes Glide decode the URI again on each open. A file rewritten at the
            // same URI therefore shows its latest content.
            Glide.with(this).load(uri).signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(imagePreview);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            // The up arrow finishes the activity, and every other item goes to the default
            // handling.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


}
