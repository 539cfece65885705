/*
 * Loader for the counters of one item now in the store, asked from pathDetailTokoReady with
 * kodebrg and built into barang_toko_ready_model rows.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_toko_ready_model;

public class MyAsyncTaskLoader_detail_toko_ready extends ServerLoader<barang_toko_ready_model> {
    public MyAsyncTaskLoader_detail_toko_ready(Context context, String kodebrg) {
        super(context, R.string.pathDetailTokoReady, new RequestParams("kodebrg", kodebrg), barang_toko_ready_model::new);
    }
}
