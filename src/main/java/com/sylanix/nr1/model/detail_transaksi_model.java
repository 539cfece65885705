/*
 * Read-only transaction line built from a JSON object: tgl, namasupp, notasupp, the item code, two
 * quantities and a status, all kept as strings.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class detail_transaksi_model {
    private String tgl;
    private String namasupp;
    private String notasupp;
    private String kodebrg;
    private String qtyBeli;
    private String qtyJual;
    private String status;

    /**
     * getString turns numbers into text, so qtyBeli and qtyJual stay strings even when sent as
     * numbers, and callers must parse them. A missing key stops parsing at that point; for
     * example, without notasupp only tgl and namasupp are set.
     */
    public detail_transaksi_model(JSONObject object) {
        try {
            tgl = object.getString("tgl");
            namasupp = object.getString("namasupp");
            notasupp = object.getString("notasupp");
            kodebrg = object.getString("kodebrg");
            qtyBeli = object.getString("qtyBeli");
            qtyJual = object.getString("qtyJual");
            status= object.getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTgl() {
        return tgl;
    }

    public String getNamasupp() {
        return namasupp;
    }

    public String getNotasupp() {
        return notasupp;
    }

    public String getKodebrg() {
        return kodebrg;
    }

    public String getStatus() {
        return status;
    }

    public String getQtyBeli() {
        return qtyBeli;
    }

    public String getQtyJual() {
        return qtyJual;
    }
}
