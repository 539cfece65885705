/*
 * Shows ready-in-shop entries, one row per entry, each with a date and an ID. The caller gives the
 * adapter a list through setListSales, and each bind copies the two strings of the entry at that
 * position into the row's views. The list starts empty, so the adapter shows nothing until data is
 * set.
 */
package com.sylanix.nr1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_toko_ready_model;

import java.util.ArrayList;

public class detail_toko_readyAdapter extends RecyclerView.Adapter<detail_toko_readyAdapter.CardViewViewHolder>{
    private String Url;

    private ArrayList<barang_toko_ready_model> listSales = new ArrayList<>();
    private Context context;
    public detail_toko_readyAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<barang_toko_ready_model> getListSales() {
        return listSales;
    }
    /**
     * Only the reference is swapped and nothing is notified, so the caller must call
     * notifyDataSetChanged for new rows to appear.
     */
    public void setListSales(ArrayList<barang_toko_ready_model> listSales) {
        this.listSales = listSales;
    }

    @NonNull
    @Override
    public detail_toko_readyAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_item_ready_toko, parent, false);

        return new  detail_toko_readyAdapter.CardViewViewHolder(view);
    }
    @Override
    public void onBindViewHolder( detail_toko_readyAdapter.CardViewViewHolder holder, int position) {

        // The position must be below getItemCount, which is the current list size, or get throws
        // an IndexOutOfBoundsException.
        barang_toko_ready_model barang_model=getListSales().get(position);

        holder.tvTgl.setText(barang_model.getTgl());
        holder.tvID.setText(barang_model.getID());


    }

    class CardViewViewHolder extends RecyclerView.ViewHolder {


        TextView tvTgl, tvID ;

        CardViewViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_row_item_ready_toko for binding to work.
            tvTgl=itemView.findViewById(R.id.tvTgl);
            tvID=itemView.findViewById(R.id.tvID);



        }
    }

    @Override
    public int getItemCount() {
        return listSales.size();
    }
}
