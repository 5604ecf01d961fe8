/*
 * One search hit with id, main_item and sub_item keys. It has no constructor or setters, so its
 * fields are filled only by reflective JSON parsing.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Search {

    @SerializedName("id")
    private String Id;
    @SerializedName("main_item")
    private String Main_Item;
    @SerializedName("sub_item")
    private String Sub_Item;

    public String getId() {
        return Id;
    }

    public String getMain_Item() {
        return Main_Item;
    }

    public String getSub_Item() {
        return Sub_Item;
    }
}
