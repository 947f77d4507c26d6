/*
 * Maps the picker dialog's choice to an action: 0 opens the gallery, 1 the camera, and anything
 * else does nothing.
 */
package cn.garlezo.util;

class PickerOptionCallback implements ValueCallback<Integer> {

	final PhotoPicker picker;

	PickerOptionCallback(PhotoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void accept(Integer option) {
		switch (option) {
		case 0:
			picker.pickImage();
			break;
		case 1:
			picker.takePhoto();
			break;
		default:
			break;
		}
	}
}
