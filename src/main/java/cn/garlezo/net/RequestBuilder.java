/*
 * Collects form fields for a request. The constructor adds platform, device and version,
 * setService adds the command, and addFields copies an object's String fields by reflection.
 * getParams returns the live builder, so fields added later still reach it.
 */
package cn.garlezo.net;

import okhttp3.FormBody;

import android.os.Build;
import android.text.TextUtils;

import cn.garlezo.entity.WebService;

import java.lang.reflect.Field;

public class RequestBuilder {

	private FormBody.Builder params;

	public RequestBuilder() {
		params = new FormBody.Builder();
		params.add("platform", "Android");
		params.add("deviceName", Build.DEVICE);
		params.add("versionCode", "1.0.0");
	}

	public FormBody.Builder getParams() {
		return params;
	}

	public RequestBuilder setService(WebService service) {
		params.add("cmd", service.getServiceName());
		return this;
	}

	public <T> RequestBuilder addFields(T obj) {
		Field[] fields = obj.getClass().getDeclaredFields();
		if (fields == null || fields.length == 0) {
			return this;
		}
		for (Field field : fields) {
			try {
				Object o = field.get(obj);
				// Only Strings with at least one character are sent, so null, empty and non-String
				// fields are skipped; a field that cannot be read is printed and the loop goes on.
				if (o != null && o instanceof String) {
					if (!TextUtils.isEmpty((String) o)) {
						params.add(field.getName(), (String) o);
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}
