/*
 * Builds dialogs for one Context. showListDialog shows an AlertDialog listing the items and
 * reports the chosen index through DialogClickListener.
 */
package cn.garlezo.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;

public class DialogHelper {
	private Context context = null;
	
	private LayoutInflater layoutInflater = null;
	
	private ProgressDialog progressDialog = null;
	
	public DialogHelper(Context context) {
	    this.context = context;
	    this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void showListDialog(String title, String items[], ValueCallback<Integer> callback) {
	    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The dialog is created and shown at once; the index passed on is the item's position in
        // items, starting at 0.
        dialogBuilder.setTitle(title).setItems(items, new DialogClickListener(this, callback)).create().show();
	}
	
	
}
