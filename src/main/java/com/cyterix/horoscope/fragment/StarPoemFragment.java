/*
 * Static fragment that inflates the poem layout and nothing else: it has no arguments, state,
 * listeners or requests.
 */
package com.cyterix.horoscope.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;

public class StarPoemFragment extends Fragment {

    public StarPoemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_star_poem, container, false);
    }
}
