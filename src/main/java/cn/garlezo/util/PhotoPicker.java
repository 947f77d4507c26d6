/*
 * Picks a picture from the gallery or takes one with the camera, and can crop it, all through
 * activity results. Each launch uses its own request code. The host must forward its
 * onActivityResult calls here, and they are routed to the Uri or Bitmap callback. The camera
 * target lives in photoFile between takePhoto and its result, so the same instance must receive
 * that result.
 */
package cn.garlezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import cn.garlezo.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoPicker {

	/**
	 * Computed once when the class loads; camera photos are written to DCIM/Camera on external
	 * storage.
	 */
	private static final String photoDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
	private Activity activity = null;
	private Fragment fragment = null;
	private Context context = null;

	private DialogHelper dialogHelper = null;

	private File photoFile = null;

	private ValueCallback<Uri> uriCallback = null;
	private ValueCallback<Bitmap> bitmapCallback = null;

	public PhotoPicker(Activity activity) {
		this.activity = activity;
		this.context = activity;
		dialogHelper = new DialogHelper(activity);
	}

	private File createImageFile() {
		File file = new File(photoDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Names start with IMG_ plus the current date and time. createTempFile adds a unique part
		// before ".jpg", so two shots in the same second don't clash.
		String timeStamp = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File image = null;
		try {
			image = File.createTempFile(timeStamp, /* prefix */
					".jpg", /* suffix */
					new File(photoDir) /* directory */
			);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the file could not be created, which takePhoto reports with a toast.
		return image;
	}

	public void pickImage() {
		if (NameGenerator.isSdCardAvailable()) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// The activity takes priority; the fragment is used only when no activity is held.
			if (activity == null) {
				fragment.startActivityForResult(intent, 20000);
			} else {
				activity.startActivityForResult(intent, 20000);
			}
		} else {
			ToastUtils.show(context, context.getString(R.string.file_error_no_sdcard));
		}

	}

	public void cropImage(Uri uri) {
		if (uri != null) {
			// Requests a 1:1 crop scaled to 320×320 with the bitmap returned in the extras under
			// "data", which onActivityResult reads for code 20002. A null uri starts nothing.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);
			if (activity == null) {
				fragment.startActivityForResult(intent, 20002);
			} else {
				activity.startActivityForResult(intent, 20002);
			}
		}
	}

	public void setUriCallback(ValueCallback<Uri> uriCallback) {
		this.uriCallback = uriCallback;
	}

	public void showPickerDialog(String title) {
		dialogHelper.showListDialog(title, context.getResources().getStringArray(R.array.select_pic_list),
				new PickerOptionCallback(this));
	}

	/**
	 * @return 是否处理了该请求码
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri photoUri;
		boolean handled = true;
		// Codes 20000, 20001 and 20002 are the gallery, camera and crop results; any other code
		// returns false so the caller can handle it.
		switch (requestCode) {
		case 20000:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					photoUri = data.getData();
					if (photoUri != null && uriCallback != null) {
						uriCallback.accept(photoUri);
					}
				}
			}
			break;
		case 20001:
			if (resultCode == Activity.RESULT_OK) {
				// The camera result carries no Uri, so the file set up in takePhoto is used, and
				// only if it now exists.
				photoUri = getPhotoUri();
				if (photoUri != null && uriCallback != null) {
					uriCallback.accept(photoUri);
				}
			}
			break;
		case 20002:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						if (photo != null) {
							bitmapCallback.accept(photo);
						}
					}
				}
			}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	public void takePhoto() {
		if (NameGenerator.isSdCardAvailable()) {
			photoFile = createImageFile();
			if (photoFile != null) {
				Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write into photoFile, which getPhotoUri reads
				// later.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				if (activity == null) {
					fragment.startActivityForResult(takePictureIntent, 20001);
				} else {
					activity.startActivityForResult(takePictureIntent, 20001);
				}
			} else {
				ToastUtils.show(context, context.getString(R.string.take_photo_error));
			}
		} else {
			ToastUtils.show(context, context.getString(R.string.file_error_no_sdcard));
		}

	}

	public void setBitmapCallback(ValueCallback<Bitmap> bitmapCallback) {
		this.bitmapCallback = bitmapCallback;
	}

	/**
	 * Null until takePhoto has created a file that still exists on disk.
	 */
	public Uri getPhotoUri() {
		if (photoFile != null && photoFile.exists()) {
			return Uri.fromFile(photoFile);
		}
		return null;
	}

}
