/*
 * Feeds a RecyclerView from a list of version and change-text pairs. onCreateViewHolder inflates a
 * changelog_row whose holder finds its two TextViews once, and onBindViewHolder copies the pair at
 * the bound position into them. The adapter keeps the caller's list object itself, so the row
 * count follows that list, but the view shows changes only after the adapter is notified.
 */
package com.solvonex.mowen.receiptmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.receiptmanager.R;

import java.util.List;

/**
 * Shows one row per app version with the changes it brought, in the order given.
 */
public final class ChangelogAdapter extends RecyclerView.Adapter<ChangelogAdapter.ChangelogViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Indexed by the positions RecyclerView passes to onBindViewHolder, which stay below
     * getItemCount.
     */
    private final List<Changelog> changelogs;

    public static final class Changelog {
        public final String version;
        public final String changes;

        public Changelog(String version, String changes) {
            this.version = version;
            this.changes = changes;
        }
    }

    static final class ChangelogViewHolder extends RecyclerView.ViewHolder {
        final TextView version;
        final TextView changes;

        ChangelogViewHolder(View itemView) {
            super(itemView);
            version = itemView.findViewById(R.id.changelog_version);
            changes = itemView.findViewById(R.id.changelog_changes);
        }
    }

    public ChangelogAdapter(Context context, List<Changelog> changelogs) {
        this.inflater = LayoutInflater.from(context);
        this.changelogs = changelogs;
    }

    @Override
    public ChangelogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView. The parent is still passed so
        // the row's layout parameters are built for it.
        return new ChangelogViewHolder(inflater.inflate(R.layout.changelog_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ChangelogViewHolder holder, int position) {
        Changelog changelog = changelogs.get(position);
        holder.version.setText(changelog.version);
        holder.changes.setText(changelog.changes);
    }

    @Override
    public int getItemCount() {
        return changelogs.size();
    }
}
