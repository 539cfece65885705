package com.sylanix.nr1.async;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The loaders' request: GET BASE_URL (MyPrefsFile) + a path string, on the loader's own thread.
 * Each object of the JSON array that answers becomes one row; a failed request gives no rows.
 */
class ServerRequest {

    static <T> ArrayList<T> getList(Context context, int path, RequestParams params, final Function<JSONObject, T> row) {
        final ArrayList<T> list = new ArrayList<>();
        String BASE_URL = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("BASE_URL", null);
        new SyncHttpClient().get(BASE_URL + context.getString(path), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONArray result = new JSONArray(new String(responseBody));
                    for (int i = 0; i < result.length(); i++) {
                        list.add(row.apply(result.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    list.clear();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("aabb", "load failed: " + error);
            }
        });
        return list;
    }
}
