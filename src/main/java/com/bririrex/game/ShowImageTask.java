package com.bririrex.game;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Hides the progress bar and shows the loaded ad image; runs on the UI thread.
 */
final class ShowImageTask implements Runnable {
	final ImageLoadTask task;
	private final ProgressBar progressBar;
	private final ImageView imageView;
	private final Bitmap bitmap;

	ShowImageTask(ImageLoadTask task, ProgressBar progressBar, ImageView imageView, Bitmap bitmap) {
		this.task = task;
		this.progressBar = progressBar;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		progressBar.setVisibility(View.GONE);
		imageView.setImageBitmap(bitmap);
	}
}
