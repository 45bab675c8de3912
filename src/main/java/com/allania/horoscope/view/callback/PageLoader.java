package com.allania.horoscope.view.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allania.horoscope.net.responses.NetResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a list page by page: page 1 replaces it, later pages are appended. Added to the list's
 * RecyclerView, it asks for the next page when a scroll, or a layout (dy 0), shows the last row,
 * once at a time, so a first page that fits the screen still gets the next one. It stops once a
 * page comes back empty; a failed page is asked for again by the next load.
 */
public abstract class PageLoader<T> extends RecyclerView.OnScrollListener {

    /**
     * Shared with the adapter and changed in place.
     */
    private final List<T> items;
    private final RecyclerView.Adapter<?> adapter;
    private int page = 1;
    private boolean isLoading = false;
    private boolean isEnd = false;

    protected PageLoader(List<T> items, RecyclerView.Adapter<?> adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    /**
     * The request for one page.
     */
    protected abstract Call<NetResponse<T>> call(int page);

    /**
     * The items of one page in its response.
     */
    protected abstract List<T> itemsOf(NetResponse<T> body);

    /**
     * Fetches the current page.
     */
    public void load() {
        isLoading = true;
        call(page).enqueue(new Callback<NetResponse<T>>() {
            @Override
            public void onResponse(Call<NetResponse<T>> call, Response<NetResponse<T>> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    if (page == 1)
                        items.clear();
                    List<T> pageItems = itemsOf(response.body());
                    isEnd = pageItems.isEmpty();
                    items.addAll(pageItems);
                    adapter.notifyDataSetChanged();
                } else {
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<NetResponse<T>> call, Throwable t) {
                isLoading = false;
                // The page was counted up before the call, so the next load asks for it again.
                page -= 1;
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy >= 0 && !isLoading && !isEnd && layoutManager.findLastVisibleItemPosition() == items.size() - 1) {
            page += 1;
            load();
        }
    }
}
