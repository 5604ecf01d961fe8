/*
 * A data record for one worker entry. It has seventeen string fields covering the worker, the camp
 * and permanent addresses, the contractor, a relative, the station and who added the entry. Each
 * field is tied to a JSON key by @SerializedName, set through the constructor and read through
 * getters. Parsing uses the annotation strings, so several Java names differ from their keys
 * without effect.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Workers {

    @SerializedName("id")
    private String Id;
    @SerializedName("name")
    private String Name;
    @SerializedName("worker_mobile")
    private String Worker_Mobile;
    /**
     * Age is kept as the received string, with no numeric parsing or range check.
     */
    @SerializedName("age")
    private String Age;
    @SerializedName("adhaar")
    private String Adhaar;
    @SerializedName("voter_id")
    private String Voter_Id;
    @SerializedName("photo")
    private String Photo;
    /**
     * The key is "permanant_address", and parsing matches that exact string, so it must stay equal
     * to what the payload sends, whatever the Java name says.
     */
    @SerializedName("permanant_address")
    private String Permanent_Address;
    @SerializedName("camp_address")
    private String Camp_Address;
    @SerializedName("contractor_name")
    private String Contractor_Name;
    @SerializedName("contractor_mobile")
    private String Contractor_Mobile;
    @SerializedName("contractor_address")
    private String Contractor_Address;
    /**
     * Same rule as the address key: the JSON key "realtive_name" is matched exactly and differs
     * from the Java name.
     */
    @SerializedName("realtive_name")
    private String Relative_Name;
    @SerializedName("relative_mobile")
    private String Relative_Mobile;
    @SerializedName("relationship")
    private String Relationship;
    /**
     * The Station field takes its value from the "station_id" key.
     */
    @SerializedName("station_id")
    private String Station;
    /**
     * The Added field takes its value from the "added_by" key.
     */
    @SerializedName("added_by")
    private String Added;

    /**
     * There are seventeen String parameters in field order, so any two swapped arguments still
     * compile and put values in the wrong fields.
     */
    public Workers(String id, String name, String worker_mobile, String age, String adhaar, String voter_id, String photo, String permanent_address, String camp_address, String contractor_name, String contractor_mobile, String contractor_address, String relative_name, String relative_mobile, String relationship, String station, String added) {
        Id = id;
        Name = name;
        Worker_Mobile = worker_mobile;
        Age = age;
        Adhaar = adhaar;
        Voter_Id = voter_id;
        Photo = photo;
        Permanent_Address = permanent_address;
        Camp_Address = camp_address;
        Contractor_Name = contractor_name;
        Contractor_Mobile = contractor_mobile;
        Contractor_Address = contractor_address;
        Relative_Name = relative_name;
        Relative_Mobile = relative_mobile;
        Relationship = relationship;
        Station = station;
        Added = added;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getWorker_Mobile() {
        return Worker_Mobile;
    }

    public String getAge() {
        return Age;
    }

    public String getAdhaar() {
        return Adhaar;
    }

    public String getVoter_Id() {
        return Voter_Id;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getPermanent_Address() {
        return Permanent_Address;
    }

    public String getCamp_Address() {
        return Camp_Address;
    }

    public String getContractor_Name() {
        return Contractor_Name;
    }

    public String getContractor_Mobile() {
        return Contractor_Mobile;
    }

    public String getContractor_Address() {
        return Contractor_Address;
    }

    public String getRelative_Name() {
        return Relative_Name;
    }

    public String getRelative_Mobile() {
        return Relative_Mobile;
    }

    public String getRelationship() {
        return Relationship;
    }

    public String getStation() {
        return Station;
    }

    public String getAdded() {
        return Added;
    }
}
