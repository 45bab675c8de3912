/*
 * Describes one device record, with a numeric _id and string fields for identifiers, hardware
 * build and timestamps, built from a JSON object. It extends PlayObject and overrides its per-key
 * hook, so an instance can be filled by its own constructor or later through the inherited
 * initWithJson. The two paths differ on bad values: the constructor stops at the first key that
 * throws, while initWithJson skips only that key and carries on.
 */
package com.cyterix.horoscope.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Iphone extends PlayObject {
	
	private static final long serialVersionUID = 1L;
	private	long _id;
	private String device_id;// 设备号
	private String wifi_mac;// wifi mac
	private String build_brand;// 品牌
	private String build_model;// 手机型号
	private String create_time;// 创建时间
	private String update_time;// 更新时间

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getWifi_mac() {
		return wifi_mac;
	}

	public void setWifi_mac(String wifi_mac) {
		this.wifi_mac = wifi_mac;
	}

	public String getBuild_brand() {
		return build_brand;
	}

	public void setBuild_brand(String build_brand) {
		this.build_brand = build_brand;
	}

	public String getBuild_model() {
		return build_model;
	}

	public void setBuild_model(String build_model) {
		this.build_model = build_model;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	@Override
	public String toString() {
		return "Iphone [_id=" + _id + ", device_id=" + device_id
				+ ", wifi_mac=" + wifi_mac + ", build_brand=" + build_brand
				+ ", build_model=" + build_model + ", create_time="
				+ create_time + ", update_time=" + update_time + "]";
	}

	/**
	 * The only constructor, so every instance needs a JSON object; a null argument makes keys()
	 * throw, which is caught and printed, leaving _id at 0 and the strings null.
	 */
	public Iphone(JSONObject jObject) {
		try {
			Iterator<String> keys =  jObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				initParamWithJsonAndKey(jObject, key);
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
			// _id is read with getLong, so a value that cannot be read as a long throws
			// JSONException and ends the constructor's loop.
			if("_id".equals(key)){
				set_id(jsonObject.getLong(key));
			}
			if("device_id".equals(key)){
				setDevice_id(jsonObject.getString(key));
			}
			if("wifi_mac".equals(key)){
				setWifi_mac(jsonObject.getString(key));
			}	
			if("build_brand".equals(key)){
				setBuild_brand(jsonObject.getString(key));
			}	
			if("build_model".equals(key)){
				setBuild_model(jsonObject.getString(key));
			}
			if("create_time".equals(key)){
				setCreate_time(jsonObject.getString(key));
			}
			if("update_time".equals(key)){
				setUpdate_time(jsonObject.getString(key));
			}
	}

}
