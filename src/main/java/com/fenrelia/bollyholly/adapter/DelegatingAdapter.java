/*
 * Feeds a RecyclerView from a screen that implements ViewDelegate. configure sets the row count
 * and the delegate, and the adapter then forwards row creation, binding and type lookup to that
 * delegate. The parent of the most recently created row is stored and handed to every bind, so the
 * delegate also gets the list's view group when it binds.
 */
package com.fenrelia.bollyholly.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that hands the row count it is configured with, and the creation, binding and
 * type of each row, to its screen.
 */
public class DelegatingAdapter extends RecyclerView.Adapter {

    public interface ViewDelegate {
        RecyclerView.x createViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(int position, RecyclerView.x holder, ViewGroup parent);

        int getItemViewType(int position);
    }

    private int count;
    private ViewDelegate delegate;
    private ViewGroup parent;

    /**
     * The screens inflate their rows with their own context, so none is kept here.
     */
    public DelegatingAdapter(Context context) {
        super();
    }

    /**
     * Until this is called, count is 0, so the list asks for no rows and never reaches the null
     * delegate. A later call swaps both values but does not by itself tell the list that anything
     * changed.
     */
    public void configure(int count, ViewDelegate delegate) {
        this.count = count;
        this.delegate = delegate;
    }

    @Override
    public RecyclerView.x onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, whose signature carries no parent.
        this.parent = parent;
        return delegate.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.x holder, int position) {
        delegate.bindViewHolder(position, holder, parent);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }
}
