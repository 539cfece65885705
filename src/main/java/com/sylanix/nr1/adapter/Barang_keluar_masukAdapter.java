/*
 * Shows a list of stock movements, each with a quantity, an operation label and a date, and
 * colours the label by operation type. The caller fills the list with setListSales, and each bind
 * then reads one entry by position. The colour is set in two passes: a green-or-red check on the
 * substring "masuk", then an override to a darker red for an exact "keluar".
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
import com.sylanix.nr1.model.barang_keluarmasuk_model;

import java.util.ArrayList;

public class Barang_keluar_masukAdapter extends RecyclerView.Adapter<Barang_keluar_masukAdapter.CardViewViewHolder>{
    private String Url;

    private ArrayList<barang_keluarmasuk_model> listSales = new ArrayList<>();
    private Context context;
    public Barang_keluar_masukAdapter(Context context) {
        this.context = context;

    }

    public ArrayList<barang_keluarmasuk_model> getListSales() {
        return listSales;
    }
    /**
     * Only the reference is swapped and nothing is notified, so the caller has to call
     * notifyDataSetChanged afterwards.
     */
    public void setListSales(ArrayList<barang_keluarmasuk_model> listSales) {
        this.listSales = listSales;
    }

    @NonNull
    @Override
    public Barang_keluar_masukAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_keluar_masuk, parent, false);

        return new CardViewViewHolder(view);
    }
    @Override
    public void onBindViewHolder(Barang_keluar_masukAdapter.CardViewViewHolder holder, int position) {

        barang_keluarmasuk_model barang_model=getListSales().get(position);

        holder.tvQty.setText(Integer.toString(barang_model.getQty()));
        holder.tvOperation.setText(barang_model.getOperation());
        // This check is case-sensitive. "barang masuk" turns green_300, while "Masuk" or "keluar"
        // fall to red_300.
        if(barang_model.getOperation().contains("masuk")){

            holder.tvOperation.setTextColor(context.getResources().getColor(R.color.green_300));
        }else{
            holder.tvOperation.setTextColor(context.getResources().getColor(R.color.red_300));
        }

        holder.tvTgl.setText(barang_model.getTgl());
        // This check ignores case and overrides the earlier colour. For example, "Keluar" first
        // gets red_300 because it lacks "masuk", then becomes red_800. "keluar sebagian" is not an
        // exact match, so it keeps red_300.
        if(barang_model.getOperation().equalsIgnoreCase("keluar")){


                holder.tvOperation.setTextColor(context.getResources().getColor(R.color.red_800));
            }

        }

    class CardViewViewHolder extends RecyclerView.ViewHolder {


        TextView tvTgl, tvQty,tvOperation;

        CardViewViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_row_keluar_masuk, or the lookup returns null and
            // binding fails.
            tvTgl=itemView.findViewById(R.id.tvTgl);
            tvQty=itemView.findViewById(R.id.tvQty);
            tvOperation=itemView.findViewById(R.id.tvOperation);



        }
    }

    @Override
    public int getItemCount() {
        return listSales.size();
    }


}
