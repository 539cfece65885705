/*
 * Holds a tgl text and an id text from one JSON object. There is no empty constructor, so every
 * instance is built from JSON.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class barang_toko_ready_model {
    private String tgl;
    private String ID;
    public barang_toko_ready_model(JSONObject object){
        try {
            tgl = object.getString("tgl");
            ID = object.getString("id");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getID() {
        return ID;
    }

    public String getTgl() {
        return tgl;
    }
}
