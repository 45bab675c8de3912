/*
 * Holds view holders that each cache, in their fields, the views of one layout looked up by
 * resource id. SS has no methods of its own and only groups the holder classes. Holders built from
 * an Activity first set that layout as the Activity's content and then look up its views. Holders
 * built from a View set nothing and only search the subtree of the view they are given. Each
 * lookup is cast to a fixed widget class, so the layout must declare a matching view or a subclass
 * at that id, or the constructor throws ClassCastException; an id missing from the hierarchy
 * leaves its field null.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterix.horoscope.view.ExpandableHeightGridView;
import com.cyterix.horoscope.view.SlidingTabLayout;

/**
 * View holders that look up the views of the app's layouts by id.
 */
public interface SS {
	/**
	 * Nested in an interface, so this class is implicitly public and static and can be created
	 * without any SS instance. Its field is package-private, so only code in com.cyterix.horoscope
	 * can read it.
	 */
	public class IActivitySplash {
		/**
		 * Package-private, so only classes in com.cyterix.horoscope can read the version TextView
		 * after construction.
		 */
		TextView mISplashVersion;

		public IActivitySplash(Activity root) {
			// Must run before the lookup, because Activity.findViewById searches the window's
			// current content view. Calling it again on an Activity that already has content
			// replaces that content.
			root.setContentView(R.layout.i_activity_splash);
			// findViewById returns null when no view carries this id, and the cast then passes
			// quietly; a view of another class at this id throws ClassCastException instead.
			mISplashVersion = (TextView) root.findViewById(R.id.i_splash_version);
		}
	}

	/**
	 * Sets i_activity_horoscope as the Activity's content and keeps 17 views. Twelve of them use
	 * the same ids that ITitlebar reads, so this layout carries the title bar; the rest are the
	 * tabs, a progress bar, the root layout, a tab strip and a pager.
	 */
	public class IActivityHoroscope {
		ImageView mImageGesture;
		ImageView mSeprator;
		LinearLayout mTabs;
		ImageView mIcon;
		TextView mTextGesture;
		Button mTitle;
		ImageButton mImgMemu;
		RelativeLayout mRelativeLayout1;
		RelativeLayout mTitleLayout;
		RelativeLayout mLayout1;
		ImageButton mImgShare;
		ProgressBar mProgressBar1;
		RelativeLayout mRootLayout;
		ImageView mIconBack;
		ImageView mImgFlipper;
		SlidingTabLayout mPagerTabStrip;
		ViewPager mViewPager;

		public IActivityHoroscope(Activity root) {
			// Runs first for the same reason as in the splash holder: each following lookup
			// searches only the content set here.
			root.setContentView(R.layout.i_activity_horoscope);
			mImageGesture = (ImageView) root.findViewById(R.id.imageGesture);
			mSeprator = (ImageView) root.findViewById(R.id.seprator);
			mTabs = (LinearLayout) root.findViewById(R.id.tabs);
			mIcon = (ImageView) root.findViewById(R.id.icon);
			mTextGesture = (TextView) root.findViewById(R.id.textGesture);
			mTitle = (Button) root.findViewById(R.id.title);
			mImgMemu = (ImageButton) root.findViewById(R.id.img_memu);
			mRelativeLayout1 = (RelativeLayout) root.findViewById(R.id.relativeLayout1);
			mTitleLayout = (RelativeLayout) root.findViewById(R.id.titleLayout);
			mLayout1 = (RelativeLayout) root.findViewById(R.id.layout_1);
			mImgShare = (ImageButton) root.findViewById(R.id.img_share);
			mProgressBar1 = (ProgressBar) root.findViewById(R.id.progressBar1);
			// Reads rootLayout, while IActivityStars reads root_layout, so the two screens name
			// their root views differently.
			mRootLayout = (RelativeLayout) root.findViewById(R.id.rootLayout);
			mIconBack = (ImageView) root.findViewById(R.id.icon_back);
			mImgFlipper = (ImageView) root.findViewById(R.id.img_flipper);
			// SlidingTabLayout is the app's own view class, so the layout must declare that class,
			// or a subclass of it, at pager_tab_strip for this cast to succeed.
			mPagerTabStrip = (SlidingTabLayout) root.findViewById(R.id.pager_tab_strip);
			// The cast is to the support library ViewPager imported above. A layout that declares
			// a ViewPager from another package at viewPager fails here.
			mViewPager = (ViewPager) root.findViewById(R.id.viewPager);
		}
	}

	/**
	 * Row holder built from an already inflated item view rather than an Activity, so it never
	 * calls setContentView. Its fields are public, so code in any package can read the icon and
	 * text views.
	 */
	public class IItemStars {
		public TextView mText;
		public ImageView mImgIcon;

		/**
		 * Both lookups search only convertView's own subtree, so the view must have been inflated
		 * from a layout that contains imgIcon and text. The icon is read before the text, but the
		 * order has no effect.
		 */
		public IItemStars(View convertView) {
			mImgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
			mText = (TextView) convertView.findViewById(R.id.text);
		}
	}

	/**
	 * Sets i_activity_stars as the content and keeps 15 views: the 12 title bar ids shared with
	 * ITitlebar, plus a root layout, a grid and an ad container.
	 */
	public class IActivityStars {
		ImageView mImageGesture;
		ImageView mSeprator;
		RelativeLayout mRootLayout;
		ImageView mIcon;
		TextView mTextGesture;
		Button mTitle;
		ImageButton mImgMemu;
		RelativeLayout mRelativeLayout1;
		RelativeLayout mTitleLayout;
		LinearLayout mAdLayout;
		RelativeLayout mLayout1;
		ImageButton mImgShare;
		ImageView mIconBack;
		ImageView mImgFlipper;
		ExpandableHeightGridView mGridView;

		public IActivityStars(Activity root) {
			// Must precede the lookups below, since they search the content set here.
			root.setContentView(R.layout.i_activity_stars);
			mImageGesture = (ImageView) root.findViewById(R.id.imageGesture);
			mSeprator = (ImageView) root.findViewById(R.id.seprator);
			// Uses the id root_layout, unlike the rootLayout id the horoscope and star symbol
			// holders read, so a layout meant for this screen must use this id.
			mRootLayout = (RelativeLayout) root.findViewById(R.id.root_layout);
			mIcon = (ImageView) root.findViewById(R.id.icon);
			mTextGesture = (TextView) root.findViewById(R.id.textGesture);
			mTitle = (Button) root.findViewById(R.id.title);
			mImgMemu = (ImageButton) root.findViewById(R.id.img_memu);
			mRelativeLayout1 = (RelativeLayout) root.findViewById(R.id.relativeLayout1);
			mTitleLayout = (RelativeLayout) root.findViewById(R.id.titleLayout);
			mLayout1 = (RelativeLayout) root.findViewById(R.id.layout_1);
			mImgShare = (ImageButton) root.findViewById(R.id.img_share);
			mIconBack = (ImageView) root.findViewById(R.id.icon_back);
			mImgFlipper = (ImageView) root.findViewById(R.id.img_flipper);
			// ExpandableHeightGridView comes from the app's view package. Any plain GridView
			// placed at this id makes the cast fail.
			mGridView = (ExpandableHeightGridView) root.findViewById(R.id.gridView);
			// Read after the grid although declared earlier in the class. The order of these
			// lookups does not matter, because each one searches the same finished hierarchy.
			mAdLayout = (LinearLayout) root.findViewById(R.id.ad_layout);
		}
	}

	/**
	 * The largest holder, with 31 views: the 12 title bar ids plus labelled text pairs, a no-data
	 * text, a progress bar and a scrolling content area.
	 */
	public class IActivityStarSymbol {
		ImageView mImageGesture;
		TextView mTvLabelQuardian;
		ImageView mIcon;
		TextView mTvNoData;
		TextView mTvLabelBoronTime;
		Button mTitle;
		TextView mTvBoronTime;
		TextView mSTitle;
		RelativeLayout mLayout1;
		TextView mTvLabelRepresent;
		ImageButton mImgShare;
		ProgressBar mProgressBar;
		TextView mTvProperty;
		TextView mTvCharacters;
		TextView mTvQuardian;
		TextView mTvLabelProperty;
		TextView mTvSymbol;
		ImageView mSeprator;
		TextView mTvLabelSymbol;
		TextView mTextGesture;
		TextView mTvLover;
		ScrollView mMainContent;
		TextView mTvRepresent;
		ImageButton mImgMemu;
		RelativeLayout mRelativeLayout1;
		RelativeLayout mTitleLayout;
		TextView mTvLabelLover;
		RelativeLayout mRootLayout;
		ImageView mIconBack;
		ImageView mImgFlipper;
		TextView mTvLabelCharacters;

		public IActivityStarSymbol(Activity root) {
			// Content is set before any lookup, so each findViewById below searches
			// i_activity_star_symbol.
			root.setContentView(R.layout.i_activity_star_symbol);
			mImageGesture = (ImageView) root.findViewById(R.id.imageGesture);
			mTvLabelQuardian = (TextView) root.findViewById(R.id.tv_label_quardian);
			mIcon = (ImageView) root.findViewById(R.id.icon);
			// A separate no-data TextView sits beside the labelled pairs, so a caller can show one
			// or the other without reinflating the layout.
			mTvNoData = (TextView) root.findViewById(R.id.tv_no_data);
			mTvLabelBoronTime = (TextView) root.findViewById(R.id.tv_label_boron_time);
			mTitle = (Button) root.findViewById(R.id.title);
			mTvBoronTime = (TextView) root.findViewById(R.id.tv_boron_time);
			// s_title is a TextView of its own, apart from the title Button that the shared title
			// bar ids supply.
			mSTitle = (TextView) root.findViewById(R.id.s_title);
			mLayout1 = (RelativeLayout) root.findViewById(R.id.layout_1);
			mTvLabelRepresent = (TextView) root.findViewById(R.id.tv_label_represent);
			mImgShare = (ImageButton) root.findViewById(R.id.img_share);
			mProgressBar = (ProgressBar) root.findViewById(R.id.progressBar);
			mTvProperty = (TextView) root.findViewById(R.id.tv_property);
			mTvCharacters = (TextView) root.findViewById(R.id.tv_characters);
			mTvQuardian = (TextView) root.findViewById(R.id.tv_quardian);
			mTvLabelProperty = (TextView) root.findViewById(R.id.tv_label_property);
			mTvSymbol = (TextView) root.findViewById(R.id.tv_symbol);
			mSeprator = (ImageView) root.findViewById(R.id.seprator);
			mTvLabelSymbol = (TextView) root.findViewById(R.id.tv_label_symbol);
			mTextGesture = (TextView) root.findViewById(R.id.textGesture);
			mTvLover = (TextView) root.findViewById(R.id.tv_lover);
			// The main content is a ScrollView, so a layout that wraps it in any other container
			// class at main_content throws here.
			mMainContent = (ScrollView) root.findViewById(R.id.main_content);
			mTvRepresent = (TextView) root.findViewById(R.id.tv_represent);
			mImgMemu = (ImageButton) root.findViewById(R.id.img_memu);
			mRelativeLayout1 = (RelativeLayout) root.findViewById(R.id.relativeLayout1);
			mTitleLayout = (RelativeLayout) root.findViewById(R.id.titleLayout);
			mTvLabelLover = (TextView) root.findViewById(R.id.tv_label_lover);
			mRootLayout = (RelativeLayout) root.findViewById(R.id.rootLayout);
			mIconBack = (ImageView) root.findViewById(R.id.icon_back);
			mImgFlipper = (ImageView) root.findViewById(R.id.img_flipper);
			// Each value TextView has a matching label TextView, so the holder keeps both views of
			// a pair, for example tv_label_lover and tv_lover.
			mTvLabelCharacters = (TextView) root.findViewById(R.id.tv_label_characters);
		}
	}

	/**
	 * Row holder for a menu item. It shares the footer_layout and text ids with IItemHeader, which
	 * reads one more view.
	 */
	public class IItemMenu {
		public RelativeLayout mFooterLayout;
		public TextView mText;

		/**
		 * Lookups are scoped to convertView, so the same holder class can wrap any number of rows,
		 * each with its own views.
		 */
		public IItemMenu(View convertView) {
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
			mText = (TextView) convertView.findViewById(R.id.text);
		}
	}

	/**
	 * Header row holder. It differs from IItemMenu only by the extra imgSelected ImageView.
	 */
	public class IItemHeader {
		public TextView mText;
		public RelativeLayout mFooterLayout;
		public ImageView mImgSelected;

		public IItemHeader(View convertView) {
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
			// If the row layout has no imgSelected, this field stays null while the other two are
			// still found.
			mImgSelected = (ImageView) convertView.findViewById(R.id.imgSelected);
			mText = (TextView) convertView.findViewById(R.id.text);
		}
	}

	/**
	 * Reads the same 12 title bar ids as the three activity holders, but from any given View. It
	 * calls no setContentView, so it can wrap a hierarchy that is already shown. Given the same
	 * hierarchy as one of those holders, its fields point to the same view objects.
	 */
	public class ITitlebar {
		RelativeLayout mRelativeLayout1;
		ImageView mImageGesture;
		RelativeLayout mTitleLayout;
		ImageView mSeprator;
		ImageView mIcon;
		TextView mTextGesture;
		Button mTitle;
		ImageButton mImgMemu;
		RelativeLayout mLayout1;
		ImageButton mImgShare;
		ImageView mIconBack;
		ImageView mImgFlipper;

		/**
		 * The search covers root and all of its descendants. If the hierarchy holds more than one
		 * view with the same id, only one of them is returned.
		 */
		public ITitlebar(View root) {
			mRelativeLayout1 = (RelativeLayout) root.findViewById(R.id.relativeLayout1);
			mImageGesture = (ImageView) root.findViewById(R.id.imageGesture);
			mTitleLayout = (RelativeLayout) root.findViewById(R.id.titleLayout);
			mSeprator = (ImageView) root.findViewById(R.id.seprator);
			mIcon = (ImageView) root.findViewById(R.id.icon);
			mTextGesture = (TextView) root.findViewById(R.id.textGesture);
			// The title is cast to Button here, as in the activity holders. The tab holders cast
			// title only to TextView, which also accepts a Button, since Button extends TextView.
			mTitle = (Button) root.findViewById(R.id.title);
			mImgMemu = (ImageButton) root.findViewById(R.id.img_memu);
			mLayout1 = (RelativeLayout) root.findViewById(R.id.layout_1);
			mImgShare = (ImageButton) root.findViewById(R.id.img_share);
			mIconBack = (ImageView) root.findViewById(R.id.icon_back);
			mImgFlipper = (ImageView) root.findViewById(R.id.img_flipper);
		}
	}

	/**
	 * Holder for the daily tab page. It keeps index values, their labels, an image for each index,
	 * the lucky number and colour, a progress bar and a no-data text. Like the other View-based
	 * holders, it leaves the content view untouched.
	 */
	public class IItemTabToday {
		public TextView mTvLabelWealthIndex;
		public TextView mTvWorkIndex;
		public ImageView mIcon;
		public TextView mTvLuckyColor;
		public TextView mTvNoData;
		public TextView mTvHealthIndex;
		/**
		 * The rb_ ids are cast to ImageView, so each index graphic in this layout must be an
		 * ImageView or a subclass of it.
		 */
		public ImageView mRbWealthIndex;
		public TextView mTitle;
		public RelativeLayout mContentLayout;
		public ImageView mIconTip;
		public TextView mTvLabelHealthIndex;
		public TextView mTvLabelWorkIndex;
		public TextView mTvOverviewIndex;
		public ProgressBar mProgressBar;
		public TextView mTvLabelLuckyNumber;
		public TextView mTvLoveIndex;
		public TextView mTvLabelLuckyColor;
		public RelativeLayout mMainLayout;
		public ImageView mRbHealthIndex;
		public ImageView mRbLoveIndex;
		public TextView mTvLabelDescription;
		public TextView mTvLuckyNumber;
		public TextView mTvFastMatch;
		public TextView mTvLabelFastMatch;
		public TextView mTvLabelOverviewIndex;
		public TextView mTvWealthIndex;
		public ImageView mRbWorkIndex;
		public TextView mTvLabelLoveIndex;
		public ImageView mRbOverviewIndex;

		public IItemTabToday(View root) {
			mTvLabelWealthIndex = (TextView) root.findViewById(R.id.tv_label_wealth_index);
			mTvWorkIndex = (TextView) root.findViewById(R.id.tv_work_index);
			mIcon = (ImageView) root.findViewById(R.id.icon);
			mTvLuckyColor = (TextView) root.findViewById(R.id.tv_lucky_color);
			mTvNoData = (TextView) root.findViewById(R.id.tv_no_data);
			mTvHealthIndex = (TextView) root.findViewById(R.id.tv_health_index);
			mRbWealthIndex = (ImageView) root.findViewById(R.id.rb_wealth_index);
			// Cast to TextView, so the view at title may be a plain TextView or a Button.
			mTitle = (TextView) root.findViewById(R.id.title);
			// content_layout is a RelativeLayout here but a LinearLayout in the week, month and
			// year holders. Wrapping a today-tab view in one of those holders throws
			// ClassCastException at their content_layout lookup.
			mContentLayout = (RelativeLayout) root.findViewById(R.id.content_layout);
			mIconTip = (ImageView) root.findViewById(R.id.iconTip);
			mTvLabelHealthIndex = (TextView) root.findViewById(R.id.tv_label_health_index);
			mTvLabelWorkIndex = (TextView) root.findViewById(R.id.tv_label_work_index);
			mTvOverviewIndex = (TextView) root.findViewById(R.id.tv_overview_index);
			mProgressBar = (ProgressBar) root.findViewById(R.id.progressBar);
			mTvLabelLuckyNumber = (TextView) root.findViewById(R.id.tv_label_lucky_number);
			mTvLoveIndex = (TextView) root.findViewById(R.id.tv_love_index);
			mTvLabelLuckyColor = (TextView) root.findViewById(R.id.tv_label_lucky_color);
			mMainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
			mRbHealthIndex = (ImageView) root.findViewById(R.id.rb_health_index);
			mRbLoveIndex = (ImageView) root.findViewById(R.id.rb_love_index);
			mTvLabelDescription = (TextView) root.findViewById(R.id.tv_label_description);
			mTvLuckyNumber = (TextView) root.findViewById(R.id.tv_lucky_number);
			mTvFastMatch = (TextView) root.findViewById(R.id.tv_fast_match);
			mTvLabelFastMatch = (TextView) root.findViewById(R.id.tv_label_fast_match);
			mTvLabelOverviewIndex = (TextView) root.findViewById(R.id.tv_label_overview_index);
			mTvWealthIndex = (TextView) root.findViewById(R.id.tv_wealth_index);
			mRbWorkIndex = (ImageView) root.findViewById(R.id.rb_work_index);
			mTvLabelLoveIndex = (TextView) root.findViewById(R.id.tv_label_love_index);
			mRbOverviewIndex = (ImageView) root.findViewById(R.id.rb_overview_index);
		}
	}

	/**
	 * Holder for the weekly tab, with a label and a description text for each of overview, love,
	 * work, health and wealth, plus a progress bar and a no-data text.
	 */
	public class IItemTabWeek {
		public TextView mTvLabelWorkDesc;
		public TextView mTvWorkDesc;
		public TextView mTvHealthDesc;
		public TextView mTvNoData;
		public TextView mTvLabelHealthDesc;
		public TextView mTitle;
		public LinearLayout mContentLayout;
		public TextView mTvLoveDesc;
		public TextView mTvLabelOverviewDesc;
		public TextView mTvLabelLoveDesc;
		public TextView mTvLabelWealthDesc;
		public ProgressBar mProgressBar;
		public TextView mTvOverviewDesc;
		public RelativeLayout mMainLayout;
		public TextView mTvWealthDesc;

		public IItemTabWeek(View root) {
			mTvLabelWorkDesc = (TextView) root.findViewById(R.id.tv_label_work_desc);
			mTvWorkDesc = (TextView) root.findViewById(R.id.tv_work_desc);
			mTvHealthDesc = (TextView) root.findViewById(R.id.tv_health_desc);
			mTvNoData = (TextView) root.findViewById(R.id.tv_no_data);
			mTvLabelHealthDesc = (TextView) root.findViewById(R.id.tv_label_health_desc);
			mTitle = (TextView) root.findViewById(R.id.title);
			// Cast to LinearLayout, unlike the RelativeLayout at this id in the today tab. The
			// view passed in must therefore come from a layout whose content_layout is linear.
			mContentLayout = (LinearLayout) root.findViewById(R.id.content_layout);
			mTvLoveDesc = (TextView) root.findViewById(R.id.tv_love_desc);
			mTvLabelOverviewDesc = (TextView) root.findViewById(R.id.tv_label_overview_desc);
			mTvLabelLoveDesc = (TextView) root.findViewById(R.id.tv_label_love_desc);
			mTvLabelWealthDesc = (TextView) root.findViewById(R.id.tv_label_wealth_desc);
			mProgressBar = (ProgressBar) root.findViewById(R.id.progressBar);
			mTvOverviewDesc = (TextView) root.findViewById(R.id.tv_overview_desc);
			mMainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
			mTvWealthDesc = (TextView) root.findViewById(R.id.tv_wealth_desc);
		}
	}

	/**
	 * Has the same fields, ids and casts as IItemTabWeek. Any view that satisfies one of the two
	 * satisfies the other.
	 */
	public class IItemTabMonth {
		public TextView mTvLabelWorkDesc;
		public TextView mTvWorkDesc;
		public TextView mTvHealthDesc;
		public TextView mTvNoData;
		public TextView mTvLabelHealthDesc;
		public TextView mTitle;
		public LinearLayout mContentLayout;
		public TextView mTvLoveDesc;
		public TextView mTvLabelOverviewDesc;
		public TextView mTvLabelLoveDesc;
		public TextView mTvLabelWealthDesc;
		public ProgressBar mProgressBar;
		public TextView mTvOverviewDesc;
		public RelativeLayout mMainLayout;
		public TextView mTvWealthDesc;

		public IItemTabMonth(View root) {
			mTvLabelWorkDesc = (TextView) root.findViewById(R.id.tv_label_work_desc);
			mTvWorkDesc = (TextView) root.findViewById(R.id.tv_work_desc);
			mTvHealthDesc = (TextView) root.findViewById(R.id.tv_health_desc);
			mTvNoData = (TextView) root.findViewById(R.id.tv_no_data);
			mTvLabelHealthDesc = (TextView) root.findViewById(R.id.tv_label_health_desc);
			mTitle = (TextView) root.findViewById(R.id.title);
			// As in the week holder, a RelativeLayout at content_layout makes this cast fail.
			mContentLayout = (LinearLayout) root.findViewById(R.id.content_layout);
			mTvLoveDesc = (TextView) root.findViewById(R.id.tv_love_desc);
			mTvLabelOverviewDesc = (TextView) root.findViewById(R.id.tv_label_overview_desc);
			mTvLabelLoveDesc = (TextView) root.findViewById(R.id.tv_label_love_desc);
			mTvLabelWealthDesc = (TextView) root.findViewById(R.id.tv_label_wealth_desc);
			mProgressBar = (ProgressBar) root.findViewById(R.id.progressBar);
			mTvOverviewDesc = (TextView) root.findViewById(R.id.tv_overview_desc);
			mMainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
			mTvWealthDesc = (TextView) root.findViewById(R.id.tv_wealth_desc);
		}
	}

	/**
	 * Has the same fields, ids and casts as IItemTabWeek and IItemTabMonth.
	 */
	public class IItemTabYear {
		public TextView mTvLabelWorkDesc;
		public TextView mTvWorkDesc;
		public TextView mTvHealthDesc;
		public TextView mTvNoData;
		public TextView mTvLabelHealthDesc;
		public TextView mTitle;
		public LinearLayout mContentLayout;
		public TextView mTvLoveDesc;
		public TextView mTvLabelOverviewDesc;
		public TextView mTvLabelLoveDesc;
		public TextView mTvLabelWealthDesc;
		public ProgressBar mProgressBar;
		public TextView mTvOverviewDesc;
		public RelativeLayout mMainLayout;
		public TextView mTvWealthDesc;

		public IItemTabYear(View root) {
			mTvLabelWorkDesc = (TextView) root.findViewById(R.id.tv_label_work_desc);
			mTvWorkDesc = (TextView) root.findViewById(R.id.tv_work_desc);
			mTvHealthDesc = (TextView) root.findViewById(R.id.tv_health_desc);
			mTvNoData = (TextView) root.findViewById(R.id.tv_no_data);
			mTvLabelHealthDesc = (TextView) root.findViewById(R.id.tv_label_health_desc);
			mTitle = (TextView) root.findViewById(R.id.title);
			// content_layout must be a LinearLayout here too, or the cast fails as in the week and
			// month holders.
			mContentLayout = (LinearLayout) root.findViewById(R.id.content_layout);
			mTvLoveDesc = (TextView) root.findViewById(R.id.tv_love_desc);
			mTvLabelOverviewDesc = (TextView) root.findViewById(R.id.tv_label_overview_desc);
			mTvLabelLoveDesc = (TextView) root.findViewById(R.id.tv_label_love_desc);
			mTvLabelWealthDesc = (TextView) root.findViewById(R.id.tv_label_wealth_desc);
			mProgressBar = (ProgressBar) root.findViewById(R.id.progressBar);
			mTvOverviewDesc = (TextView) root.findViewById(R.id.tv_overview_desc);
			mMainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
			mTvWealthDesc = (TextView) root.findViewById(R.id.tv_wealth_desc);
		}
	}

	/**
	 * Holder for a window view that contains a list of stars and a footer. It is built from an
	 * inflated view, so the caller must inflate that view first.
	 */
	public class IItemWindowStars {
		public ListView mStarsListView;
		public RelativeLayout mFooterLayout;

		public IItemWindowStars(View convertView) {
			// The ListView is only located here. No adapter or listener is set, so the list stays
			// empty until a caller gives it an adapter.
			mStarsListView = (ListView) convertView.findViewById(R.id.starsListView);
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
		}
	}

}
