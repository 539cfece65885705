package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_list_scanner_tanggal extends AsyncTaskLoader<ArrayList<barang_keluarmasuk_list_scanner_model>> {
    private final String dateAwal, dateAkhir;

    public MyAsyncTaskLoader_list_scanner_tanggal(Context context, String dateAwal, String dateAkhir) {
        super(context);
        this.dateAwal = dateAwal;
        this.dateAkhir = dateAkhir;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_keluarmasuk_list_scanner_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathListScannerTanggal, new RequestParams("tgl_awal", dateAwal, "tgl_akhir", dateAkhir), barang_keluarmasuk_list_scanner_model::new);
    }
}
