/*
 * Gives typed access to the send news screen's toolbar, text field, photo grid and two buttons,
 * looked up once from an activity_send_news root. The factories either inflate the layout or check
 * an existing root's tag, then call the constructor. The constructor maps six slots and casts each
 * slot to its field. A single dirty flag links invalidateAll, hasPendingBindings and
 * executeBindings: the first sets it and schedules a rebind, the second reports it, and the third
 * clears it without touching any view.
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
 * Holds references to the views of activity_send_news: the text, the chosen photos and the
 * buttons. The layout declares no variables, so no view content is set here.
 */
public class ActivitySendNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots: toolbar 1, edit_text 2, grid_photos 3, btn_add_photo 4 and btn_send 5.
     * Slot 0 holds the root, which is why mapBindings is asked for 6 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.grid_photos, 3);
        sViewsWithIds.put(R.id.btn_add_photo, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
    }
    // views
    @NonNull
    public final android.widget.Button btnAddPhoto;
    /**
     * btnAddPhoto and btnSend are both Buttons. If their indexes 4 and 5 were swapped, the casts
     * would still succeed, but each field would hold the other button.
     */
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.EditText editText;
    /**
     * Filled from bindings[3], the slot given to grid_photos.
     */
    @NonNull
    public final android.widget.GridView gridPhotos;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * The 0 passed to super means there are no observable fields to watch, which matches
     * onFieldChange.
     */
    public ActivitySendNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single pass over the tree places every view that has a mapped id into its slot. The
        // casts below depend on each slot holding the expected view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAddPhoto = (android.widget.Button) bindings[4];
        this.btnSend = (android.widget.Button) bindings[5];
        this.editText = (android.widget.EditText) bindings[2];
        this.gridPhotos = (android.widget.GridView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind refuses this same view from then on.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Ties the binding to the root, so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // Comes after every assignment, so the scheduled rebind never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag, bit 0. It is written under the lock that executeBindings
                // also takes.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flag. A fresh binding is pending from the
            // constructor until its first executeBindings.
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
        // Always false, because the constructor registered no observable fields that could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock. After this, hasPendingBindings reports nothing pending
        // until the next invalidateAll.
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
    public static ActivitySendNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when the app has not set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_send_news against root, adds it to root only when
        // attachToRoot is true, and maps it to this class.
        return DataBindingUtil.<ActivitySendNewsBinding>inflate(inflater, R.layout.activity_send_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySendNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, layout_ attributes on the layout's root are not applied. bind then
        // checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_send_news, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySendNewsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendNewsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_send_news carries this tag. Any other view throws a
        // RuntimeException that includes the tag actually found.
        if (!"layout/activity_send_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendNewsBinding(bindingComponent, view);
    }
}
