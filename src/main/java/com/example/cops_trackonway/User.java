/*
 * A data record holding username, name, station and user_status JSON keys, set through the
 * constructor and read through getters.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("username")
    private String Username;
    @SerializedName("name")
    private String Name;
    @SerializedName("station")
    private String Station;
    @SerializedName("user_status")
    private String User_Status;

    /**
     * The parameter order is name, then username, unlike the field order. Both are Strings, so
     * swapping them at a call site compiles but mixes the values.
     */
    public User(String name, String username, String station, String user_status) {
        Name = name;
        Username = username;
        Station = station;
        User_Status = user_status;
    }

    public String getUsername() {
        return Username;
    }

    public String getName() {
        return Name;
    }

    public String getStation() {
        return Station;
    }

    public String getUser_Status() {
        return User_Status;
    }
}
