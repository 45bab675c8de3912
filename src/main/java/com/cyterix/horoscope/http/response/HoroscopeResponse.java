/*
 * Turns the reply body, read as a single JSON object, into a Horoscope when parseResponseData
 * runs. getHoroscope returns null until a parse succeeds.
 */
package com.cyterix.horoscope.http.response;

import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.model.Horoscope;

import org.json.JSONObject;

public class HoroscopeResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;

    private Horoscope horoscope;

    @Override
    public void parseResponseData() {
        if (getBodyContent() != null) {
            try {
                final JSONObject jObject = new JSONObject(getBodyContent());
                horoscope = new Horoscope(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Horoscope getHoroscope() {
        return horoscope;
    }
}
