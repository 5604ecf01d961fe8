/*
 * Represents one fine record returned by the updateFine call, with id, date, description and
 * amount kept as the strings Gson reads.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Fine {

    @SerializedName("id")
    private String Id;

    @SerializedName("date")
    private String Date;

    /**
     * The JSON key is desc, the same name as the query parameter updateFine sends.
     */
    @SerializedName("desc")
    private String Description;

    @SerializedName("amount")
    private String Amount;

    public Fine(String id, String date, String description, String amount) {
        Id = id;
        Date = date;
        Description = description;
        Amount = amount;
    }

    public String getId() {
        return Id;
    }

    public String getDate() {
        return Date;
    }

    public String getDescription() {
        return Description;
    }

    public String getAmount() {
        return Amount;
    }
}
