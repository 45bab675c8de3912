package com.cyterix.horoscope.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pages of HoroscopeActivity.StarAdapter beyond the five fortune tabs.
 */
public interface AdapterStar {

    /**
     * The page shown for any position past the fortune tabs: an empty page, since star_actions
     * names no further tab.
     */
    class MyFragment extends Fragment {

        public static MyFragment newInstance() {
            MyFragment fragment = new MyFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
