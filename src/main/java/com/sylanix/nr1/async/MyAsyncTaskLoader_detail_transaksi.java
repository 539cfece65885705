/*
 * Loader for one item's transaction rows, asked from pathDetailTransaksi with kodebrg and built
 * into detail_transaksi_model objects.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.detail_transaksi_model;

public class MyAsyncTaskLoader_detail_transaksi extends ServerLoader<detail_transaksi_model> {
    public MyAsyncTaskLoader_detail_transaksi(Context context, String kodebrg) {
        super(context, R.string.pathDetailTransaksi, new RequestParams("kodebrg", kodebrg), detail_transaksi_model::new);
    }
}
