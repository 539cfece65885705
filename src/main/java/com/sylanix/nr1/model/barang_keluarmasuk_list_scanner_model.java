/*
 * Record of one entry parsed from a JSON object, holding an int quantity, an operation text, an
 * item code and a timestamp text.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class barang_keluarmasuk_list_scanner_model {
    private int qty;
    private String operation;
    private String nomer;
    private String tgl;


    public barang_keluarmasuk_list_scanner_model(){}

    public barang_keluarmasuk_list_scanner_model(JSONObject object){
        try {
            // qty is read first, so a missing or non-numeric qty stops parsing and leaves all
            // three strings null.
            qty = object.getInt("qty");
            operation = object.getString("operation");
            // The item code arrives under kodebrg and is kept as nomer; the time comes from the
            // timestamp key.
            nomer = object.getString("kodebrg");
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

    public String getNomer() {
        return nomer;
    }
}
