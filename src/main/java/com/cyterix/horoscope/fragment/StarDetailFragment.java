/*
 * Detail page for one star sign, whose name comes from the "STAR_NAME" argument. onCreateView
 * looks up the views, shows the name as the title and calls startGetSymbol, which shows the
 * progress bar, hides the content and requests the detail. refreshView then fills the text views.
 * On a missing body or a thrown exception it shows a no-data label instead, and a click on that
 * label starts the request again.
 */
package com.cyterix.horoscope.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.http.ApiCenter;
import com.cyterix.horoscope.model.Symbol;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarDetailFragment extends Fragment {
    private ScrollView mainContent;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private TextView tvNoData;
    /**
     * Read from the arguments in onCreateView and used both for the request and for the two label
     * prefixes.
     */
    private String starName;

    private TextView tvBoronTime;
    private TextView tvQuardian;
    private TextView tvProperty;
    private TextView tvSymbol;
    private TextView tvRepresent;
    private TextView tvLabelLover;
    private TextView tvLover;
    private TextView tvLabelCharacters;
    private TextView tvCharacters;

    /**
     * The only path shown that puts STAR_NAME into the arguments; onCreateView reads it without a
     * null check, so the fragment must be created here.
     */
    public static StarDetailFragment newInstance(String starName) {
        Bundle args = new Bundle();
        args.putString("STAR_NAME", starName);
        StarDetailFragment fragment = new StarDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_star_detail, container, false);
        mainContent = (ScrollView) v.findViewById(R.id.main_content);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        tvNoData = (TextView) v.findViewById(R.id.tv_no_data);
        tvTitle = (TextView) v.findViewById(R.id.s_title);
        starName = getArguments().getString("STAR_NAME");
        tvTitle.setText(starName);

        tvBoronTime = (TextView) v.findViewById(R.id.tv_boron_time);
        tvQuardian = (TextView) v.findViewById(R.id.tv_quardian);
        tvProperty = (TextView) v.findViewById(R.id.tv_property);
        tvSymbol = (TextView) v.findViewById(R.id.tv_symbol);
        tvRepresent = (TextView) v.findViewById(R.id.tv_represent);

        tvLabelLover = (TextView) v.findViewById(R.id.tv_label_lover);
        tvLover = (TextView) v.findViewById(R.id.tv_lover);

        tvLabelCharacters = (TextView) v.findViewById(R.id.tv_label_characters);
        tvCharacters = (TextView) v.findViewById(R.id.tv_characters);
        // A new request starts each time the view is created.
        startGetSymbol();
        return v;
    }

    private void startGetSymbol() {
        progressBar.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.GONE);
        ApiCenter.getApi().starDetail(starName).enqueue(new Callback<Symbol>() {
            @Override
            public void onResponse(Call<Symbol> call, Response<Symbol> response) {
                progressBar.setVisibility(View.GONE);
                mainContent.setVisibility(View.VISIBLE);
                // Retrofit leaves the body null for a non-successful status, so such a reply
                // reaches refreshView as null and shows the no-data label.
                Symbol symbol = response.body();
                refreshView(symbol);
            }

            @Override
            public void onFailure(Call<Symbol> call, Throwable t) {
                // The progress bar is hidden by refreshView(null) rather than here.
                mainContent.setVisibility(View.GONE);
                refreshView(null);
            }
        });
    }

    private void refreshView(Symbol symbol) {
        // Each field is trimmed, so a null field throws at that point, and the no-data label with
        // its retry is shown instead.
        if (symbol != null) {
            try {
                tvBoronTime.setText(symbol.getBoron_time().trim());
                tvLover.setText(symbol.getLover().trim());
                tvLabelLover.setText(starName + "的情人：");

                tvSymbol.setText(symbol.getSymbol().trim());
                tvQuardian.setText(symbol.getQuardian().trim());
                tvRepresent.setText(symbol.getRepresent().trim());
                tvProperty.setText(symbol.getProperty().trim());

                tvCharacters.setText(symbol.getCharacters().trim());
                tvLabelCharacters.setText(starName + "的个性：");

                tvNoData.setVisibility(View.GONE);
            } catch (Exception e) {
                // Falls back to the null branch, which does not throw; text views filled before
                // the failure keep their values but are hidden along with the content.
                refreshView(null);
            }
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // A fresh listener replaces the old one each time; a click hides the label and repeats
            // the whole request.
            tvNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvNoData.setVisibility(View.GONE);
                    startGetSymbol();
                }
            });
        }
    }
}
