/*
 * Parses a JSON array body into Iphone objects, one per element, in array order. getIphones
 * returns the list itself.
 */
package com.cyterix.horoscope.http.response;

import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.model.Iphone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IPhonesResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty and is never reassigned, so getIphones never returns null. Calling
     * parseResponseData twice appends the items again.
     */
    private List<Iphone> iphones = new ArrayList<Iphone>();

    @Override
    public void parseResponseData() {
        if (getBodyContent() != null) {
            try {
                JSONArray jsonArray = new JSONArray(getBodyContent());
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final Iphone iphone = new Iphone(jsonObject);
                    iphones.add(iphone);
                }
            } catch (Exception e) {
                // A failure partway through keeps the items already added before it.
                e.printStackTrace();
            }
        }
    }

    public List<Iphone> getIphones() {
        return iphones;
    }
}
