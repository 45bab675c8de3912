package com.cyterix.horoscope.utils;

/**
 * The log name the older classes use; the same as Logger.
 */
public class NKLog extends Logger {
}
