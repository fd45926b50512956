/*
 * Shows a downscaled photo with an edit box holding the current text, and returns the edited
 * string when the toolbar's done item is tapped. newInstance stores the arguments and also keeps
 * the caller's Menu in a static field. setUpListener later reads that field to attach the done
 * handler, so newInstance must run before the view is ready. On done, the text is set as the
 * activity result, the thumbnail is freed and the activity finishes.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageEditTextFragment extends BenihFragment {

  @Bind(R.id.image_detail_font) ImageView imageDetail;
  @Bind(R.id.text_input) AppCompatEditText editText;

  private Bitmap bmThumb;
  /**
   * Static, so it is shared by every instance, and the latest newInstance call decides which menu
   * receives the handler.
   */
  private static Menu menu;

  public PageEditTextFragment() {
  }

  public static Fragment newInstance(String path, String text, Menu menuItem, Bundle properties) {
    Fragment fragment = new PageEditTextFragment();
    Bundle args = new Bundle();
    args.putString("path", path);
    args.putString("text", text);
    args.putBundle("properties", properties);
    menu = menuItem;
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getResourceLayout() {
    return R.layout.dp_preview_edittext;
  }

  @Override protected void onViewReady(Bundle savedInstanceState) {
    Bundle args = getArguments();
    String path = args.getString("path");

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 2;

    setUpView(args, path, options);

    setUpListener();
  }

  private void setUpListener() {
    MenuItem item = menu.findItem(R.id.doneAdd);
    item.setOnMenuItemClickListener(view -> editTextSample());
  }

  private void setUpView(Bundle args, String path, BitmapFactory.Options options) {
    bmThumb = BitmapFactory.decodeFile(path, options);
    imageDetail.setImageBitmap(bmThumb);

    String textSample = args.getString("text");
    editText.setText(textSample);
    // Focus is requested first so the implicit soft-keyboard request has a focused edit box to
    // target.
    editText.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Returns true to mark the menu click as handled. Unlike the color page, the "text" extra here
   * is a plain String, not a Bundle.
   */
  private boolean editTextSample() {
    Intent intentFinish = new Intent();
    intentFinish.putExtra("text", getText());
    getActivity().setResult(StaticClass.RES_PAGE_STATUS_EDIT, intentFinish);
    imageDetail.setImageDrawable(null);
    if (bmThumb != null) bmThumb.recycle();
    getActivity().finish();
    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    return true;
  }

  private String getText() {
    return editText.getText().toString();
  }
}
