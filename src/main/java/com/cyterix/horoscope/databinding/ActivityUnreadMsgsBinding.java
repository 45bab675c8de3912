/*
 * Gives typed access to the unread messages screen's toolbar and to a child binding for its
 * included content layout. The constructor maps three slots: the root in slot 0, the include in
 * slot 1, which becomes its own binding object, and the toolbar in slot 2. invalidateAll passes
 * through to the child binding. hasPendingBindings reports pending work when either this binding's
 * flag or the child has any. The factories inflate or tag-check an activity_unread_msgs root
 * before building the binding.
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
 * Holds references to the views of activity_unread_msgs; content is the included
 * content_unread_msgs.
 */
public class ActivityUnreadMsgsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the slot count given to mapBindings. The include named
        // content_unread_msgs is placed at index 1 and built from R.layout.content_unread_msgs.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"content_unread_msgs"},
            new int[] {1},
            new int[] {R.layout.content_unread_msgs});
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2 because slot 1 is already used by the include.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    public final com.cyterix.horoscope.databinding.ContentUnreadMsgsBinding content;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Filled from bindings[2], a plain view found by its id.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityUnreadMsgsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk fills all three slots. The include's slot receives a ContentUnreadMsgsBinding,
        // not a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast works because mapBindings stored the child binding object itself in slot 1.
        this.content = (com.cyterix.horoscope.databinding.ContentUnreadMsgsBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind refuses this same view afterwards.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        // Runs last, so content is assigned before invalidateAll reaches into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the parent's only flag, bit 0, under the lock that executeBindings also
                // takes.
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the child, so a single call here marks the whole screen for rebinding.
        content.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag, so pending work in the content layout alone still
        // makes the whole screen report pending.
        if (content.hasPendingBindings()) {
            return true;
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
        // No observable fields are registered, so no change can reach this binding through this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears this binding's flag under the lock. The content binding keeps its own flag.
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
    public static ActivityUnreadMsgsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUnreadMsgsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_unread_msgs, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityUnreadMsgsBinding>inflate(inflater, R.layout.activity_unread_msgs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUnreadMsgsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUnreadMsgsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout_ attributes are not applied. bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_unread_msgs, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUnreadMsgsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUnreadMsgsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_unread_msgs carries this tag. Any other view throws,
        // and the message names the tag found.
        if (!"layout/activity_unread_msgs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnreadMsgsBinding(bindingComponent, view);
    }
}
