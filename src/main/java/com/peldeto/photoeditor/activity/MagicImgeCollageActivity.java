/*
 * Collage editor that loads a photo, lets the user add stickers and undo steps, and ends through
 * an exit dialog. The starting image comes from a path under Extras.KEY in the launch intent or,
 * for request 1001, from a result's path or data uri. loadImage decodes the image with Glide into
 * a LoadCallback. The sticker grid is refilled from the stickers asset folder on each onResume and
 * slides in from above or back out when its button is pressed. The back button, the back key and
 * confirm all go through exit, which chooses between finishing at once and showing the exit
 * dialog.
 */
package com.peldeto.photoeditor.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import modules.ads.sdk.Extras;
import modules.ads.sdk.util.KeyGenerator;
import com.bumptech.glide.Glide;
import modules.photo.editor.callback.HideAnimatorListener;
import modules.photo.editor.callback.LoadCallback;
import modules.photo.editor.callback.ExitListener;
import modules.photo.editor.callback.StickerClickListener;
import modules.photo.editor.adapter.StickerAdapter;
import modules.photo.editor.dialog.DialogHelper;
import modules.photo.editor.dialog.ExitDialog;
import modules.photo.editor.popup.MenuPopup;

import com.lorretec.ads.InBAdView;
import com.peldeto.photoeditor.R;
import com.peldeto.photoeditor.activity.base.BaseActivity;
import com.peldeto.photoeditor.collage.CollageView;
import com.peldeto.photoeditor.util.Utils;

import java.io.File;

public class MagicImgeCollageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set once in onCreate to a newly generated file name under the external cache directory.
	 */
	public String outputPath;

	// runtime helper
	public final Handler handler = new Handler();
	public CollageView collageView;
	public MenuPopup popupMenu;
	public ExitDialog exitDialog;
	public RecyclerView stickerList;
	public StickerAdapter stickerAdapter;
	public DialogHelper dialogHelper;

	public final void loadImage(Uri uri, boolean isNew) {
		// A null uri is ignored and no load is started.
		if (uri == null) {
			return;
		}

		try {
			// load the image and hand it to the callback
			Glide.with(this).load(uri).asBitmap().into(new LoadCallback(this, isNew));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so the current collage stays as it is.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 1001:
				try {
					// A result that carries a path under Extras.KEY is used directly; otherwise
					// the path is resolved from the result's data uri.
					String resultPath = data.getStringExtra(Extras.KEY);
					if (TextUtils.isEmpty(resultPath)) {
						resultPath = Utils.pathOf(context, data.getData());
					}
					loadImage(Uri.fromFile(new File(resultPath)), true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	public final void hideViewAnimated(View hide) {
		if (hide == null) {
			return;
		}

		// Moves the view up by half the screen height; on a 1920 px screen the target translationY
		// is -960, and on 1921 px integer division still gives -960.
		int height = displayMetrics.heightPixels;
		ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(hide, "translationY", -height / 2);
		hideAnimator.addListener(new HideAnimatorListener(this, hide));
		hideAnimator.setInterpolator(new AccelerateInterpolator());
		hideAnimator.setDuration(200);
		hideAnimator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// stickers
			case R.id.sticker_panel:
				if (stickerList == null) {
					return;
				}

				try {
					// A visible panel slides up and out; otherwise it is made visible first and
					// then animated from half a screen above back to 0.
					if (stickerList.getVisibility() == View.VISIBLE) {
						hideViewAnimated(stickerList);
					} else {
						stickerList.setVisibility(View.VISIBLE);

						float distance = -displayMetrics.heightPixels / 2;
						ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(stickerList, "translationY", distance, 0);
						hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
						hideAnimator.setDuration(200);
						hideAnimator.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.undo:
				collageView.undo();
				break;

			case R.id.menu:
				// The popup is created on first use and reused after that.
				if (popupMenu == null) {
					popupMenu = new MenuPopup(this);
				}
				popupMenu.showAsDropDown(v);
				break;
			// control panel

			case R.id.back:
				exit(false);
				break;
			case R.id.confirm:
				exit(true);
				break;
		}
	}

	public static void loadImageOf(MagicImgeCollageActivity activity, Uri uri, boolean isNew) {
		activity.loadImage(uri, isNew);
	}

	public static Context getContext(MagicImgeCollageActivity activity) {
		return activity.context;
	}

	public static Handler getHandler(MagicImgeCollageActivity activity) {
		return activity.handler;
	}

	public static void hideViewAnimatedOf(MagicImgeCollageActivity activity, View view) {
		activity.hideViewAnimated(view);
	}

	public static Context contextOf(MagicImgeCollageActivity activity) {
		return activity.context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_imge_collage);

		stickerList = findViewById(R.id.sticker_list);
		// Five stickers per grid row; the items are filled in onResume, not here.
		stickerList.setAdapter(stickerAdapter = new StickerAdapter(context));
		stickerAdapter.clickListener = new StickerClickListener(this);
		stickerList.setLayoutManager(new GridLayoutManager(context, 5));

		collageView = findViewById(R.id.stage);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.undo).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.menu).setOnClickListener(this);
		findViewById(R.id.sticker_panel).setOnClickListener(this);
		((InBAdView) findViewById(R.id.ad)).loadAd();

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}

		// An empty or missing path leaves the stage blank until an image arrives through
		// onActivityResult.
		String imagePath = bundle.getString(Extras.KEY, null);
		if (!TextUtils.isEmpty(imagePath)) {
			loadImage(Uri.fromFile(new File(imagePath)), true);
		}

		this.outputPath = new File(getExternalCacheDir(), KeyGenerator.generate()).getAbsolutePath();
	}

	/**
	 * Back on an empty collage finishes at once. A non-empty collage, or confirm, always goes
	 * through the exit dialog, built anew so that its listener has this call's saveable flag.
	 */
	public void exit(boolean saveable) {
		// hide sticker panel now.
		if (stickerList != null && stickerList.getVisibility() != View.GONE) {
			try {
				stickerList.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!collageView.isEmpty() || saveable) {
			exitDialog = new ExitDialog(context, new ExitListener(this, saveable));
			exitDialog.show();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key calls exit, and the key is consumed either way, so
		// the system never closes this screen on back directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				exit(false);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Cleared first so each resume rebuilds the list instead of appending duplicates; if
			// listing the assets throws, the list stays empty and no change is notified.
			stickerAdapter.items.clear();
			for (String asset : getAssets().list("stickers")) {
				stickerAdapter.items.add(KeyGenerator.uriOf("stickers/" + asset));
			}
			stickerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
