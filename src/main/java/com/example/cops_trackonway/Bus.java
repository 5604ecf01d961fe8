/*
 * Holds one bus record parsed by Gson from the getBusDetails response. It covers registration,
 * permit, owner, fitness, policy and tax periods, driver details, route endpoints and station id,
 * all kept as the raw strings the server sends. Gson fills the private fields through their
 * SerializedName keys, and screens read them back through the getters; nothing changes a Bus after
 * it is built.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Bus {

    /**
     * Each SerializedName value must match the JSON key exactly; a key the server omits leaves its
     * field null, and the getter then returns null.
     */
    @SerializedName("id")
    private String Id;

    @SerializedName("reg_no")
    private String Reg_No;

    @SerializedName("permit_no")
    private String Permit_No;

    /**
     * The expiry here and the from/to bounds below are not parsed as dates, so any comparison or
     * formatting is left to the caller.
     */
    @SerializedName("permit_expiry")
    private String Permit_Expiry;

    @SerializedName("owner_name")
    private String Owner_Name;

    @SerializedName("owner_mobile")
    private String Owner_Mobile;

    @SerializedName("owner_photo")
    private String Owner_Photo;

    /**
     * Fitness, policy and tax are each a validity period, given as a from string and a to string.
     */
    @SerializedName("fitness_from")
    private String Fitness_From;

    @SerializedName("fitness_to")
    private String Fitness_To;

    @SerializedName("policy")
    private String Policy;

    @SerializedName("policy_from")
    private String Policy_From;

    @SerializedName("policy_to")
    private String Policy_To;

    @SerializedName("tax")
    private String Tax;

    @SerializedName("tax_from")
    private String Tax_From;

    @SerializedName("tax_to")
    private String Tax_To;

    @SerializedName("driver")
    private String Driver;

    @SerializedName("driver_mobile")
    private String Driver_Mobile;

    @SerializedName("licence")
    private String Licence;

    @SerializedName("driver_photo")
    private String Driver_Photo;

    /**
     * Route start and end points are specific to this class; FirstCategory carries halt_no and
     * stand_id in their place.
     */
    @SerializedName("route_from")
    private String Route_From;

    @SerializedName("route_to")
    private String Route_To;

    /**
     * Filled from station_id, so this holds the station's identifier as text rather than a name.
     */
    @SerializedName("station_id")
    private String Station;

    /**
     * All arguments are positional Strings, so swapping two of them still compiles but stores
     * values in the wrong fields; Gson does not go through this constructor when it parses
     * responses.
     */
    public Bus(String id, String reg_No, String permit_No, String permit_Expiry, String owner_Name,
               String owner_Mobile, String owner_Photo, String fitness_From, String fitness_To,
               String policy, String policy_From, String policy_To, String tax,
               String tax_From, String tax_To, String driver, String driver_Mobile,
               String licence, String driver_Photo, String route_From, String route_To,
               String station) {
        Id = id;
        Reg_No = reg_No;
        Permit_No = permit_No;
        Permit_Expiry = permit_Expiry;
        Owner_Name = owner_Name;
        Owner_Mobile = owner_Mobile;
        Owner_Photo = owner_Photo;
        Fitness_From = fitness_From;
        Fitness_To = fitness_To;
        Policy = policy;
        Policy_From = policy_From;
        Policy_To = policy_To;
        Tax = tax;
        Tax_From = tax_From;
        Tax_To = tax_To;
        Driver = driver;
        Driver_Mobile = driver_Mobile;
        Licence = licence;
        Driver_Photo = driver_Photo;
        Route_From = route_From;
        Route_To = route_To;
        Station = station;
    }

    public String getId() {
        return Id;
    }

    public String getReg_No() {
        return Reg_No;
    }

    public String getPermit_No() {
        return Permit_No;
    }

    public String getPermit_Expiry() {
        return Permit_Expiry;
    }

    public String getOwner_Name() {
        return Owner_Name;
    }

    public String getOwner_Mobile() {
        return Owner_Mobile;
    }

    public String getOwner_Photo() {
        return Owner_Photo;
    }

    public String getFitness_From() {
        return Fitness_From;
    }

    public String getFitness_To() {
        return Fitness_To;
    }

    public String getPolicy() {
        return Policy;
    }

    public String getPolicy_From() {
        return Policy_From;
    }

    public String getPolicy_To() {
        return Policy_To;
    }

    public String getTax() {
        return Tax;
    }

    public String getTax_From() {
        return Tax_From;
    }

    public String getTax_To() {
        return Tax_To;
    }

    public String getDriver() {
        return Driver;
    }

    public String getDriver_Mobile() {
        return Driver_Mobile;
    }

    public String getLicence() {
        return Licence;
    }

    public String getDriver_Photo() {
        return Driver_Photo;
    }

    public String getRoute_From() {
        return Route_From;
    }

    public String getRoute_To() {
        return Route_To;
    }

    public String getStation() {
        return Station;
    }
}
