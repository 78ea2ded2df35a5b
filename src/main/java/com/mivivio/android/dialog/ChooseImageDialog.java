/*
 * Dialog offering three choices: take a photo, pick a file, or cancel. Each button closes the
 * dialog after acting, and the camera and file actions receive the activity held in this class.
 */
package com.mivivio.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.othershe.nicedialog.a_2;
import com.othershe.nicedialog.c;
import com.mivivio.android.R;
import com.mivivio.android.utils.rxtool.UriUtils;

@SuppressLint("ValidFragment")
public class ChooseImageDialog extends a_2 {

	Activity activity;

	/**
	 * Leaves the activity null, so the view callback later takes it from the host.
	 */
	public ChooseImageDialog() {
		this(null);
	}

	public ChooseImageDialog(Activity activity) {
		this.activity = activity;

		a(true);
	}


	@Override
	public int a() {
		return R.layout.dialog_choose_image;
	}

	@Override
	public void a(c holder, a_2 dialog) {
		// Falls back to the host activity when none was given, which the no-argument constructor
		// relies on. The click listeners below read this field only when tapped, so they see the
		// value set here.
		if (activity == null) activity = getActivity();
		holder.a(R.id.tv_camera, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UriUtils.openCamera(activity);
				ChooseImageDialog.this.dismiss();
			}
		});
		holder.a(R.id.tv_file, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UriUtils.chooseFile(activity);
				ChooseImageDialog.this.dismiss();
			}
		});
		holder.a(R.id.tv_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseImageDialog.this.dismiss();
			}
		});
	}
}
