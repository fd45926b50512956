/*
 * Shows a font picker over a downscaled thumbnail of the photo, previews the caller's text in its
 * current style, and returns the chosen font to the calling activity. newInstance puts the path,
 * text and style into the arguments and keeps the menu in a static field. onViewReady then builds
 * the view, lists the bundled asset fonts and wires the listeners. The All and My fonts tabs
 * switch the list between asset fonts and font files found under a Fonts folder on external
 * storage. Each selection updates the shared statusFont and keyStatus pair that Apply returns, and
 * fonts picked in a file manager are copied into that folder.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.adapter.FontAdapter;
import com.dorrevan.addtexttophoto.adapter.FontAdapterMyFont;
import com.dorrevan.addtexttophoto.model.FontViewItem;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import id.zelory.benih.ui.fragment.BenihFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PageFontFragment extends BenihFragment {


	/**
	 * Text of the middle preview, also passed to both adapters for their sample rows.
	 */
	private String textSample;
	/**
	 * Current font path: "fonts/" plus the asset name for bundled fonts, or the file's path for
	 * folder fonts. keyStatus tells which kind it is.
	 */
	private String statusFont;
	private String keyStatus;
	private File fontFolder;
	private List<FontViewItem> rowItems;
	private Bitmap bmThumb;
	/**
	 * Static, so newInstance can set it before any instance exists, and all instances share it.
	 * setUpListener reads it and needs it non-null by then.
	 */
	private static Menu menu;


	@Bind(R.id.image_detail_font) ImageView imageDetail;
	@Bind(R.id.list_font) ListView listFont;
	@Bind(R.id.textSampleMiddle) TextViewCustom textMiddle;
	@Bind(R.id.check_action) ImageButton actionApply;
	@Bind(R.id.cancel_action) ImageButton actionCancel;
	@Bind(R.id.button_all) AppCompatButton buttonAll;
	@Bind(R.id.button_myfont) AppCompatButton buttonMyFont;
	@Bind(R.id.button_addfont) AppCompatButton addFontButton;


	/**
	 * Font files gathered by setUpMyFont, including those in subfolders. It also backs the My
	 * fonts adapter.
	 */
	ArrayList<File> MyFont = new ArrayList<>();

	/**
	 * A Menu cannot go into the arguments bundle, so it is kept in the static field. properties
	 * carries the text's current style, which setUpProperties reads.
	 */
	public static Fragment newInstance(String path, String text, Menu menuItem,Bundle properties) {
		Fragment fragment = new PageFontFragment();
		Bundle args = new Bundle();
		args.putString("path", path);
		args.putString("text", text);
		args.putBundle("properties",properties);
		fragment.setArguments(args);
		menu = menuItem;
		return fragment;
	}
	/**
	 * Sets the list's height to the sum of every row's measured height plus the dividers, so all
	 * rows can show at once. For example, three 40 px rows with 2 px dividers give 40*3 + 2*(3-1)
	 * = 124. It does nothing if no adapter is set.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Passing the previous view back as the convert view lets the adapter reuse it for the
			// next measurement.
			view = listAdapter.getView(i, view, listView);

			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence the count minus one.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * @return layout Resource for this fragment
	 */
	@Override
	protected int getResourceLayout() {
		return R.layout.dp_preview_font;
	}
	@Override
	protected void onViewReady(Bundle savedInstanceState) {
		Bundle args = getArguments();
		String pathImage = args.getString("path");

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes the photo at half its width and height, a quarter of the
		// pixels, for the thumbnail.
		options.inSampleSize = 2;

		// setUpView must run first, because it sets textSample, which the adapter in
		// setUpAssetFont receives.
		setUpView(args, pathImage, options);
		setUpAssetFont();
		setUpListener();

	}

	private void setUpView(Bundle args, String pathImage, BitmapFactory.Options options) {
		bmThumb = BitmapFactory.decodeFile(pathImage, options);
		imageDetail.setImageBitmap(bmThumb);
		textSample = args.getString("text");
		textMiddle.setText(textSample);
		// Both the My fonts scan and the copy toast use this folder.
		fontFolder = new File(Environment.getExternalStorageDirectory(), "DummyPhonto/Fonts");

		setUpProperties(args.getBundle("properties"));
		setListViewHeightBasedOnChildren(listFont);
	}
	/**
	 * Size defaults to 30. A zero size, gravity or rotation is skipped, leaving the view's own
	 * value. A missing color, shadow, stroke or typeface bundle leaves that attribute unchanged.
	 * The typeface bundle uses the same fontstatus and fontpath keys that applyFont writes, so a
	 * font returned earlier shows again.
	 */
	private void setUpProperties(Bundle args) {
		int textsize = args.getInt("size",30);
		int gravity = args.getInt("align",0);
		Bundle bundleColor = args.getBundle("color");
		Bundle bundleShadow = args.getBundle("shadow");
		Bundle bundleStroke = args.getBundle("stroke");
		float rotate = args.getFloat("rotate");
		Bundle bundleFont = args.getBundle("typeface");


		if (bundleFont != null) {
			String fontPath = bundleFont.getString("fontpath");
			String fontStatus = bundleFont.getString("fontstatus");

			if (fontStatus != null) {
				// With "sdcard", fontpath is read as a file path. Any other status reads it as a
				// path inside the assets.
				if (fontStatus.equals("sdcard")) {
					textMiddle.setTypeface(Typeface.createFromFile(fontPath));
				} else {
					textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
				}
			}

		}
		if (textsize!=0) {
			textMiddle.setTextSize(textsize);
		}
		if (gravity!=0) {
			textMiddle.setGravity(gravity);
		}

		if (bundleColor != null) {
			int color = bundleColor.getInt("color");
			textMiddle.setTextColor(color);
		}
		if (bundleShadow != null) {
			// Missing shadow keys read as 0. setShadowLayer takes the radius first, then the x and
			// y offsets.
			Float dx = bundleShadow.getFloat("posx");
			Float dy = bundleShadow.getFloat("posy");
			Float radius = bundleShadow.getFloat("posradius");
			Integer colorShadow = bundleShadow.getInt("color");
			textMiddle.setShadowLayer(radius, dx, dy, colorShadow);
		}
		if (rotate != 0) {
			textMiddle.setRotation(rotate);
		}

		if (bundleStroke != null) {
			int colorStroke = bundleStroke.getInt("color");
			int stroke = bundleStroke.getInt("stroke");
			textMiddle.setOutlineColor(colorStroke);
			textMiddle.setOutlineSize(stroke);
		}
	}
	/**
	 * Rebuilds rowItems with one item per file name in the "fonts" asset folder, then shows it. It
	 * runs on start and on each All tap.
	 */
	private void setUpAssetFont() {
		if (rowItems != null && rowItems.size() > 0) {
			rowItems.clear();
		}

		AssetManager assets = getActivity().getAssets();

		try {
			String[] filelistInSubfolder = assets.list("fonts");
			rowItems = new ArrayList<FontViewItem>();

			for (String aFilelistInSubfolder : filelistInSubfolder) {
				FontViewItem item = new FontViewItem(aFilelistInSubfolder);
				rowItems.add(item);
			}
			// Preselects the first asset font, with its status, so Apply without a tap still returns
			// a font. An empty fonts folder makes get(0) throw here.
			FontViewItem rowItem = rowItems.get(0);
			// For example, an asset named a.ttf gives statusFont "fonts/a.ttf".
			statusFont = "fonts/" + rowItem.getFont();
			keyStatus = StaticClass.STATUS_ASSETS;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// This runs even when listing fails, showing whatever rowItems then holds.
		setUpFontList(rowItems);
	}
	/**
	 * A tap previews that asset font, records it as the selection and highlights its row through
	 * the adapter.
	 */
	private void setUpFontList(final List<FontViewItem> rowItems) {
		final FontAdapter fontAdapter = new FontAdapter(
				getActivity(),
				R.layout.dp_preview_font,
				rowItems,
				textSample);
		listFont.setAdapter(fontAdapter);
		listFont.setOnItemClickListener((parent, view, position, id) -> {
			final FontViewItem rowItem = rowItems.get(position);
			Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/" + rowItem.getFont());
			textMiddle.setTypeface(face);
			statusFont = "fonts/" + rowItem.getFont();
			keyStatus = StaticClass.STATUS_ASSETS;
			fontAdapter.setSelectedIndex(position);
			fontAdapter.notifyDataSetChanged();
		});
	}
	/**
	 * Works like setUpFontList for folder files: a tap records the file's own path with the sdcard
	 * status.
	 */
	private void setUpFontListMyFont(final ArrayList<File> myFont) {
		final FontAdapterMyFont fontAdapter = new FontAdapterMyFont(
				getActivity(),
				R.layout.dp_preview_font,
				myFont,
				textSample);
		listFont.setAdapter(fontAdapter);
		listFont.setOnItemClickListener((parent, view, position, id) -> {
			Typeface face = Typeface.createFromFile(myFont.get(position));
			textMiddle.setTypeface(face);
			statusFont = myFont.get(position).getPath();
			keyStatus = StaticClass.STATUS_SDCARD;
			fontAdapter.setSelectedIndex(position);
			fontAdapter.notifyDataSetChanged();
		});
	}


	private void setUpListener() {
		// keep the parent from stealing scroll gestures from the font list
		listFont.setOnTouchListener((view, event) -> {
			view.getParent().requestDisallowInterceptTouchEvent(true);
			// Returning false still lets the list handle the touch itself.
			return false;
		});

		// Relies on the menu stored by newInstance containing the addFont item.
		MenuItem item = menu.findItem(R.id.addFont);

		// addNewFont returns true, which marks the menu click as handled.
		item.setOnMenuItemClickListener(menuItem -> addNewFont());

		actionApply.setOnClickListener(view -> applyFont());

		actionCancel.setOnClickListener(view -> closeView());

		buttonAll.setOnClickListener(view -> {
            // The add button shows only on the My fonts tab.
            addFontButton.setVisibility(View.GONE);
            setUpTabAll();
        });

		buttonMyFont.setOnClickListener(view -> {
            addFontButton.setVisibility(View.VISIBLE);
            setUpTabMyFont();
        });
		addFontButton.setOnClickListener(view -> addNewFont());


	}
	private boolean addNewFont() {
		openFile("font/opentype");
		return true;
	}

	/**
	 * The text colors mark All as the active tab. Re-listing the assets also resets the selection
	 * to the first asset font.
	 */
	private void setUpTabAll() {
		buttonAll.setTextColor(getResources().getColor(R.color.white));
		buttonMyFont.setTextColor(getResources().getColor(R.color.whiteUnpressed));
		setUpAssetFont();


	}
	private void setUpTabMyFont() {
		buttonAll.setTextColor(getResources().getColor(R.color.whiteUnpressed));
		buttonMyFont.setTextColor(getResources().getColor(R.color.white));
		// The folder is rescanned on every tap, so fonts copied in since the last scan appear.
		setUpMyFont(fontFolder);


	}
	private void closeView() {
		// The thumbnail bitmap is taken off the view and recycled on both Apply and Cancel, since
		// the activity finishes right after.
		imageDetail.setImageDrawable(null);
		if (bmThumb != null) bmThumb.recycle();
		getActivity().finish();
		// Called after finish to set the exit animation.
		getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
	/**
	 * The result carries the status and path in a bundle under the extra "text". That pair is the
	 * last tapped font, or the first font preselected by the most recent tab load.
	 */
	private void applyFont() {
		Intent intentFinish = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("fontstatus", keyStatus);
		bundle.putString("fontpath", statusFont);

		intentFinish.putExtra("text", bundle);
		getActivity().setResult(StaticClass.RES_PAGE_STATUS_FONT, intentFinish);
		closeView();
	}
	/**
	 * Walks extsRoot depth first and adds every font file to MyFont, creating the folder if it is
	 * absent. After each folder it selects the first font found and rebuilds the adapter. The top
	 * folder's call finishes last, so the list it leaves covers every file. If no font is found,
	 * the previous selection stays.
	 */
	private void setUpMyFont(File extsRoot) {
		// Only the call for the font folder itself clears the list, so the recursive calls for
		// subfolders keep the files already found.
		if (extsRoot.equals(fontFolder) && MyFont.size() > 0 && MyFont != null) {
			MyFont.clear();
		}

		boolean success = true;
		if (!extsRoot.exists()) {
			// If mkdirs fails, nothing is listed and the previous adapter stays in place.
			success = extsRoot.mkdirs();
		}

		if (success) {
			File[] files = extsRoot.listFiles();
			for (File file : files) {
				if (file.isFile()) {
					if (isFont(file)) {
						MyFont.add(file);
						Log.i("font",file.getName());
					}
				} else if (file.isDirectory()) {
					setUpMyFont(file.getAbsoluteFile());
				}
			}
			if (MyFont.size() != 0) {
				statusFont = MyFont.get(0).getPath();
				keyStatus = StaticClass.STATUS_SDCARD;
			}

			setUpFontListMyFont(MyFont);
		}

	}
	/**
	 * Accepts only the exact lowercase or uppercase suffixes .ttf and .otf, so "a.Ttf" is not
	 * counted.
	 */
	private boolean isFont(File file) {
		boolean is = false;
		if (file.getName().endsWith(".ttf")) {
			is = true;
		} else if (file.getName().endsWith(".otf")) {
			is = true;
		} else if (file.getName().endsWith(".TTF")) {
			is = true;
		} else if (file.getName().endsWith(".OTF")) {
			is = true;
		}
		return is;
	}

	/**
	 * Opens a chooser for the given MIME type. If some activity handles the custom PICK_DATA
	 * action, that becomes the main target and GET_CONTENT is added as an extra choice. Otherwise
	 * only GET_CONTENT is offered.
	 */
	public void openFile(String minmeType) {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(minmeType);
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		Intent sIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
		sIntent.putExtra("CONTENT_TYPE", minmeType);
		sIntent.addCategory(Intent.CATEGORY_DEFAULT);

		Intent chooserIntent;
		// resolveActivity returns null when no activity handles the intent.
		if (getActivity().getPackageManager().resolveActivity(sIntent, 0) != null) {
			chooserIntent = Intent.createChooser(sIntent, "Open file");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
		} else {
			chooserIntent = Intent.createChooser(intent, "Open file");
		}

		try {
			// ADD_FONT_REQUEST is the request code checked in onActivityResult.
			startActivityForResult(chooserIntent, StaticClass.ADD_FONT_REQUEST);
		} catch (ActivityNotFoundException e) {
			// Shown when the chooser itself cannot be started.
			Toast.makeText(getActivity(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Copies the font file picked by the user into the font folder
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			if (requestCode == StaticClass.ADD_FONT_REQUEST && resultCode == Activity.RESULT_OK) {
				// The name comes from the URI path component. The content is read through the URI,
				// so a content URI from the picker is copied as well as a file URI.
				Uri Fpath = Uri.parse(data.getDataString());
				final File source = new File(Fpath.getPath());
				Date date = new Date();
				// The copy is named MyFonts_ plus the pattern's time plus the original name, for
				// example "MyFonts_<yyyy-MM-dd HH-mm-ss>-x.ttf". Copies of one font made in
				// different seconds therefore get different names.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

				// Unlike isFont, this only needs ttf or otf anywhere in the name, in lowercase or
				// uppercase.
				if (source.getName().contains("ttf") ||
						source.getName().contains("otf") ||
						source.getName().contains("TTF") ||
						source.getName().contains("OTF")) {
					if (StaticClass.copyFile(getActivity(), Fpath,
							Environment.getExternalStorageDirectory() + "/DummyPhonto/Fonts/",
							"MyFonts_" + dateFormat.format(date) + "-" + source.getName())) {
						// The list is not refreshed here. The new font appears when the My fonts
						// tab next scans the folder.
						Toast.makeText(getActivity(), "Font successfully copied to" + fontFolder.getPath(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "Font not copied", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getActivity(), "File not supported", Toast.LENGTH_LONG).show();
				}

			}
		}

	}
}
