/*
 * Translates between layout identifiers, tag strings and binding objects for the layouts of the
 * com.cyterix.horoscope package. getLayoutId turns a root view's tag string such as
 * "layout/item_news_0" into an R.layout id, the same kind of id that getDataBinder switches on to
 * pick the binding class whose static bind method wraps a given View. convertBrIdToString maps a
 * numeric field id back to its name through a small static table. No instance state is kept, so
 * the methods can be called in any order and on any instance.
 */
package android.databinding;

import android.view.View;

import com.cyterix.horoscope.databinding.ActivityArticleDetailBinding;
import com.cyterix.horoscope.databinding.ActivityEditInfoBinding;
import com.cyterix.horoscope.databinding.ActivityMainBinding;
import com.cyterix.horoscope.databinding.ActivityNewsDetailBinding;
import com.cyterix.horoscope.databinding.ActivitySendNewsBinding;
import com.cyterix.horoscope.databinding.ActivitySendWishBinding;
import com.cyterix.horoscope.databinding.ActivityUnreadMsgsBinding;
import com.cyterix.horoscope.databinding.ActivityUserHomePageBinding;
import com.cyterix.horoscope.databinding.ActivityUserProfileBinding;
import com.cyterix.horoscope.databinding.ContentArticleDetailBinding;
import com.cyterix.horoscope.databinding.ContentEditInfoBinding;
import com.cyterix.horoscope.databinding.ContentUnreadMsgsBinding;
import com.cyterix.horoscope.databinding.ContentUserHomePageBinding;
import com.cyterix.horoscope.databinding.ContentUserProfileBinding;
import com.cyterix.horoscope.databinding.FragmentMeBinding;
import com.cyterix.horoscope.databinding.FragmentMomentsBinding;
import com.cyterix.horoscope.databinding.FragmentStarsListBinding;
import com.cyterix.horoscope.databinding.FragmentWishBinding;
import com.cyterix.horoscope.databinding.FragmentWishDetailBinding;
import com.cyterix.horoscope.databinding.IActivitySplashBinding;
import com.cyterix.horoscope.databinding.ItemArticlesBinding;
import com.cyterix.horoscope.databinding.ItemCalendarViewBinding;
import com.cyterix.horoscope.databinding.ItemGalleryPhotosBinding;
import com.cyterix.horoscope.databinding.ItemIconItemBinding;
import com.cyterix.horoscope.databinding.ItemMomentCommentBinding;
import com.cyterix.horoscope.databinding.ItemNewsBinding;
import com.cyterix.horoscope.databinding.ItemPraiseAvatarBinding;
import com.cyterix.horoscope.databinding.ItemSendNewsPhotoBinding;
import com.cyterix.horoscope.databinding.ItemUnreadMsgBinding;
import com.cyterix.horoscope.databinding.ItemUserMomentsBinding;
import com.cyterix.horoscope.databinding.ItemUserProfilePhotoBinding;
import com.cyterix.horoscope.databinding.MomentsMsgsBannerBinding;
import com.cyterix.horoscope.databinding.ViewLoadingMoreBinding;
import com.cyterix.horoscope.databinding.ViewSendCommentBinding;

/**
 * Package-private, so only code inside android.databinding can create or call it; every method
 * answers purely from its arguments and static tables.
 */
class DataBinderMapper {
    /**
     * A static final int initialised with a literal is a compile-time constant, so other classes
     * in this package that read it get the value 14 inlined.
     */
    final static int TARGET_MIN_SDK = 14;
    /**
     * Holds nothing, so every instance behaves the same and one instance can be shared.
     */
    public DataBinderMapper() {
    }
    /**
     * Returns a binding for a single root view: the layout id picks one binding class, and that
     * class's static bind receives the view and the component exactly as passed, so a null
     * component reaches bind unchanged. Ids outside the listed layouts produce null rather than an
     * exception, so callers must check the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // Java only accepts constant expressions as case labels, so each R.layout field used here
        // must be a static final int; two layouts sharing one id value would not compile.
        switch (layoutId) {
                case com.cyterix.horoscope.R.layout.activity_article_detail:
                    // For example, a view inflated from activity_article_detail with id
                    // R.layout.activity_article_detail lands here and comes back as an
                    // ActivityArticleDetailBinding, typed as ViewDataBinding.
                    return ActivityArticleDetailBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_edit_info:
                    return ActivityEditInfoBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_news_detail:
                    return ActivityNewsDetailBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_send_news:
                    return ActivitySendNewsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_send_wish:
                    return ActivitySendWishBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_unread_msgs:
                    return ActivityUnreadMsgsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_user_home_page:
                    return ActivityUserHomePageBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.activity_user_profile:
                    return ActivityUserProfileBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.content_article_detail:
                    return ContentArticleDetailBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.content_edit_info:
                    return ContentEditInfoBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.content_unread_msgs:
                    return ContentUnreadMsgsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.content_user_home_page:
                    return ContentUserHomePageBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.content_user_profile:
                    return ContentUserProfileBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.fragment_me:
                    return FragmentMeBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.fragment_moments:
                    return FragmentMomentsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.fragment_stars_list:
                    return FragmentStarsListBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.fragment_wish:
                    return FragmentWishBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.fragment_wish_detail:
                    return FragmentWishDetailBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.i_activity_splash:
                    // The binding class for each layout carries the layout file name in
                    // capitalised form, so renaming a layout file means changing both the case
                    // label and the bind call here.
                    return IActivitySplashBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_articles:
                    return ItemArticlesBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_calendar_view:
                    return ItemCalendarViewBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_gallery_photos:
                    return ItemGalleryPhotosBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_icon_item:
                    return ItemIconItemBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_moment_comment:
                    return ItemMomentCommentBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_news:
                    return ItemNewsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_praise_avatar:
                    return ItemPraiseAvatarBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_send_news_photo:
                    return ItemSendNewsPhotoBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_unread_msg:
                    return ItemUnreadMsgBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_user_moments:
                    return ItemUserMomentsBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.item_user_profile_photo:
                    return ItemUserProfilePhotoBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.moments_msgs_banner:
                    return MomentsMsgsBannerBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.view_loading_more:
                    return ViewLoadingMoreBinding.bind(view, bindingComponent);
                case com.cyterix.horoscope.R.layout.view_send_comment:
                    // The last listed layout; a new layout with a binding needs a case here and a
                    // matching tag case in getLayoutId, or one of the two lookups will miss it.
                    return ViewSendCommentBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag.
        return null;
    }
    /**
     * Overload for layouts given as several root views; it returns null for every array and every
     * layout id, so no layout here is bound through this path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }
    /**
     * Maps a tag of the form "layout/<layout name>_0" to its R.layout id, or to 0 when the tag is
     * null or matches none of the listed strings.
     */
    int getLayoutId(String tag) {
        // Checked first because calling hashCode on a null tag would throw a NullPointerException.
        if (tag == null) {
            return 0;
        }
        // String.hashCode depends only on the characters, so equal tags always reach the same
        // case; the switch uses it to jump straight to one candidate instead of comparing against
        // every tag string in turn.
        final int code = tag.hashCode();
        // Case order does not matter: the hash selects at most one case, and the tag is then
        // checked in full before anything is returned.
        switch(code) {
            case 1043860824: {
                // The full equals check is needed because different strings can share a hash; a
                // colliding tag fails here, breaks out and ends at return 0 instead of getting the
                // wrong layout.
                if(tag.equals("layout/item_moment_comment_0")) {
                    return com.cyterix.horoscope.R.layout.item_moment_comment;
                }
                // Leaves the switch rather than falling into the next case, so a failed comparison
                // always ends at the final return 0.
                break;
            }
            case 1959780192: {
                if(tag.equals("layout/item_user_profile_photo_0")) {
                    return com.cyterix.horoscope.R.layout.item_user_profile_photo;
                }
                break;
            }
            case 478189987: {
                if(tag.equals("layout/item_icon_item_0")) {
                    return com.cyterix.horoscope.R.layout.item_icon_item;
                }
                break;
            }
            case 1334421302: {
                if(tag.equals("layout/content_article_detail_0")) {
                    return com.cyterix.horoscope.R.layout.content_article_detail;
                }
                break;
            }
            case 906517113: {
                if(tag.equals("layout/moments_msgs_banner_0")) {
                    return com.cyterix.horoscope.R.layout.moments_msgs_banner;
                }
                break;
            }
            case 335443258: {
                if(tag.equals("layout/fragment_moments_0")) {
                    return com.cyterix.horoscope.R.layout.fragment_moments;
                }
                break;
            }
            // String hashes span the whole int range, so negative case labels are as valid as
            // positive ones.
            case -2005683497: {
                if(tag.equals("layout/fragment_stars_list_0")) {
                    return com.cyterix.horoscope.R.layout.fragment_stars_list;
                }
                break;
            }
            case -1507921714: {
                if(tag.equals("layout/view_send_comment_0")) {
                    return com.cyterix.horoscope.R.layout.view_send_comment;
                }
                break;
            }
            case -625891723: {
                if(tag.equals("layout/item_articles_0")) {
                    return com.cyterix.horoscope.R.layout.item_articles;
                }
                break;
            }
            case -1189485577: {
                if(tag.equals("layout/activity_user_home_page_0")) {
                    return com.cyterix.horoscope.R.layout.activity_user_home_page;
                }
                break;
            }
            case 1859540297: {
                if(tag.equals("layout/activity_edit_info_0")) {
                    return com.cyterix.horoscope.R.layout.activity_edit_info;
                }
                break;
            }
            case -524194045: {
                if(tag.equals("layout/activity_news_detail_0")) {
                    return com.cyterix.horoscope.R.layout.activity_news_detail;
                }
                break;
            }
            case 1095907702: {
                if(tag.equals("layout/activity_article_detail_0")) {
                    return com.cyterix.horoscope.R.layout.activity_article_detail;
                }
                break;
            }
            case -1455977205: {
                // Only the exact suffix "_0" matches; "layout/item_news_1" or "item_news_0"
                // without the "layout/" prefix has a different hash or fails equals, and yields 0.
                if(tag.equals("layout/item_news_0")) {
                    return com.cyterix.horoscope.R.layout.item_news;
                }
                break;
            }
            case -957191769: {
                if(tag.equals("layout/item_send_news_photo_0")) {
                    return com.cyterix.horoscope.R.layout.item_send_news_photo;
                }
                break;
            }
            case -1980586255: {
                if(tag.equals("layout/activity_user_profile_0")) {
                    return com.cyterix.horoscope.R.layout.activity_user_profile;
                }
                break;
            }
            case 1119487543: {
                if(tag.equals("layout/item_user_moments_0")) {
                    return com.cyterix.horoscope.R.layout.item_user_moments;
                }
                break;
            }
            case -950971977: {
                if(tag.equals("layout/content_user_home_page_0")) {
                    return com.cyterix.horoscope.R.layout.content_user_home_page;
                }
                break;
            }
            case 1195910696: {
                if(tag.equals("layout/activity_unread_msgs_0")) {
                    return com.cyterix.horoscope.R.layout.activity_unread_msgs;
                }
                break;
            }
            case -517303856: {
                if(tag.equals("layout/item_calendar_view_0")) {
                    return com.cyterix.horoscope.R.layout.item_calendar_view;
                }
                break;
            }
            case 1470189449: {
                if(tag.equals("layout/content_edit_info_0")) {
                    return com.cyterix.horoscope.R.layout.content_edit_info;
                }
                break;
            }
            case -364603699: {
                // The tag carries the layout file name as it stands, so this case returns
                // R.layout.i_activity_splash only for the exact string
                // "layout/i_activity_splash_0".
                if(tag.equals("layout/i_activity_splash_0")) {
                    return com.cyterix.horoscope.R.layout.i_activity_splash;
                }
                break;
            }
            case -1142592826: {
                if(tag.equals("layout/item_praise_avatar_0")) {
                    return com.cyterix.horoscope.R.layout.item_praise_avatar;
                }
                break;
            }
            case 753162398: {
                if(tag.equals("layout/view_loading_more_0")) {
                    return com.cyterix.horoscope.R.layout.view_loading_more;
                }
                break;
            }
            case -2146468759: {
                if(tag.equals("layout/item_unread_msg_0")) {
                    return com.cyterix.horoscope.R.layout.item_unread_msg;
                }
                break;
            }
            case -691916158: {
                if(tag.equals("layout/fragment_wish_0")) {
                    return com.cyterix.horoscope.R.layout.fragment_wish;
                }
                break;
            }
            case -366526160: {
                if(tag.equals("layout/fragment_wish_detail_0")) {
                    return com.cyterix.horoscope.R.layout.fragment_wish_detail;
                }
                break;
            }
            case 109583300: {
                if(tag.equals("layout/activity_send_wish_0")) {
                    return com.cyterix.horoscope.R.layout.activity_send_wish;
                }
                break;
            }
            case -151643408: {
                if(tag.equals("layout/activity_send_news_0")) {
                    return com.cyterix.horoscope.R.layout.activity_send_news;
                }
                break;
            }
            case -1676998221: {
                if(tag.equals("layout/fragment_me_0")) {
                    return com.cyterix.horoscope.R.layout.fragment_me;
                }
                break;
            }
            case 562004166: {
                if(tag.equals("layout/item_gallery_photos_0")) {
                    return com.cyterix.horoscope.R.layout.item_gallery_photos;
                }
                break;
            }
            case -425032527: {
                if(tag.equals("layout/content_user_profile_0")) {
                    return com.cyterix.horoscope.R.layout.content_user_profile;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.cyterix.horoscope.R.layout.activity_main;
                }
                break;
            }
            case 691900520: {
                if(tag.equals("layout/content_unread_msgs_0")) {
                    return com.cyterix.horoscope.R.layout.content_unread_msgs;
                }
                break;
            }
        }
        // 0 serves as the "no layout" answer; Android never assigns 0 to a resource, so it cannot
        // be confused with a real R.layout id, and getDataBinder turns it into null.
        return 0;
    }
    /**
     * Returns the name stored at localId in the key table, or null when the id falls outside it.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked so a negative or too large id gives null instead of an
        // ArrayIndexOutOfBoundsException; with the single-entry table, 0 returns "_all" while 1 or
        // -1 returns null.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }
    /**
     * Nested holder class: the JVM initialises it, and so builds the sKeys array, only on the
     * first access to sKeys, which here happens in convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The index of each entry is the numeric field id it names; the table holds one entry,
         * "_all" at index 0, so that is the only id with a name.
         */
        static String[] sKeys = new String[]{
            "_all"
        };
    }
}
