/*
 * Builds a Symbol from the reply body, read as one JSON object, when parseResponseData runs.
 * getSymbol returns null until a parse succeeds.
 */
package com.cyterix.horoscope.http.response;

import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.model.Symbol;

import org.json.JSONObject;

public class StarSymbolResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;

    private Symbol symbol;

    @Override
    public void parseResponseData() {
        if (getBodyContent() != null) {
            try {
                symbol = new Symbol(new JSONObject(getBodyContent()));
            } catch (Exception e) {
                // Errors are only printed, so callers must check getSymbol for null.
                e.printStackTrace();
            }
        }
    }

    public Symbol getSymbol() {
        return symbol;
    }
}
