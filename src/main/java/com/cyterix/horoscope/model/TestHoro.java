/*
 * Empty class with no fields, methods or declared constructor.
 */
package com.cyterix.horoscope.model;

public class TestHoro {

}
