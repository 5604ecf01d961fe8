/*
 * A plain data record for one mobile entry. It has ten string fields, each tied to a JSON key by
 * @SerializedName, set through the constructor and read through getters. With no setters, the
 * fields change after construction only through reflection, such as JSON parsing.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Mobiles
{
    /**
     * Parsing matches the annotation string, not the capitalized Java name, so renaming a field
     * leaves parsing unchanged, but editing a key breaks the match with the payload.
     */
    @SerializedName("id")
    private String Id;
    @SerializedName("imei_no")
    private String IMEI_NO;
    @SerializedName("model")
    private String Model;
    @SerializedName("seller_name")
    private String Seller_Name;
    @SerializedName("seller_mobile")
    private String Seller_Mobile;
    @SerializedName("address")
    private String Address;
    @SerializedName("proof")
    private String Proof;
    @SerializedName("added_by")
    private String Added_By;
    @SerializedName("date")
    private String Date;
    @SerializedName("time")
    private String Time;

    /**
     * All ten parameters are Strings, so two swapped arguments still compile and land in the wrong
     * fields; keep to this order.
     */
    public Mobiles(String id, String imei_no, String model, String seller_name, String seller_mobile, String address, String proof, String added_by, String date, String time) {
        Id = id;
        IMEI_NO = imei_no;
        Model = model;
        Seller_Name = seller_name;
        Seller_Mobile = seller_mobile;
        Address = address;
        Proof = proof;
        Added_By = added_by;
        Date = date;
        Time = time;
    }

    public String getId()
    {
        return Id;
    }

    public String getIMEI_NO() {
        return IMEI_NO;
    }

    public String getModel() {
        return Model;
    }

    public String getSeller_Name() {
        return Seller_Name;
    }

    public String getSeller_Mobile() {
        return Seller_Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public String getProof() {
        return Proof;
    }

    public String getAdded_By() {
        return Added_By;
    }

    public String getDate() {
        return Date;
    }

    public String getTime() {
        return Time;
    }
}
