/*
 * Fills a list with one row per item, showing its code, name, total, warehouse quantity, shop
 * quantity and a note, and turns some of these fields into links to other screens. Which links are
 * active depends on an access level. The constructor reads that level once from the "MyPrefsFile"
 * preferences, so every bind after that uses the same value. The name always opens barang_detail.
 * The total and the note are reserved for "all". The warehouse quantity opens list_detailGudang
 * for "all" or "GUDANG", and the shop quantity opens detail_toko for "all" or "TOKO". Each link
 * passes the item's code, and some also pass its name, as intent extras.
 */
package com.sylanix.nr1.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.R;
import com.sylanix.nr1.barang_detail;
import com.sylanix.nr1.detailTransaction;
import com.sylanix.nr1.gudang.list_detailGudang;
import com.sylanix.nr1.model.barang_model;
import com.sylanix.nr1.toko.detail_toko;
import com.sylanix.nr1.utils.CustomOnItemClickListener;

import java.util.ArrayList;

public class BarangAdapter extends RecyclerView.Adapter<BarangAdapter.CardViewViewHolder>{
    private String Url;

    /**
     * Access level compared case-insensitively against "all", "GUDANG" and "TOKO". It is public,
     * so a caller can overwrite it, and later binds follow the new value.
     */
    public String hak_akses;
    /**
     * Starts empty, so getItemCount returns 0 until setListSales supplies data.
     */
    private ArrayList<barang_model> listSales = new ArrayList<>();
    private Context context;
    /**
     * The context serves two purposes: it reads the stored access level, and the click callbacks
     * use it to start activities.
     */
    public BarangAdapter(Context context) {
        this.context = context;
        getSharedData();
    }

    /**
     * Returns the live list rather than a copy. The click callbacks read it again at click time,
     * so changing it between a bind and a click changes which item opens.
     */
    public ArrayList<barang_model> getListSales() {
        return listSales;
    }
    /**
     * Only the reference is swapped and nothing is notified, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setListSales(ArrayList<barang_model> listSales) {
        this.listSales = listSales;
    }

    @NonNull
    @Override
    public BarangAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_barang, parent, false);

        return new CardViewViewHolder(view);
    }
    @Override
    public void onBindViewHolder(BarangAdapter.CardViewViewHolder holder, int position) {

        barang_model barang_model=getListSales().get(position);

        holder.tvKodebrg.setText(barang_model.getKodeBarang());
        holder.tvQtyTotal.setText(Integer.toString(barang_model.getQtyTotal()));
        // Only the "all" level gets the total-quantity link. Because the check ignores case, "ALL"
        // or "All" also match.
        if(hak_akses.equalsIgnoreCase("all")){
            holder.tvQtyTotal.setOnClickListener(new CustomOnItemClickListener(position, new CustomOnItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClicked(View view, int position) {

                    Intent intent=new Intent(context, detailTransaction.class);
                    // The target screen receives the item code and name under the keys
                    // "extras_kode_brg" and "extras_nama_brg".
                    intent.putExtra("extras_kode_brg", getListSales().get(position).getKodeBarang());
                    intent.putExtra("extras_nama_brg", getListSales().get(position).getNama());
                    context.startActivity(intent);
                }
            }));
        }
        holder.tvQtyGudang.setText(Integer.toString(barang_model.getQtyGudang()));
        holder.tvNama.setText(barang_model.getNama());


        // The name link is set for every access level and passes only the item code, under
        // "EXTRA".
        holder.tvNama.setOnClickListener(new CustomOnItemClickListener(position, new CustomOnItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClicked(View view, int position) {

                Intent intent=new Intent(context, barang_detail.class);
                intent.putExtra("EXTRA",getListSales().get(position).getKodeBarang());
                context.startActivity(intent);
            }
        }));
        // Users at any level other than "all" see "-" in place of the item's note.
        if(hak_akses.equalsIgnoreCase("all")){ holder.tvKeterangan.setText(barang_model.getKeterangan());}else{ holder.tvKeterangan.setText("-");}
        holder.tvQtyToko.setText(Integer.toString(barang_model.getQtyToko()));
        // Both "all" and "GUDANG" can open the warehouse detail. For example, "gudang" passes the
        // check, while "TOKO" does not.
        if(hak_akses.equalsIgnoreCase("all")||hak_akses.equalsIgnoreCase("GUDANG")){
            holder.tvQtyGudang.setOnClickListener(new CustomOnItemClickListener(position, new CustomOnItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClicked(View view, int position) {

                    Intent intent=new Intent(context, list_detailGudang.class);
                    intent.putExtra("extras_kode_brg", getListSales().get(position).getKodeBarang());
                    intent.putExtra("extras_nama_brg", getListSales().get(position).getNama());
                    context.startActivity(intent);
                }
            }));
        }

        // Both "all" and "TOKO" can open the shop detail.
        if(hak_akses.equalsIgnoreCase("all")||hak_akses.equalsIgnoreCase("TOKO")){
            holder.tvQtyToko.setOnClickListener(new CustomOnItemClickListener(position, new CustomOnItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClicked(View view, int position) {

                    Intent intent=new Intent(context, detail_toko.class);
                    // The extra key "DATE_AWAL" carries the item code here.
                    intent.putExtra("DATE_AWAL", getListSales().get(position).getKodeBarang());
                    context.startActivity(intent);
                }
            }));
        }

    }
    /**
     * Runs only from the constructor. If the preferences hold no "HAK_AKSES" key, the default null
     * is stored.
     */
    private void getSharedData() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        hak_akses = sharedPreferences.getString("HAK_AKSES", null);
    }
    class CardViewViewHolder extends RecyclerView.ViewHolder {


        TextView tvKodebrg, tvQtyTotal,tvQtyGudang,tvNama,tvKeterangan,tvQtyToko;

        CardViewViewHolder(View itemView) {
            super(itemView);
            // The item code is shown in the view whose id is tvTgl.
            tvKodebrg=itemView.findViewById(R.id.tvTgl);
            tvQtyTotal=itemView.findViewById(R.id.tvQtyTotal);
            tvQtyGudang=itemView.findViewById(R.id.tvQtyGudang);
            tvNama=itemView.findViewById(R.id.tvNamaBarang);
            tvKeterangan=itemView.findViewById(R.id.tvKeterangan);
            tvQtyToko=itemView.findViewById(R.id.tvQtyToko);


        }
    }

    @Override
    public int getItemCount() {
        return listSales.size();
    }


}
