/*
 * Shows the stored receipts in a RecyclerView. The constructor subscribes to the DAO's list of all
 * receipts and hands each emitted list to submitList. submitList diffs the new list against the
 * current one: the same id means the same row, and the same name and address mean the row needs no
 * rebind. Each row is one TextView filled from the receipt_format string with the name and
 * address, and the name's characters are made bold. getReceipt maps a row position back to its
 * ReceiptCode.
 */
package com.solvonex.mowen.receiptmanager.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.viewmodel.ReceiptViewModel;

import java.util.Arrays;
import java.util.List;

public final class ReceiptAdapter extends ListAdapter {
    private final AppCompatActivity context;
    private final LayoutInflater inflater;

    /**
     * Looks up row_text once per holder, so binding does not search the row layout again.
     */
    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ReceiptViewHolder(View itemView) {
            super(itemView);
            a.d.b.c.b(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.row_text);
            a.d.b.c.a(findViewById, "itemView.findViewById(R.id.row_text)");
            this.textView = (TextView) findViewById;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a.d.b.c.b(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so that the row's layout params are resolved against it.
        View view = this.inflater.inflate(R.layout.custom_row_receipt, parent, false);
        a.d.b.c.a(view, "inflater.inflate(R.layou\u2026w_receipt, parent, false)");
        return new ReceiptViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a.d.b.c.b(holder, "holder");
        // The cast holds because onCreateViewHolder creates only ReceiptViewHolder instances.
        ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder) holder;
        ReceiptCode receipt = (ReceiptCode) getItem(position);
        String string = this.context.getString(R.string.receipt_format);
        a.d.b.c.a((Object) string, "context.getString(R.string.receipt_format)");
        // The name is passed first and the address second. The bold span below covers offsets 0 to
        // the name's length, so it assumes the formatted text begins with the name. For example,
        // with name "AB12" it bolds offsets 0 to 4.
        String format = String.format(string, Arrays.copyOf(new Object[]{receipt.name, receipt.address}, 2));
        a.d.b.c.a((Object) format, "java.lang.String.format(format, *args)");
        CharSequence spannableStringBuilder = new SpannableStringBuilder((CharSequence) format);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        String name = receipt.name;
        if (name == null) {
            a.d.b.c.a();
        }
        // The builder was widened to CharSequence when it was declared; the cast gets back the
        // type that has setSpan.
        SpannableStringBuilder spannableStringBuilder2 = (SpannableStringBuilder) spannableStringBuilder;
        // Bold the receipt code at the start of the row text
        spannableStringBuilder2.setSpan(styleSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        receiptViewHolder.textView.setText((CharSequence) spannableStringBuilder2);
    }

    /**
     * Positions refer to the list most recently submitted; a position outside that list makes
     * getItem throw.
     */
    public final ReceiptCode getReceipt(int position) {
        Object item = getItem(position);
        a.d.b.c.a(item, "getItem(position)");
        return (ReceiptCode) item;
    }

    public ReceiptAdapter(AppCompatActivity context, ReceiptViewModel viewModel) {
        // The two checks below let the list differ work out which rows were inserted, removed,
        // moved or changed.
        super(new DiffUtil.ItemCallback() {
            @Override
            public final boolean areItemsTheSame(Object o, Object o1) {
                ReceiptCode oldItem = (ReceiptCode) o;
                ReceiptCode newItem = (ReceiptCode) o1;
                a.d.b.c.b(oldItem, "oldItem");
                a.d.b.c.b(newItem, "newItem");
                // Rows are matched by primary key, so an edited receipt is treated as a change to
                // the same row rather than as a removal plus an insertion.
                return a.d.b.c.a(oldItem.id, newItem.id);
            }

            @Override
            public final boolean areContentsTheSame(Object o, Object o1) {
                ReceiptCode oldItem = (ReceiptCode) o;
                ReceiptCode newItem = (ReceiptCode) o1;
                a.d.b.c.b(oldItem, "oldItem");
                a.d.b.c.b(newItem, "newItem");
                // Contents are the row's text: the name and the address; the folder is not shown.
                return a.d.b.c.a((Object) oldItem.name, (Object) newItem.name) && a.d.b.c.a((Object) oldItem.address, (Object) newItem.address);
            }
        });
        a.d.b.c.b(context, "context");
        a.d.b.c.b(viewModel, "viewModel");
        this.context = context;
        this.inflater = LayoutInflater.from((Context) this.context);
        // Every list the query emits goes to this adapter.
        viewModel.database.getReceiptDao().getAllReceipts().observe(this.context, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List list = (List) o;
                // submitList diffs off the main thread and then applies the changes; passing the
                // same list instance again is ignored.
                ReceiptAdapter.this.submitList(list);
            }
        });
    }
}
