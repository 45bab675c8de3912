/*
 * Feeds a RecyclerView with moments framed by an unread-message banner at position 0 and a
 * load-more footer after the last moment, so adapter positions run one ahead of list indices. Each
 * moment row shows its author, text, a photo grid sized by photo count and a praise avatar strip,
 * and wires clicks to the detail, profile, photo viewer, praise, share and comment actions. The
 * field showedMoreLayoutPosition records which row's action panel is open, and isLoading drives
 * the footer. Each change to either field, and each successful praise or comment, rebinds all rows
 * through notifyDataSetChanged.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyterix.horoscope.MainActivity;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.NewsDetailActivity;
import com.cyterix.horoscope.activity.PhotoViewPagerActivity;
import com.cyterix.horoscope.activity.UserProfileActivity;
import com.cyterix.horoscope.databinding.ItemGalleryPhotosBinding;
import com.cyterix.horoscope.databinding.ItemNewsBinding;
import com.cyterix.horoscope.databinding.ItemPraiseAvatarBinding;
import com.cyterix.horoscope.databinding.MomentsMsgsBannerBinding;
import com.cyterix.horoscope.databinding.ViewLoadingMoreBinding;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.activity.UnreadMsgsActivity;
import com.allania.horoscope.eventbus.UnreadMsgEvent;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.model.WXCircleShare;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.ObjectType;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.view.SendCommentView;
import com.allania.horoscope.view.adapter.holder.LoadingMoreViewHolder;
import com.allania.horoscope.view.callback.OnLoadMoreListener;
import com.allania.horoscope.wxapi.WXCircleShareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MomentsItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Either a Fragment or an Activity, as the constructor's casts require; click handlers also
     * test it against NewsDetailActivity to skip opening a detail screen from inside one.
     */
    private final Object object;
    /**
     * Held by reference, so the caller can append moments and then refresh; adapter position p
     * binds moments.get(p - 1).
     */
    private final List<Moment> moments;
    private final Context context;
    private final Activity activity;
    /**
     * Edge lengths in pixels of one square photo cell when a moment has 1 photo, 2 or 4 photos, or
     * any other count of 3 or more.
     */
    private final int PHOTO_WIDTH1;
    private final int PHOTO_WIDTH2;
    private final int PHOTO_WIDTH3;


    /**
     * The header uses position 0, items use 1 through moments.size(), and the loading footer uses
     * the last position.
     */
    private final int VIEW_TYPE_HEADER = 2;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading = false;
    private UnreadMsgEvent unreadMsgEvent;
    /**
     * Adapter position of the one row whose action panel is open, or -1 when none is; at most one
     * panel is open at a time.
     */
    private int showedMoreLayoutPosition = -1;

    /**
     * With 3 moments the positions map as follows: 0 is the header, 1 to 3 are items, and 4 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ?
                VIEW_TYPE_HEADER : position <= moments.size()
                ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    /**
     * Does not refresh the list itself, so the caller must notify the adapter before the banner
     * shows the new count.
     */
    public void setUnreadMsgEvent(UnreadMsgEvent unreadMsgEvent) {
        this.unreadMsgEvent = unreadMsgEvent;
    }

    /**
     * An object that is neither a Fragment nor an Activity fails the cast with a
     * ClassCastException.
     */
    public MomentsItemRecyclerViewAdapter(Object object, List<Moment> items) {
        this.moments = items;
        this.object = object;
        this.context = object instanceof Fragment ? ((Fragment) object).getContext() : (Activity) object;
        this.activity = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        // A stored width of 1080 gives cells of 720, 405 and 270 pixels; when no width is stored
        // (0), the three sizes fall back to dimension resources.
        int windowsWidth = HelperUtils.getInstance().getInt(context, "window_width", 0);
        PHOTO_WIDTH1 = windowsWidth > 0 ? windowsWidth * 2 / 3 : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_1_item_size);
        PHOTO_WIDTH2 = windowsWidth > 0 ? windowsWidth * 3 / 8 : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_2_item_size);
        PHOTO_WIDTH3 = windowsWidth > 0 ? windowsWidth / 4 : context.getResources().getDimensionPixelSize(R.dimen.gallery_photos_3_item_size);
    }

    /**
     * Inflates the banner, moment or footer layout for the view type and attaches its data binding
     * to the matching holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moments_msgs_banner, parent, false);
            MomentsMsgsBannerBinding binding = DataBindingUtil.bind(view);
            holder = new MomentsMsgBannerHolder(view, binding);

        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            ItemNewsBinding binding = DataBindingUtil.bind(view);
            holder = new NewsItemViewHolder(view, binding);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_more, parent, false);
            ViewLoadingMoreBinding binding = DataBindingUtil.bind(view);
            holder = new LoadingMoreViewHolder(view, binding);
        }
        return holder;
    }

    /**
     * Dispatches on holder type rather than view type; every click listener is rebuilt on each
     * bind so it captures the current moment and position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MomentsMsgBannerHolder) {
            MomentsMsgsBannerBinding binding = ((MomentsMsgBannerHolder) viewHolder).binding;
            // The banner is shown only for a positive unread count; it takes the avatar of the
            // latest message's sender and shows the count as text.
            if (unreadMsgEvent != null && unreadMsgEvent.unReadCount > 0) {
                binding.linearLayout.setVisibility(View.VISIBLE);
                ImgUtils.load(binding.avatar, unreadMsgEvent.latestMsg.sender.head_url);
                binding.txt.setText(unreadMsgEvent.unReadCount + "条新消息");
            } else {
                binding.linearLayout.setVisibility(View.GONE);
            }
            binding.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, UnreadMsgsActivity.class));
                }
            });
        } else if (viewHolder instanceof NewsItemViewHolder) {
            final NewsItemViewHolder holder = (NewsItemViewHolder) viewHolder;
            // Subtracts 1 because the header takes position 0.
            final Moment moment = moments.get(position - 1);


            final User user = moment.user;
            //1.更新内容
            holder.binding.txtContent.setText(moment.content);

            // A moment without a user shows a placeholder name and loads an empty avatar URL.
            holder.binding.txtName.setText(user != null ? user.nickname : "无名");
            ImgUtils.load(holder.binding.imgIcon, user != null ? user.head_url : "");


            //2.点击跳到详情界面
            holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While any action panel is open, a tap on a row only closes that panel; a
                    // second tap then opens the detail screen.
                    if (showedMoreLayoutPosition != -1) {
                        showedMoreLayoutPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        if (object instanceof NewsDetailActivity) {
                            return; //如果已经打开了这个Activity,就不再重复打开
                        }

                        Context context = v.getContext();
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        intent.putExtra("MOMENT", moment);
                        context.startActivity(intent);
                    }
                }
            });


            holder.binding.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    intent.putExtra("USER", user);
                    context.startActivity(intent);
                }
            });

            // Delegates to the avatar click, so the name and the avatar open the same profile.
            holder.binding.txtName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    holder.binding.imgIcon.performClick();
                }
            });

            //显示或隐藏“赞”、“分享”等View的布局
            holder.binding.iconMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the same row's icon twice closes the panel, while tapping another
                    // row's icon moves it there; the rebind hides the panel in the old row.
                    showedMoreLayoutPosition = (showedMoreLayoutPosition == position) ? -1 : position;
                    notifyDataSetChanged();
                }
            });

            //照片
            int photosNum = 0;
            if (moment.photos != null) {
                photosNum = moment.photos.length;
            }
            // A moment with no photos hides the grid, and the sizing branches below leave its
            // layout params as they were.
            holder.binding.gridPhotos.setVisibility(photosNum == 0 ? View.GONE : View.VISIBLE);

            //photo的大小
            RelativeLayout.LayoutParams photoLayoutParams = (RelativeLayout.LayoutParams) holder.binding.gridPhotos.getLayoutParams();

            // Grid size follows photo count: 4 photos give 2 columns, 810 by 810 with 405-pixel
            // cells; 5 photos give 3 columns, 810 wide and 270 * ((5 + 2) / 3) = 540 high, because
            // the integer division rounds rows up.
            if (photosNum == 1) {
                holder.binding.gridPhotos.setNumColumns(1);
                photoLayoutParams.width = PHOTO_WIDTH1;
                photoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (photosNum == 2 || photosNum == 4) {
                holder.binding.gridPhotos.setNumColumns(2);
                photoLayoutParams.width = 2 * PHOTO_WIDTH2;
                photoLayoutParams.height = PHOTO_WIDTH2 * (photosNum / 2);
            } else if (photosNum >= 3) {
                holder.binding.gridPhotos.setNumColumns(3);
                photoLayoutParams.width = 3 * PHOTO_WIDTH3;
                photoLayoutParams.height = PHOTO_WIDTH3 * ((photosNum + 2) / 3);
            }

            //GridView
            holder.binding.gridPhotos.setAdapter(new GalleryPhotosGridAdapter(moment.resizePhotos(photoLayoutParams.width, photoLayoutParams.height)));
            // Passes the moment's original photo URLs and the tapped index to the viewer, not the
            // resized ones used by the grid.
            holder.binding.gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                    intent.putExtra("IMG_URLS", moment.photos);
                    intent.putExtra("IMG_INDEX", i);
                    context.startActivity(intent);
                }
            });

            //头像
            int praiseColumnNum = moment.praise_count < 5 ? moment.praise_count : 5;

            // Shows at most 5 avatar columns, so 7 praises give 5 columns; the grid width below is
            // that column count times the avatar size.
            holder.binding.gridPraise.setNumColumns(praiseColumnNum);
            // The praise/comment bar is hidden only when both counts are zero.
            holder.binding.layoutPraise.setVisibility(moment.praise_count == 0 && moment.comment_count == 0 ? View.GONE : View.VISIBLE);
            holder.binding.txtPraise.setText(String.format(context.getString(R.string.praise_comment_label), moment.praise_count, moment.comment_count));
            holder.binding.gridPraise.setAdapter(new PraiseAvatarGridAdapter(moment.praises));
            int praiseAvatarWidth = context.getResources().getDimensionPixelSize(R.dimen.praise_item_size);
            ((LinearLayout.LayoutParams) holder.binding.gridPraise.getLayoutParams()).width = praiseColumnNum * praiseAvatarWidth;
            //点击头像跳到用户资料界面
            holder.binding.gridPraise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    intent.putExtra("USER", moment.praises[i]);
                    context.startActivity(intent);
                }
            });

            holder.binding.layoutPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Already on the detail screen, so tapping the bar does nothing.
                    if ((object instanceof NewsDetailActivity)) {
                        return; //在这个Activity中, 直接屏蔽这个事件
                    }
                    Context context = view.getContext();
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("MOMENT", moment);
                    context.startActivity(intent);
                }
            });

            //更新时间
            holder.binding.txtTime.setText(moment.time_ago);

            // Action button listeners are set only on the row whose panel is open; each one first
            // closes the panel and, when nobody is logged in, starts the WXUtils login instead of
            // the action.
            if (showedMoreLayoutPosition == position) {
                holder.binding.layoutMore.setVisibility(View.VISIBLE);
                holder.binding.btnPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showedMoreLayoutPosition = -1;
                        notifyDataSetChanged();

                        User user = AppUtils.getCurrentUser();
                        if (user == null) {
                            WXUtils.getInstance(context).wxLogin(context);
                        } else {
                            praise(moment);
                        }
                    }
                });

                holder.binding.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showedMoreLayoutPosition = -1;
                        notifyDataSetChanged();

                        User user = AppUtils.getCurrentUser();
                        if (user == null) {
                            WXUtils.getInstance(context).wxLogin(context);
                        } else {
                            share(moment);
                        }
                    }
                });

                holder.binding.btnComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showedMoreLayoutPosition = -1;
                        notifyDataSetChanged();

                        User user = AppUtils.getCurrentUser();
                        if (user == null) {
                            WXUtils.getInstance(context).wxLogin(context);
                        } else {
                            // Commenting is routed by host screen: MainActivity's comment view
                            // bumps comment_count on success, NewsDetailActivity takes its own
                            // comment flow, and any other host does nothing.
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                mainActivity.self.sendCommentView.startComment(ObjectType.Moment, moment.id, new SendCommentView.CommentCallback() {
                                    @Override
                                    public void onSuccess(Comment comment) {
                                        moment.comment_count++;
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            }
                            if (activity instanceof NewsDetailActivity) {
                                NewsDetailActivity detailActivity = (NewsDetailActivity) activity;
                                detailActivity.startComment();

                            }
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the panel's space in the row, so opening and
                // closing it does not change row height.
                holder.binding.layoutMore.setVisibility(View.INVISIBLE);
            }
            // The label toggles between praise and unpraise according to the moment's current
            // praised flag.
            holder.binding.btnPraise.setText(moment.praised ? "取消赞" : "赞");

        } else {
            // Shows a spinner and a loading label while isLoading is set, otherwise a prompt to
            // tap for more.
            LoadingMoreViewHolder holder = (LoadingMoreViewHolder) viewHolder;
            holder.binding.progressBar.setIndeterminate(isLoading);
            holder.binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            holder.binding.txtMore.setText(isLoading ? "数据加载中" : "点击加载更多");
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the flag and rebinds before calling the listener, so repeated taps
                    // during a load are ignored until setLoading(false) clears it.
                    if (!isLoading) {
                        isLoading = true;
                        notifyDataSetChanged();
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });

            // The footer is hidden on the detail screen, where there is nothing more to page in.
            if (activity!=null&&activity instanceof NewsDetailActivity) {
                holder.binding.getRoot().setVisibility(View.GONE);
            } else {
                holder.binding.getRoot().setVisibility(View.VISIBLE);
            }

        }
    }


    private void share(Moment moment) {
        // A moment without photos shares an empty list, which WXCircleShareActivity refuses.
        WXCircleShare share = new WXCircleShare(moment.photos != null ? Arrays.asList(moment.photos) : new ArrayList<String>());
        share.content = moment.content;
        Intent intent = new Intent(context, WXCircleShareActivity.class);
        intent.putExtra("WX_CIRCLE_SHARE", share);
        context.startActivity(intent);
    }

    /**
     * Sends praise or unpraise according to moment.praised; only a successful response changes the
     * count and flag in place, an error response shows the server message, and a network failure
     * leaves the moment as it was.
     */
    private void praise(final Moment moment) {
        AppUtils.getCurrentUser();
        if (!moment.praised) {
            ApiCenter.init()
                    .praise(ObjectType.Moment.name, moment.id)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                moment.praise_count += 1;
                                moment.praised = true;
                                notifyDataSetChanged();
                            } else {
                                ApiCenter.makeText(context, response);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                        }
                    });
        } else {
            ApiCenter.init()
                    .unpraise(ObjectType.Moment.name, moment.id)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                moment.praise_count -= 1;
                                moment.praised = false;
                                notifyDataSetChanged();
                            } else {
                                ApiCenter.makeText(context, response);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                        }
                    });
        }

    }

    /**
     * Adds 2 for the header and the footer, so an empty list still shows both.
     */
    @Override
    public int getItemCount() {
        return moments.size() + 2;
    }

    /**
     * Rebinds every row so the footer switches between its loading and idle states.
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    /**
     * Fills a moment's photo grid, one square cell per URL, with the cell edge chosen by the same
     * count rules as the grid sizing.
     */
    class GalleryPhotosGridAdapter extends BaseAdapter {

        String[] photosUrls;

        public GalleryPhotosGridAdapter(String[] photosUrls) {
            this.photosUrls = photosUrls;
        }

        @Override
        public int getCount() {
            return photosUrls.length;
        }

        @Override
        public Object getItem(int i) {
            return photosUrls[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View gridItemView = inflater.inflate(R.layout.item_gallery_photos, null, false);
            ItemGalleryPhotosBinding binding = DataBindingUtil.bind(gridItemView);

            int photosNum = photosUrls.length;

            // A single photo gets the large cell, 2 or 4 photos the medium cell, and any other
            // count of 3 or more the small cell.
            if (photosNum == 1) {
                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH1, PHOTO_WIDTH1));
            } else if (photosNum == 2 || photosNum == 4) {
                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH2, PHOTO_WIDTH2));
            } else if (photosNum >= 3) {

                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH3, PHOTO_WIDTH3));
            }
            ImgUtils.load(binding.photo, photosUrls[i]);
            return gridItemView;
        }
    }

    /**
     * Fills the praise strip with one circular avatar per praising user, in array order, so item i
     * maps to moment.praises[i].
     */
    class PraiseAvatarGridAdapter extends BaseAdapter {

        User[] users;

        public PraiseAvatarGridAdapter(User[] users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.length;
        }

        @Override
        public Object getItem(int i) {
            return users[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View gridItemView = inflater.inflate(R.layout.item_praise_avatar, null, false);
            ItemPraiseAvatarBinding binding = DataBindingUtil.bind(gridItemView);
            ImgUtils.loadCircle(binding.avatar, users[i].head_url);
            return gridItemView;
        }
    }


}
