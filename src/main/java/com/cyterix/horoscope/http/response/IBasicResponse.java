/*
 * Response type for IBasicRequest; its parse step ignores the body entirely.
 */
package com.cyterix.horoscope.http.response;

import com.cyterix.horoscope.http.PlayResponse;

public class IBasicResponse extends PlayResponse {

	private static final long serialVersionUID = 1L;

	@Override
	public void parseResponseData() {
	}
}
