/*
 * Lists scanned movement entries, each with a quantity, an operation label, a date and a number,
 * and colours the label green or red. The caller supplies the entries through setListSales, and
 * onBindViewHolder reads them by position. Here the colour depends on a single case-sensitive
 * check for "masuk", with no separate rule for "keluar".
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
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

import java.util.ArrayList;

public class Barang_list_scanner_adapter extends RecyclerView.Adapter<Barang_list_scanner_adapter.CardViewViewHolder>{
    private String Url;

    private ArrayList<barang_keluarmasuk_list_scanner_model> listSales = new ArrayList<>();
    private Context context;
    public Barang_list_scanner_adapter(Context context) {
        this.context = context;

    }

    public ArrayList<barang_keluarmasuk_list_scanner_model> getListSales() {
        return listSales;
    }
    /**
     * Only the reference is replaced, so the caller must notify the adapter to redraw the rows.
     */
    public void setListSales(ArrayList<barang_keluarmasuk_list_scanner_model> listSales) {
        this.listSales = listSales;
    }

    @NonNull
    @Override
    public Barang_list_scanner_adapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_keluar_masuk2, parent, false);

        return new CardViewViewHolder(view);
    }
    @Override
    public void onBindViewHolder(Barang_list_scanner_adapter.CardViewViewHolder holder, int position) {

        barang_keluarmasuk_list_scanner_model barang_model=getListSales().get(position);

        holder.tvQty.setText(Integer.toString(barang_model.getQty()));
        holder.tvOperation.setText(barang_model.getOperation());
        // "masuk" anywhere in the label gives green_300, and every other label, including "Masuk"
        // with a capital letter, gives red_800.
        if(barang_model.getOperation().contains("masuk")){

            holder.tvOperation.setTextColor(context.getResources().getColor(R.color.green_300));
        }else{
            holder.tvOperation.setTextColor(context.getResources().getColor(R.color.red_800));
        }

        holder.tvTgl.setText(barang_model.getTgl());
        // The number is shown in the view with the id tvNOmer, looked up in the holder.
        holder.tvNomer.setText(barang_model.getNomer());

    }

    class CardViewViewHolder extends RecyclerView.ViewHolder {


        TextView tvTgl, tvQty,tvOperation,tvNomer;

        CardViewViewHolder(View itemView) {
            super(itemView);
            tvTgl=itemView.findViewById(R.id.tvTgl);
            tvQty=itemView.findViewById(R.id.tvQty);
            tvOperation=itemView.findViewById(R.id.tvOperation);
            // The id keeps the mixed case tvNOmer used in item_row_keluar_masuk2.
            tvNomer=itemView.findViewById(R.id.tvNOmer);



        }
    }

    @Override
    public int getItemCount() {
        return listSales.size();
    }


}
