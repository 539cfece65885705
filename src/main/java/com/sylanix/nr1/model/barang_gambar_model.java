/*
 * Read-only record of seven text fields filled from one JSON object. The no-argument constructor
 * leaves every field null, and there are no setters.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class barang_gambar_model {
    private String kodebrg;
    private String nama;
    private String harga;
    private String qty;
    private String model;
    private String cr;
    private String path;
    public barang_gambar_model(){}

    /**
     * Reads the keys in the order kodebrg, nama, harga, qty, model, cr, path, and getString turns
     * non-string values into text. If a key is missing, the exception is printed and the later
     * fields stay null; for example, without qty only kodebrg, nama and harga are set.
     */
    public barang_gambar_model(JSONObject object){
        try {
            kodebrg = object.getString("kodebrg");
            nama = object.getString("nama");
            harga = object.getString("harga");
            qty = object.getString("qty");
            model = object.getString("model");
            cr = object.getString("cr");
            path = object.getString("path");
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public String getKodebrg() {
        return kodebrg;
    }

    public String getNama() {
        return nama;
    }

    public String getHarga() {
        return harga;
    }

    public String getQty() {
        return qty;
    }

    public String getModel() {
        return model;
    }

    public String getCr() {
        return cr;
    }

    public String getPath() {
        return path;
    }


}
