/*
 * Holds one table name, read from the JSON key "table" and set through the constructor.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

class Scan {
    @SerializedName("table")
    private String table;

    public Scan(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }
}
