/*
 * Base for JSON-built models: initWithJson passes each key of a non-null object to the overridable
 * initParamWithJsonAndKey hook, a no-op here, catching exceptions per key so that a bad value
 * skips only its own key.
 */
package com.cyterix.horoscope.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayObject implements Serializable {
	private static final long serialVersionUID = 1L;
	int identifer;	
	public PlayObject(){}

	public int getIdentifer() {
		return identifer;
	}

	public void initWithJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					initParamWithJsonAndKey(jsonObject, key);
				} catch (Exception e) {
				}
			}
		}
	}

	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
	}

	public void setIdentifer(int identifer) {
		this.identifer = identifer;
	}
}
