/*
 * Passes the index of the tapped list item to a ValueCallback, and ignores taps when no callback
 * was given.
 */
package cn.garlezo.util;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

	final ValueCallback callback;
	final DialogHelper owner;

	DialogClickListener(DialogHelper dialogHelper, ValueCallback callback) {
		owner = dialogHelper;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (callback != null) {
			callback.accept(i);
		}
	}
}
