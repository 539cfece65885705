/*
 * Loader for one item's detail rows, asked from pathBarangDetail with kodebrg as the only query
 * parameter, each JSON object becoming a barang_gambar_model.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_gambar_model;

public class MyAsyncTaskLoader_barang_detail extends ServerLoader<barang_gambar_model> {
    public MyAsyncTaskLoader_barang_detail(Context context, String kodebrg) {
        super(context, R.string.pathBarangDetail, new RequestParams("kodebrg", kodebrg), barang_gambar_model::new);
    }
}
