/*
 * Binds Comment objects to RecyclerView rows of item_moment_comment, showing the commenter's
 * nickname and avatar, the comment text and its time_ago label. onCreateViewHolder attaches the
 * data binding to the holder, and onBindViewHolder writes every field through that binding.
 */
package com.cyterix.horoscope.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.User;

import java.util.List;

public class MomentCommentItemAdapter extends RecyclerView.Adapter<MomentCommentItemHolder> {

	private final Context context;
	private final List<Comment> comments;

	public MomentCommentItemAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public MomentCommentItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_comment, parent, false);
		MomentCommentItemHolder holder = new MomentCommentItemHolder(v);
		// The holder's binding stays null until this line, so holders must be created here before
		// they are bound.
		holder.binding = DataBindingUtil.bind(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MomentCommentItemHolder holder, final int position) {
		final Comment comment = comments.get(position);
		User user = comment.user;
		// A comment without a user shows "无名" and no avatar, so a recycled row keeps nothing of
		// the comment it showed before.
		if (user != null) {
			holder.binding.txtName.setText(user.nickname);
			ImgUtils.load(holder.binding.imgIcon, user.head_url);
		} else {
			holder.binding.txtName.setText("无名");
			ImgUtils.load(holder.binding.imgIcon, "");
		}
		holder.binding.txtContent.setText(comment.content);
		holder.binding.txtTime.setText(comment.time_ago);
	}

	@Override
	public int getItemCount() {
		// The list is held as given, so the adapter must be notified before later changes to it
		// show up.
		return comments.size();
	}

}
