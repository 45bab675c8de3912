/*
 * Serializable holder for a tag array and a splash background string, with no parsing.
 */
package com.cyterix.horoscope.model;

import java.io.Serializable;

public class Setting implements Serializable{
	public String[] article_home_tags;
	public String splash_bg;
}
