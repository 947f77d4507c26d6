/*
 * Mirrors the agreement checkbox into the activity's agreed flag on every change, which the submit
 * handler reads before registering.
 */
package cn.garlezo;

import android.widget.CompoundButton;

class ApplyAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ApplyAccountActivity activity;

	ApplyAgreeCheckListener(ApplyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.agreed = isChecked;
	}
}
