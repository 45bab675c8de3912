/*
 * Holds typed references to the views of the "me" screen layout: toolbar, pull-to-refresh
 * container, top profile row, a column of IconItemView entries and a logout button. The
 * constructor takes them in one pass from mapBindings, using the slot numbers in sViewsWithIds.
 * Callers reach the constructor through inflate, which uses DataBindingUtil or bind, and bind
 * refuses any root whose tag isn't this layout's. No variables or expressions are bound; the dirty
 * flag only records whether a rebind pass is pending, and executeBindings just clears it.
 */
package com.cyterix.horoscope.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.view.IconItemView;

public class FragmentMeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put assigns a fixed array slot from 1 to 17; the constructor reads the same numbers, so
     * a change to one side must be matched on the other.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.img_avatar, 5);
        sViewsWithIds.put(R.id.txt_name, 6);
        sViewsWithIds.put(R.id.txt_star, 7);
        sViewsWithIds.put(R.id.img_arrow, 8);
        sViewsWithIds.put(R.id.layout_vip, 9);
        sViewsWithIds.put(R.id.layout_info, 10);
        sViewsWithIds.put(R.id.layout_moments, 11);
        sViewsWithIds.put(R.id.layout_comment, 12);
        sViewsWithIds.put(R.id.layout_praise, 13);
        sViewsWithIds.put(R.id.layout_friends, 14);
        sViewsWithIds.put(R.id.layout_conversations, 15);
        sViewsWithIds.put(R.id.layout_shop, 16);
        sViewsWithIds.put(R.id.btn_logout, 17);
    }

    public final Button btnLogout;
    public final LinearLayout contentLayout;
    public final ImageView imgArrow;
    public final ImageView imgAvatar;
    public final IconItemView layoutComment;
    public final IconItemView layoutConversations;
    public final IconItemView layoutFriends;
    public final IconItemView layoutInfo;
    public final IconItemView layoutMoments;
    public final IconItemView layoutPraise;
    public final IconItemView layoutShop;
    public final RelativeLayout layoutTop;
    public final IconItemView layoutVip;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final TextView txtName;
    public final TextView txtStar;

    public FragmentMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 slots are the 17 mapped ids plus the root at index 0; for example btn_logout was put
        // at 17, so bindings[17] below is the logout Button.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnLogout = (Button) bindings[17];
        this.contentLayout = (LinearLayout) bindings[3];
        this.imgArrow = (ImageView) bindings[8];
        this.imgAvatar = (ImageView) bindings[5];
        // Eight slots, 9 through 16, hold IconItemView; each cast fails with ClassCastException if
        // the layout puts another view type under that id.
        this.layoutComment = (IconItemView) bindings[12];
        this.layoutConversations = (IconItemView) bindings[15];
        this.layoutFriends = (IconItemView) bindings[14];
        this.layoutInfo = (IconItemView) bindings[10];
        this.layoutMoments = (IconItemView) bindings[11];
        this.layoutPraise = (IconItemView) bindings[13];
        this.layoutShop = (IconItemView) bindings[16];
        this.layoutTop = (RelativeLayout) bindings[4];
        this.layoutVip = (IconItemView) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's plain tag was checked by bind; clearing it means calling bind again on this
        // root throws instead of building a second binding.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.txtName = (TextView) bindings[6];
        this.txtStar = (TextView) bindings[7];
        // Attaches this binding to the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Sets the dirty bit and asks for an executeBindings pass.
        invalidateAll();
    }

    /**
     * Inflates with the default DataBindingComponent; when attachToRoot is true the layout is
     * added to root.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses no parent, so layout params from a container are not applied to the root; the result
     * still passes through the tag check in bind.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Equality is tested on the string literal, so a null tag falls through to the exception
        // instead of throwing NullPointerException.
        if ("layout/fragment_me_0".equals(view.getTag())) {
            return new FragmentMeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the write is locked; requestRebind is called after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores both arguments and returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every change, so no field change causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flags so hasPendingBindings reports false; no view is touched.
            this.mDirtyFlags = 0;
        }
    }
}
