/*
 * Binds the views of the content_article_detail layout to typed fields, so callers can reach the
 * web view, the video container and the praise controls directly. Every factory ends in the
 * constructor, either through DataBindingUtil or by inflating and then calling bind. The
 * constructor walks the view tree once through mapBindings and casts each found view into its
 * field. The layout has no variables or expressions, so the dirty-flag methods only track whether
 * a rebind is pending, and executeBindings writes nothing to the views.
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
 * Holds references to the views of content_article_detail, included by activity_article_detail.
 */
public class ContentArticleDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings returns. Slot 0 is
     * kept for the root, so img_praise lands in slot 4 and becomes imgPraise.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.praise_layout, 3);
        sViewsWithIds.put(R.id.img_praise, 4);
        sViewsWithIds.put(R.id.txt_praise, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView imgPraise;
    /**
     * The root FrameLayout has no id, so it stays private and is reached only as slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout praiseLayout;
    @NonNull
    public final android.widget.TextView txtPraise;
    @NonNull
    public final android.widget.FrameLayout videoView;
    @NonNull
    public final android.webkit.WebView webview;

    public ContentArticleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 6 is the root plus the five ids registered above. An id mapped to a slot of
        // 6 or more would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgPraise = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that bind checks, so a second bind on the same view fails the tag
        // test and throws.
        this.mboundView0.setTag(null);
        this.praiseLayout = (android.widget.LinearLayout) bindings[3];
        this.txtPraise = (android.widget.TextView) bindings[5];
        this.videoView = (android.widget.FrameLayout) bindings[2];
        this.webview = (android.webkit.WebView) bindings[1];
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so setting it is enough to make hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and the value is dropped; no field keeps it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so a
            // concurrent invalidate is either taken here or left pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentArticleDetailBinding>inflate(inflater, R.layout.content_article_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.content_article_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ContentArticleDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentArticleDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this string exactly. A null tag, or the tag of another layout, fails
        // here and is shown in the message.
        if (!"layout/content_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentArticleDetailBinding(bindingComponent, view);
    }
}
