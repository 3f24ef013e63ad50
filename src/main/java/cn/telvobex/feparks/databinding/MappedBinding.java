/*
 * Gives hand-written bindings the ViewDataBinding machinery, using a single dirty flag in place of
 * per-variable bits. The constructor maps ids to slots. A subclass setter stores its value and
 * calls changed, and the library's scheduled executeBindings then runs bind once, however many
 * setters fired. Subclasses read views through view() and override setVariable and bind.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Base of hand-written bindings: maps the views with the ids given in slots 1.. (slot 0 is the
 * root) and calls {@link #bind} once after each change of a variable.
 */
public abstract class MappedBinding extends ViewDataBinding {

    private final Object[] views;
    private boolean dirty;

    protected MappedBinding(DataBindingComponent component, View root, int... ids) {
        // Zero observable local fields are registered, which is why onFieldChange never has work
        // to do.
        super(component, root, 0);
        SparseIntArray slots = new SparseIntArray();
        // Each id gets slot i + 1, so ids (a, b) land in slots 1 and 2; the array has one extra
        // cell for the root at 0.
        for (int i = 0; i < ids.length; i++) {
            slots.put(ids[i], i + 1);
        }
        views = mapBindings(component, root, ids.length + 1, null, slots);
        // mapBindings works from view tags, so the root's tag is cleared once mapping is done, and
        // the binding is then stored on the root so it can be found from that view.
        root.setTag(null);
        setRootTag(root);
        // requestRebind schedules the first pass rather than running it, so bind sees the subclass
        // fields that are assigned after this constructor returns.
        invalidateAll();
    }

    /** The view with the i-th id passed to the constructor (from 1); 0 is the root. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int slot) {
        // If the view's type does not match, the caller's assignment throws ClassCastException; an
        // id not found in the layout leaves its slot null.
        return (T) views[slot];
    }

    /** A variable changed: rebinds on the next frame. */
    protected void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    /** Writes the variables into the views. */
    protected void bind() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean run;
        // Reading and clearing the flag under one lock means a change made during bind sets it
        // again and schedules another pass instead of being lost.
        synchronized (this) {
            run = dirty;
            dirty = false;
        }
        if (run) {
            bind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        changed();
    }
}
