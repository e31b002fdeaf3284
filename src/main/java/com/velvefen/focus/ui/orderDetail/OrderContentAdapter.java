/*
 * Binds a list of order line items to rows that show each item's name, quantity and price.
 */
package com.velvefen.focus.ui.orderDetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.focus.base.BaseViewHolder;
import com.velvefen.focus.databinding.OrderContentItemBinding;
import com.velvefen.focus.model.OrderContent;

import java.util.ArrayList;
import java.util.List;

public class OrderContentAdapter extends RecyclerView.Adapter<OrderContentAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list reference, so later
     * changes to that list appear only after the adapter is notified.
     */
    private List<OrderContent> orderContents = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(OrderContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderContent orderContent = orderContents.get(position);
        holder.binding.tvName.setText(orderContent.getName());
        // Quantity and price get a prefix only when present: quantity "2" shows as "x2" and price
        // "12.50" as "¥12.50", while a null or empty value leaves the view blank.
        holder.binding.tvQuantity.setText(TextUtils.isEmpty(orderContent.getQuantity())?"":"x"+orderContent.getQuantity());
        holder.binding.tvPrice.setText(TextUtils.isEmpty(orderContent.getPrice()) ? "" : "¥" + orderContent.getPrice());
    }

    @Override
    public int getItemCount() {
        return orderContents.size();
    }

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    OrderContentAdapter(List<OrderContent> orderContents) {
        this.orderContents = orderContents;
    }

    static class ViewHolder extends BaseViewHolder<OrderContentItemBinding> {
        ViewHolder(OrderContentItemBinding binding) {
            super(binding);
        }
    }
}
