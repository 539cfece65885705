package com.sylanix.nr1.toko;

import android.os.Bundle;

import com.sylanix.nr1.R;

/**
 * insert_counter_keluar for goods coming into the store: each counter ID is posted with qty 1 to
 * its own path.
 */
public class insert_counter_masuk extends insert_counter_keluar {

    public insert_counter_masuk() {
        qty = 1;
        path = R.string.pathDetailInsert_Counter_masuk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Input Barang Masuk TOKO");
    }
}
