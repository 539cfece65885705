/*
 * Record of a number, a time text and a quantity, set through the three-argument constructor. The
 * quantity has no setter, so changing it means building a new object.
 */
package com.sylanix.nr1.model;

public class barang_input_model {
    private String nomer;
    private String Tgl;
    private String qty;

    public barang_input_model(String nomer,String tgl,String qty) {
        this.nomer = nomer;
        this.Tgl = tgl;
        this.qty = qty;
    }
    public barang_input_model(){}

    public String getNomer() {
        return nomer;
    }

    public String getQty() {
        return qty;
    }

    public void setNomer(String nomer) {
        this.nomer = nomer;
    }

    public String getTgl() {
        return Tgl;
    }

    public void setTgl(String tgl) {
        Tgl = tgl;
    }
}
