/*
 * Loads the warehouse movements of item kodebrg from pathListDetailGudang through
 * ServerLoader.getList. Unlike the other loaders it extends the platform AsyncTaskLoader rather
 * than ServerLoader, so it keeps kodebrg itself and repeats the load on every start.
 */
package com.sylanix.nr1.async;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_keluarmasuk_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_list_detail_gudang extends AsyncTaskLoader<ArrayList<barang_keluarmasuk_model>> {
    private final String kodebrg;

    public MyAsyncTaskLoader_list_detail_gudang(Context context, String kodebrg) {
        super(context);
        this.kodebrg = kodebrg;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_keluarmasuk_model> loadInBackground() {
        return ServerLoader.getList(getContext(), R.string.pathListDetailGudang, new RequestParams("kodebrg", kodebrg), barang_keluarmasuk_model::new);
    }
}
