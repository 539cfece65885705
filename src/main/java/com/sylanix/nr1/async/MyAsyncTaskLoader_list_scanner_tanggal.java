/*
 * Loader for the scanned movements between two dates, sent as tgl_awal and tgl_akhir exactly as
 * the caller formats them, with barang_keluarmasuk_list_scanner_model rows.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

public class MyAsyncTaskLoader_list_scanner_tanggal extends ServerLoader<barang_keluarmasuk_list_scanner_model> {
    public MyAsyncTaskLoader_list_scanner_tanggal(Context context, String dateAwal, String dateAkhir) {
        super(context, R.string.pathListScannerTanggal, new RequestParams("tgl_awal", dateAwal, "tgl_akhir", dateAkhir), barang_keluarmasuk_list_scanner_model::new);
    }
}
