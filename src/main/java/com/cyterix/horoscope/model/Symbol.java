/*
 * Holds a sign's descriptive profile as public strings, filled from a JSON object by the
 * constructor through PlayObject's initParamWithJsonAndKey hook, which this class overrides. The
 * constructor keeps the whole key loop in one try, so the first value that throws stops parsing
 * and leaves later fields null, whereas the inherited initWithJson would skip just that key. Keys
 * that match no field are ignored.
 */
package com.cyterix.horoscope.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Symbol extends PlayObject {
	private static final long serialVersionUID = 1L;
	public String star_name; 	  //名称
	public String quardian; 	  //守护星
	public String property;		  //属性
	public String symbol;  	  //符号
	public String represent; 	  //代表
	public String lover;  	  //克星  最佳配偶
	public String characters;   //性格特征
	public String boron_time; 	  //诞生时间

	/**
	 * A null argument throws at keys(), is caught and printed, and leaves every field null.
	 */
	public Symbol(JSONObject jObject) {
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
	public String getStar_name() {
		return star_name;
	}
	public void setStar_name(String star_name) {
		this.star_name = star_name;
	}
	public String getQuardian() {
		return quardian;
	}
	public void setQuardian(String quardian) {
		this.quardian = quardian;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	public String getRepresent() {
		return represent;
	}
	public void setRepresent(String represent) {
		this.represent = represent;
	}
	public String getLover() {
		return lover;
	}
	public void setLover(String lover) {
		this.lover = lover;
	}
	public String getCharacters() {
		return characters;
	}
	public void setCharacters(String characters) {
		this.characters = characters;
	}
	public String getBoron_time() {
		return boron_time;
	}
	public void setBoron_time(String boron_time) {
		this.boron_time = boron_time;
	}
	@Override
	public String toString() {
		return "Symbol [star_name=" + star_name + ", quardian=" + quardian
				+ ", property=" + property + ", symbol=" + symbol
				+ ", represent=" + represent + ", lover=" + lover
				+ ", characters=" + characters + ", boron_time=" + boron_time
				+ "]";
	}
	/**
	 * Each comparison runs for every key and is exact and case-sensitive.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
			if("star_name".equals(key)){
				setStar_name(jsonObject.getString(key));
			}
			// The JSON key is "guardian" while the field and accessors are spelled quardian; a key
			// literally named "quardian" matches nothing and is dropped, so renaming either side
			// changes what gets parsed.
			if("guardian".equals(key)){
				setQuardian(jsonObject.getString(key));
			}
			if("property".equals(key)){
				setProperty(jsonObject.getString(key));
			}	
			if("symbol".equals(key)){
				setSymbol(jsonObject.getString(key));
			}	
			if("represent".equals(key)){
				setRepresent(jsonObject.getString(key));
			}
			if("lover".equals(key)){
				setLover(jsonObject.getString(key));
			}
			if("characters".equals(key)){
				setCharacters(jsonObject.getString(key));
			}
			if("boron_time".equals(key)){
				setBoron_time(jsonObject.getString(key));
			}
	}  
}
