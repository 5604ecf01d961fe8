/*
 * Holds the first entry of the login response: a success flag, the user's id, display name and
 * username, which LoginActivity saves to preferences.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("name")
    private String Name;

    @SerializedName("username")
    private String Username;

    public Login(Boolean status, String user_id, String name, String username) {
        this.status=status;
        this.user_id = user_id;
        Name = name;
        Username = username;
    }

    /**
     * Unboxes the Boolean, so a response without status throws NullPointerException here.
     */
    public boolean getStatus(){
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return Name;
    }

    public String getUsername() {
        return Username;
    }
}
