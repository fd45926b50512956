/*
 * Hosts a single editing page chosen from the launching intent's extras. When the options menu is
 * created, the activity picks a menu resource for the "Add Text", "Font" and "Tap To Rotate"
 * pages. It then passes the extras to changeView, which sets the toolbar title and puts the
 * matching page fragment into main_fragment. Some pages also receive the Menu so they can work
 * with its items. Because page selection runs inside onCreateOptionsMenu, no fragment is shown
 * until the menu is first created.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.ui.Fragment.PageAlignmentFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageColorFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageEditTextFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageFontFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageRotateFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageRotateImageFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageShadowFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageSizeFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageStrokeFragment;

import id.zelory.benih.ui.BenihActivity;

public class DetailActivity extends BenihActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Menu resource id picked for the current page, or 0 when the page adds no menu items.
     */
    private int resMenu = 0;

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_page_main_detail;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
    }

    /**
     * Replaces whatever fragment is in main_fragment, so only one page is shown at a time. The
     * transaction is committed rather than added to the back stack.
     */
    public void changeFragment(Fragment targetFragmemt) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_fragment, targetFragmemt);
        transaction.commit();
    }

    /**
     * Nothing happens unless the bundle is non-null and carries a pageStatus and a path.
     */
    private void changeView(Bundle bundle, Menu menu) {
        if (bundle != null) {
            String pageStatus = bundle.getString("pageStatus");
            String path = bundle.getString("path");
            String text = bundle.getString("text");
            Bundle bunProperties = bundle.getBundle("properties");
            // Text-editing pages need all four extras. If any of them is missing, the only other
            // page that can open is "Tap To Rotate", which needs just a path.
            if (pageStatus != null && path != null && text != null && bunProperties != null) {
                toolbar.setTitle(pageStatus);
                // A status that matches no case still sets the toolbar title but shows no
                // fragment.
                switch (pageStatus) {
                    case "Add Text":
                        changeFragment(PageEditTextFragment.newInstance(path, text, menu, bunProperties));
                        break;
                    case "Font":
                        changeFragment(PageFontFragment.newInstance(path, text, menu, bunProperties));
                        break;
                    case "Size":
                        changeFragment(PageSizeFragment.newInstance(path, text, bunProperties));
                        break;
                    case "Align":
                        changeFragment(PageAlignmentFragment.newInstance(path, text, bunProperties));
                        break;
                    case "Color":
                        changeFragment(PageColorFragment.newInstance(path, text, bunProperties));
                        break;
                    case "Shadow":
                        changeFragment(PageShadowFragment.newInstance(path, text, bunProperties));
                        break;
                    case "Rotate":
                        changeFragment(PageRotateFragment.newInstance(path, text, bunProperties));
                        break;
                    case "Stroke":
                        changeFragment(PageStrokeFragment.newInstance(path, text, bunProperties));
                        break;

                }
            } else if (pageStatus != null && path != null && pageStatus.equals("Tap To Rotate")) {
                // getFloat returns 0 when "imagerotate" is absent, so the rotate page then starts
                // with no rotation.
                float angle = bundle.getFloat("imagerotate");
                changeFragment(PageRotateImageFragment.newInstance(path, angle, menu));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Bundle bundle = getIntent().getExtras();
        // Only the "Add Text", "Font" and "Tap To Rotate" statuses inflate menu items. Any other
        // status leaves the menu empty but still goes on to choose a page.
        if (bundle.getString("pageStatus") != null) {
            String stat = bundle.getString("pageStatus");
            assert stat != null;
            if (stat.equals("Add Text")) {
                resMenu = R.menu.menu_add_text;
                getMenuInflater().inflate(resMenu, menu);
            } else if (stat.equals("Font")) {
                resMenu = R.menu.menu_add_font;
                getMenuInflater().inflate(resMenu, menu);
            } else if (stat.equals("Tap To Rotate")) {
                resMenu = R.menu.menu_done;
                getMenuInflater().inflate(resMenu, menu);
            } else {
                resMenu = 0;
            }
            // Page selection happens after the menu is inflated, so the fragments that receive the
            // menu get it with its items already present.
            changeView(bundle, menu);
        }
        return true;
    }

}
