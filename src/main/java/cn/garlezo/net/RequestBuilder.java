package cn.garlezo.net;

import a.ab;

import android.os.Build;
import android.text.TextUtils;

import cn.garlezo.entity.WebService;

import java.lang.reflect.Field;

public class RequestBuilder {

	private ab params;

	public RequestBuilder() {
		params = new ab();
		params.a("platform", "Android");
		params.a("deviceName", Build.DEVICE);
		params.a("versionCode", "1.0.0");
	}

	public ab getParams() {
		return params;
	}

	public RequestBuilder setService(WebService service) {
		params.a("cmd", service.getServiceName());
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
				if (o != null && o instanceof String) {
					if (!TextUtils.isEmpty((String) o)) {
						params.a(field.getName(), (String) o);
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}
