/*
 * The same entry as the list-scanner record but without the item code: quantity, operation and
 * timestamp read from JSON. A parse failure is printed, and the later fields keep their defaults
 * of 0 or null.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class barang_keluarmasuk_model {
    private int qty;
    private String operation;
    private String tgl;


    public barang_keluarmasuk_model(){}

    public barang_keluarmasuk_model(JSONObject object){
        try {
            qty = object.getInt("qty");
            operation = object.getString("operation");
            tgl= object.getString("timestamp");

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getQty() {
        return qty;
    }

    public String getTgl() {
        return tgl;
    }

    public String getOperation() {
        return operation;
    }

}
