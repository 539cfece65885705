/*
 * Loader for the goods list, asked from pathBarang with no query parameters, each JSON object
 * becoming one barang_model.
 */
package com.sylanix.nr1.async;

import android.content.Context;

import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_model;

public class MyAsyncTaskLoader_barang extends ServerLoader<barang_model> {
    public MyAsyncTaskLoader_barang(Context context) {
        super(context, R.string.pathBarang, null, barang_model::new);
    }
}
