/*
 * Gives typed references to the fifteen child views of the item_news layout and exposes the root
 * LinearLayout as rootLayout. The inflate and bind factories lead to the constructor, either
 * directly or through DataBindingUtil, and the constructor fills a sixteen-slot array from the
 * view hierarchy. Each slot is cast to its field, and then the binding is marked dirty. The single
 * dirty flag is the only shared state, guarded by the instance lock in invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.cyterix.horoscope.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;

public class ItemNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the fifteen ids to slots 1 through 15 in the order listed. Slot 0 is left for
        // the root, and the constructor's indices must stay in step with this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.txt_content, 4);
        sViewsWithIds.put(R.id.grid_photos, 5);
        sViewsWithIds.put(R.id.layout_timeline, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
        sViewsWithIds.put(R.id.icon_more, 8);
        sViewsWithIds.put(R.id.layout_more, 9);
        sViewsWithIds.put(R.id.btn_praise, 10);
        sViewsWithIds.put(R.id.btn_share, 11);
        sViewsWithIds.put(R.id.btn_comment, 12);
        sViewsWithIds.put(R.id.layout_praise, 13);
        sViewsWithIds.put(R.id.grid_praise, 14);
        sViewsWithIds.put(R.id.txt_praise, 15);
    }
    // views
    @NonNull
    public final android.widget.TextView btnComment;
    /**
     * btnPraise, btnShare and btnComment are TextViews rather than Buttons, and a cast error
     * follows if the layout gives them another type.
     */
    @NonNull
    public final android.widget.TextView btnPraise;
    @NonNull
    public final android.widget.TextView btnShare;
    @NonNull
    public final android.widget.GridView gridPhotos;
    @NonNull
    public final android.widget.GridView gridPraise;
    @NonNull
    public final android.widget.ImageView iconMore;
    @NonNull
    public final android.widget.ImageView imgIcon;
    @NonNull
    public final android.widget.RelativeLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutMore;
    @NonNull
    public final android.widget.LinearLayout layoutPraise;
    @NonNull
    public final android.widget.RelativeLayout layoutTimeline;
    /**
     * Unlike the other item bindings, the root here is public, and it is taken from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView txtContent;
    @NonNull
    public final android.widget.TextView txtName;
    @NonNull
    public final android.widget.TextView txtPraise;
    @NonNull
    public final android.widget.TextView txtTime;

    public ItemNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 16 entries, one for the root and fifteen for the ids. For example,
        // R.id.grid_praise maps to 14, so gridPraise is cast from bindings[14].
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnComment = (android.widget.TextView) bindings[12];
        this.btnPraise = (android.widget.TextView) bindings[10];
        this.btnShare = (android.widget.TextView) bindings[11];
        this.gridPhotos = (android.widget.GridView) bindings[5];
        this.gridPraise = (android.widget.GridView) bindings[14];
        this.iconMore = (android.widget.ImageView) bindings[8];
        this.imgIcon = (android.widget.ImageView) bindings[1];
        this.layoutContent = (android.widget.RelativeLayout) bindings[3];
        this.layoutMore = (android.widget.LinearLayout) bindings[9];
        this.layoutPraise = (android.widget.LinearLayout) bindings[13];
        this.layoutTimeline = (android.widget.RelativeLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Setting the root's plain tag to null removes the layout marker that bind() compares.
        this.rootLayout.setTag(null);
        this.txtContent = (android.widget.TextView) bindings[4];
        this.txtName = (android.widget.TextView) bindings[2];
        this.txtPraise = (android.widget.TextView) bindings[15];
        this.txtTime = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Dirtying the binding after every field is assigned means the scheduled pass never reads
        // a missing view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 marks everything for rebinding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due, and executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never asks for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock pairs with the locked write in invalidateAll,
            // so a concurrent invalidation is not dropped. No expressions are bound, so nothing
            // else happens in the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates item_news against the given parent, attaching it only
        // when attachToRoot is true.
        return DataBindingUtil.<ItemNewsBinding>inflate(inflater, R.layout.item_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent and passed through the tag check in bind().
        return bind(inflater.inflate(R.layout.item_news, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNewsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this marker string is accepted. Any other view, including
        // one with a null tag, throws a RuntimeException that names the tag found.
        if (!"layout/item_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsBinding(bindingComponent, view);
    }
}
