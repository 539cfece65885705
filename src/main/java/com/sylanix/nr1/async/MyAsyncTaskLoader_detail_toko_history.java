/*
 * Loader for the store movements of one item: pathDetailTokoHistory is asked with kodebrg, and
 * each object becomes a barang_keluarmasuk_list_scanner_model, the same row type the date-range
 * scanner list uses.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

public class MyAsyncTaskLoader_detail_toko_history extends ServerLoader<barang_keluarmasuk_list_scanner_model> {
    public MyAsyncTaskLoader_detail_toko_history(Context context, String kodebrg) {
        super(context, R.string.pathDetailTokoHistory, new RequestParams("kodebrg", kodebrg), barang_keluarmasuk_list_scanner_model::new);
    }
}
