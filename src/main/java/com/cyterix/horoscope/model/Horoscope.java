/*
 * Holds one sign's daily reading as plain strings and fills them from a JSON object. The
 * JSONObject constructor walks the object's keys and hands each one to initParamWithJsonAndKey,
 * which compares it against each field's key name and stores the value through the matching
 * setter. Keys that match no field are ignored, and fields whose keys are absent stay null. The
 * class implements Serializable directly rather than extending PlayObject, so its
 * initParamWithJsonAndKey is a standalone method, not an override.
 */
package com.cyterix.horoscope.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public as well as having getters and setters, so callers can change them either way;
 * no value is validated or converted, and the index values stay strings.
 */
public class Horoscope implements Serializable {
	public String star_name;// 名称
	public String overview_index;// 今日综合运势
	public String overview_desc;// 综合运势描述
	public String love_index;// 爱情运势
	public String love_desc;// 爱情描述
	public String health_index;// 健康运势
	public String health_desc;// 健康描述
	public String work_index;// 工作运势
	public String work_desc;// 工作运势描述
	public String wealth_index;// 财富运势
	public String wealth_desc;// 财富运势描述
	public String lucky_color;// 幸运颜色
	public String lucky_number;// 幸运数字
	public String fast_match;// 速配星座
	public String description;// 明日提醒描述
	public String update_time;// 更新时间

	public String getStar_name() {
		return star_name;
	}

	public void setStar_name(String star_name) {
		this.star_name = star_name;
	}

	public String getOverview_index() {
		return overview_index;
	}

	public void setOverview_index(String overview_index) {
		this.overview_index = overview_index;
	}

	public String getOverview_desc() {
		return overview_desc;
	}

	public void setOverview_desc(String overview_desc) {
		this.overview_desc = overview_desc;
	}

	public String getLove_index() {
		return love_index;
	}

	public void setLove_index(String love_index) {
		this.love_index = love_index;
	}

	public String getLove_desc() {
		return love_desc;
	}

	public void setLove_desc(String love_desc) {
		this.love_desc = love_desc;
	}

	public String getHealth_index() {
		return health_index;
	}

	public void setHealth_index(String health_index) {
		this.health_index = health_index;
	}

	public String getHealth_desc() {
		return health_desc;
	}

	public void setHealth_desc(String health_desc) {
		this.health_desc = health_desc;
	}

	public String getWork_index() {
		return work_index;
	}

	public void setWork_index(String work_index) {
		this.work_index = work_index;
	}

	public String getWork_desc() {
		return work_desc;
	}

	public void setWork_desc(String work_desc) {
		this.work_desc = work_desc;
	}

	public String getWealth_index() {
		return wealth_index;
	}

	public void setWealth_index(String wealth_index) {
		this.wealth_index = wealth_index;
	}

	public String getWealth_desc() {
		return wealth_desc;
	}

	public void setWealth_desc(String wealth_desc) {
		this.wealth_desc = wealth_desc;
	}

	public String getLucky_color() {
		return lucky_color;
	}

	public void setLucky_color(String lucky_color) {
		this.lucky_color = lucky_color;
	}

	public String getLucky_number() {
		return lucky_number;
	}

	public void setLucky_number(String lucky_number) {
		this.lucky_number = lucky_number;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getFast_match() {
		return fast_match;
	}

	public void setFast_match(String fast_match) {
		this.fast_match = fast_match;
	}

	/**
	 * Concatenates every field and prints null for any that are unset.
	 */
	@Override
	public String toString() {
		return "Horoscope [star_name=" + star_name + ", overview_index="
				+ overview_index + ", overview_desc=" + overview_desc
				+ ", love_index=" + love_index + ", love_desc=" + love_desc
				+ ", health_index=" + health_index + ", health_desc="
				+ health_desc + ", work_index=" + work_index + ", work_desc="
				+ work_desc + ", wealth_index=" + wealth_index
				+ ", wealth_desc=" + wealth_desc + ", lucky_color="
				+ lucky_color + ", lucky_number=" + lucky_number
				+ ", fast_match=" + fast_match + ", description=" + description
				+ ", update_time=" + update_time + "]";
	}

	/**
	 * Leaves every field null for callers that fill it through the setters.
	 */
	public Horoscope() {

	}
	/**
	 * The whole loop sits in one try, so the first key whose value throws ends parsing: keys
	 * already visited keep their values, the rest stay null, and the exception is only printed.
	 * For example, if the third key's value throws, only the fields of the first two keys are set.
	 * A null argument throws at keys() and is caught the same way, leaving every field null.
	 */
	public Horoscope(JSONObject jObject){
		try {
			Iterator<String> keys=jObject.keys();
			while (keys.hasNext()) {
				String key=keys.next();
				initParamWithJsonAndKey(jObject, key);
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	/**
	 * Each if is checked on its own rather than as an else-if chain, so every key runs through
	 * every comparison; matching is exact and case-sensitive through String.equals. getString is
	 * called only for a recognised key, so the value of an unknown key is never read here. Being
	 * public, it can also overwrite a single field on an existing instance.
	 */
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
			if("star_name".equals(key)){
				setStar_name(jsonObject.getString(key));
			}
			if("overview_index".equals(key)){
				setOverview_index(jsonObject.getString(key));
			}
			if("overview_desc".equals(key)){
				setOverview_desc(jsonObject.getString(key));
			}	
			if("overview_index".equals(key)){
				setOverview_index(jsonObject.getString(key));
			}	
			if("love_index".equals(key)){
				setLove_index(jsonObject.getString(key));
			}	
			if("love_desc".equals(key)){
				setLove_desc(jsonObject.getString(key));
			}
			if("health_index".equals(key)){
				setHealth_index(jsonObject.getString(key));
			}
			if("health_desc".equals(key)){
				setHealth_desc(jsonObject.getString(key));
			}		
			if("work_index".equals(key)){
				setWork_index(jsonObject.getString(key));
			}	
			if("work_desc".equals(key)){
				setWork_desc(jsonObject.getString(key));
			}
			if("wealth_index".equals(key)){
				setWealth_index(jsonObject.getString(key));
			}	
			if("wealth_desc".equals(key)){
				setWealth_desc(jsonObject.getString(key));
			}
			if("lucky_color".equals(key)){
				setLucky_color(jsonObject.getString(key));
			}
			if("lucky_number".equals(key)){
				setLucky_number(jsonObject.getString(key));
			}	
			if("fast_match".equals(key)){
				setFast_match(jsonObject.getString(key));
			}
			if("description".equals(key)){
				setDescription(jsonObject.getString(key));
			}
			if("update_time".equals(key)){
				setUpdate_time(jsonObject.getString(key));
			}
	}
}
