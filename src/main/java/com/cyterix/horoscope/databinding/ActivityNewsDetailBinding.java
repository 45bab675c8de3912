/*
 * Gives typed access to the news detail screen's toolbar, its two RecyclerViews and its comment
 * box, found once when the binding is built. The inflate and bind factories all lead to the
 * constructor, which maps the view tree into a five-slot array and casts each slot to its field.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag. Setting the flag
 * schedules a rebind, and executing it clears the flag without setting any view values.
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

/**
 * Holds references to the views of activity_news_detail: the moment list, its comments and the
 * comment box. The layout declares no variables, so no view content is set here.
 */
public class ActivityNewsDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots: toolbar to 1, recyclerView to 2, recycler_comments to 3 and
     * send_comment_view to 4. Slot 0 is the root, which gives the 5 slots requested from
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.recycler_comments, 3);
        sViewsWithIds.put(R.id.send_comment_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Taken from bindings[3]. This field and recyclerView share a type, so swapping their indexes
     * would still compile and cast, and each field would then hold the other list.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerComments;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.allania.horoscope.view.SendCommentView sendCommentView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Passes 0 tracked observable fields to the superclass, which is why onFieldChange never
     * reports a change.
     */
    public ActivityNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Makes one walk over the tree and stores each view found at the index sViewsWithIds gives
        // for its id. The casts below rely on those indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping. A later bind on this same view then
        // fails its tag check.
        this.mboundView0.setTag(null);
        this.recyclerComments = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.sendCommentView = (com.allania.horoscope.view.SendCommentView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Links this binding to the root so the binding can be looked up from the view again.
        setRootTag(root);
        // Placed last, so all fields are assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It is set under the same lock that executeBindings takes
                // when it clears the flags.
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings on a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones and is reset to 1 in the constructor, so a new binding
            // reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so nothing outside this binding can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock. hasPendingBindings stays false from here until
        // invalidateAll runs again.
        synchronized(this) {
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
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_news_detail, attaching it to root only when
        // attachToRoot is true, and returns the binding for the result.
        return DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, R.layout.activity_news_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout_ attributes on the layout's root are dropped. The
        // tag is then checked through bind.
        return bind(inflater.inflate(R.layout.activity_news_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_news_detail carries this tag. Any other view, or a
        // root whose tag was already cleared by binding, throws with the tag found.
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }
}
