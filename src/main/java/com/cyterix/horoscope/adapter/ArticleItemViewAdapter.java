/*
 * Binds a list of Article objects to RecyclerView rows and picks one of three row layouts from the
 * number of cover images modulo 3. Cover images are loaded through ImgUtils. The constructor works
 * out three photo widths, either from a stored window width or from dimension resources. Each bind
 * hides all three layouts, fills the chosen one, and asks resize to set image heights once the
 * images have been measured. Tapping a row opens ArticleDetailActivity with that article.
 */
package com.cyterix.horoscope.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.ArticleDetailActivity;
import com.cyterix.horoscope.databinding.ItemArticlesBinding;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.net.model.Article;

import java.util.HashMap;
import java.util.List;

public class ArticleItemViewAdapter extends RecyclerView.Adapter<ArticleItemViewHolder> {

	/**
	 * The owner is either a Fragment or an Activity; the constructor casts any non-Fragment owner
	 * to Activity, so other types fail there.
	 */
	private final Object object;
	private final List<Article> articles;
	private final Context context;

	/**
	 * Holds every view resize has already given a height, mapped to the marker "resized"; such a
	 * view is skipped by later resize calls, even when it is recycled for another row.
	 */
	private HashMap<View, String> resizedMap = new HashMap<>();

	private final int PHOTO_WIDTH_BIG;
	private final int PHOTO_WIDTH_RIGHT;
	private final int PHOTO_WIDTH_MIN;

	public ArticleItemViewAdapter(Object object, List<Article> articles) {
		this.articles = articles;
		this.object = object;
		context = (object instanceof Fragment ? ((Fragment) object).getContext() : (Activity) object);
		// The window width is read under "window_width", with 0 when absent; a positive value
		// gives proportional widths, e.g. 1080 yields 720, 405 and 270, while 0 falls back to the
		// dimension resources.
		int windowsWidth = HelperUtils.getInstance().getInt(context, "window_width", 0);
		PHOTO_WIDTH_BIG = windowsWidth > 0 ? (windowsWidth * 2 / 3) : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_1_item_size);
		PHOTO_WIDTH_RIGHT = windowsWidth > 0 ? (windowsWidth * 3 / 8) : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_2_item_size);
		PHOTO_WIDTH_MIN = windowsWidth > 0 ? (windowsWidth / 4) : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_3_item_size);
	}

	@Override
	public ArticleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_articles, parent, false);
		return new ArticleItemViewHolder(view, DataBindingUtil.<ItemArticlesBinding>bind(view));
	}

	@Override
	public void onBindViewHolder(final ArticleItemViewHolder holder, final int position) {
		final Article article = articles.get(position);
		// A null covers array is replaced by a one-item array with a fixed image address, so the
		// row takes the single-image style.
		article.covers = (article.covers == null ? new String[]{"http://tva4.sinaimg.cn/crop.0.11.1024.577/90eb2137ly1fj7k5jsx5nj20sg0izn2b.jpg"} : article.covers);
		// Lengths map as 1 → style 1 (twoLayout), 2 → style 2 (oneLayout, showing the second
		// cover), 3 → style 0 (threeLayout); larger counts wrap, e.g. 4 → 1.
		int style = article.covers.length % 3;
		// hide all layouts; the one matching the cover count is shown below
		holder.binding.oneLayout.setVisibility(View.GONE);
		holder.binding.twoLayout.setVisibility(View.GONE);
		holder.binding.threeLayout.setVisibility(View.GONE);
		//common content
		String commentStr = String.format(context.getString(R.string.read_count_label), article.read_count);
		if (article.praise_count > 0) {
			commentStr += ("    " + article.praise_count + "个赞");
		}
		if (style == 2) {
			holder.binding.oneLayout.setVisibility(View.VISIBLE);
			holder.binding.oneTxtTitle.setText(article.title);
			holder.binding.oneComments.setText(commentStr);
			ImgUtils.load(holder.binding.oneImgRight, article.covers[1]);
			resize(holder.binding.oneImgRight, 0.75f);
		} else if (style == 1) {
			holder.binding.twoLayout.setVisibility(View.VISIBLE);
			holder.binding.twoTxtTitle.setText(article.title);
			holder.binding.twoComments.setText(commentStr);
			ImgUtils.load(holder.binding.twoImg, article.covers[0]);
			// 9/16 gives a wide frame: a measured width of 720 becomes a height of 405.
			resize(holder.binding.twoImg, 9f / 16f);
		} else if (style == 0) {
			holder.binding.threeLayout.setVisibility(View.VISIBLE);
			holder.binding.threeTxtTitle.setText(article.title);
			holder.binding.threeComments.setText(commentStr);
			// The three images are loaded only when at least three covers exist, but they are
			// resized either way.
			if (article.covers != null && article.covers.length >= 3) {
				ImgUtils.load(holder.binding.threeImgLeft, article.covers[0]);
				ImgUtils.load(holder.binding.threeImgCenter, article.covers[1]);
				ImgUtils.load(holder.binding.threeImgRight, article.covers[2]);
			}
			resize(holder.binding.threeImgLeft, 0.75f);
			resize(holder.binding.threeImgCenter, 0.75f);
			resize(holder.binding.threeImgRight, 0.75f);
		}

		// The listener is set again on every bind, so a recycled row opens the article it
		// currently shows; putExtra needs Article to be Serializable or Parcelable.
		holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ArticleDetailActivity.class);
				intent.putExtra("ARTICLE", article);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Sets the view's height to width × scale once the view has been laid out. A width of 0 means
	 * layout has not happened yet. The listener removes itself after that first layout, so binds
	 * leave no listeners behind.
	 */
	private void resize(final View view, final float scale) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int width = view.getWidth();
				// The listener is kept while the width is 0, so the next layout pass retries once
				// the view has been measured.
				if (width > 0) {
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				if (width > 0 && !"resized".equals(resizedMap.get(view))) {
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					// The small addition keeps float rounding from falling below a whole value,
					// e.g. width 400 at 0.75 gives 300.0075, which truncates to 300.
					layoutParams.height = (int) ((width + 0.01f) * scale);
					resizedMap.put(view, "resized");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

}
