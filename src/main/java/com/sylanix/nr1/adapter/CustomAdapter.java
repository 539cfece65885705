package com.sylanix.nr1.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_input_model;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    private static final String TAG = "CustomAdapter";
    /**
     * Item count is cached here instead of read from mDataSet. Changes made to the list outside
     * refreshData stay hidden until the next refreshData call.
     */
    private int size=0;
    private ArrayList<barang_input_model> mDataSet;


    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNomer,tvTgl,tvQty;


        public ViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout
                    // update is pending. It is only logged here.
                    Log.d(TAG, "Element " + getAdapterPosition() + " clicked.");
                }
            });

            tvNomer = v.findViewById(R.id.tvNOMER);
            tvTgl = v.findViewById(R.id.tvTGL);
            tvQty = v.findViewById(R.id.tvQty);
        }

    }

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet list of items to populate views to be used
     * by RecyclerView.
     */
    public CustomAdapter(ArrayList<barang_input_model> dataSet) {
        mDataSet = dataSet != null ? dataSet : new ArrayList<barang_input_model>();

        // With a null or empty list, size stays 0.
        if(dataSet!=null && !dataSet.isEmpty()){

            size=mDataSet.size();
        }

    }
    /**
     * Appends one row and redraws the whole list. A null or empty nomer is ignored, and duplicates
     * are accepted. The quantity stays a String.
     */
    public void refreshData(String nomer, String tgl, String qty) {
        if(!TextUtils.isEmpty(nomer)){
            barang_input_model item = new barang_input_model(nomer,tgl,qty);
            mDataSet.add(item);
            // Must be updated before the notify call, because getItemCount reads this field rather
            // than the list.
            size = mDataSet.size();
            notifyDataSetChanged();


        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_insert, viewGroup, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        Log.d(TAG, "Element " + position + " set.");

        viewHolder.tvNomer.setText(mDataSet.get(position).getNomer());
        viewHolder.tvQty.setText(mDataSet.get(position).getQty());
        viewHolder.tvTgl.setText(mDataSet.get(position).getTgl());

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return size;
    }
}
