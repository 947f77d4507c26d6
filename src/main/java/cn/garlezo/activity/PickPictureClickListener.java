/*
 * Click handler on the dynamic-post screen that asks its picPicker to show the picker dialog,
 * titled from the select_pic_title string resource.
 */
package cn.garlezo.activity;

import android.view.View;

import cn.garlezo.R;

class PickPictureClickListener implements View.OnClickListener {
    final AddDynamicActivity activity;

    PickPictureClickListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.picPicker.showPickerDialog(activity.getString(R.string.select_pic_title));
    }
}
