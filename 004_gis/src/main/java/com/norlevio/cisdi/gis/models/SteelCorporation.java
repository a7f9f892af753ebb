/*
 * Plain bean holding one steel corporation's identifying, location, contact and capacity fields,
 * keyed by code. Every String field starts as an empty string and every numeric field starts at
 * zero, so on a fresh object those getters never return null unless a setter was given null. Only
 * founded has no initializer and stays null until set.
 */
package com.norlevio.cisdi.gis.models;

import java.util.Date;

public class SteelCorporation {
    /**
     * Primary key for the mapper's keyed operations; SteelCorporationServiceImpl.save rejects a
     * null or empty code before it touches the database.
     */
    private String code = "";

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

    private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

    private String fullName = "";

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String value) {
		this.fullName = value;
	}

    private String ename = "";

	public String getEname() {
		return ename;
	}

	public void setEname(String value) {
		this.ename = value;
	}


    private String groupName = "";

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }




    private String country = "";

	public String getCountry() {
		return country;
	}

	public void setCountry(String value) {
		this.country = value;
	}

    private String province = "";

	public String getProvince() {
		return province;
	}

	public void setProvince(String value) {
		this.province = value;
	}

    private String area = "";

	public String getArea() {
		return area;
	}

	public void setArea(String value) {
		this.area = value;
	}

    private String state = "";

	public String getState() {
		return state;
	}

	public void setState(String value) {
		this.state = value;
	}



    private String address = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String value) {
		this.address = value;
	}

    private String phone = "";

	public String getPhone() {
		return phone;
	}

	public void setPhone(String value) {
		this.phone = value;
	}

    private String website = "";

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String value) {
		this.website = value;
	}

    /**
     * Longitude and latitude both default to 0.0, so a position that was never set reads as the
     * point 0,0 rather than as missing.
     */
    private double longitude = 0.0d;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double value) {
		this.longitude = value;
	}

    private double latitude = 0.0d;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double value) {
		this.latitude = value;
	}

    /**
     * Total capacity is a double starting at zero, and it is held apart from estimatedCapacity
     * further down.
     */
    private double totalCapacity = 0.0d;

    public double getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(double value) {
        this.totalCapacity = value;
    }

    private String city = "";

	public String getCity() {
		return city;
	}

	public void setCity(String value) {
		this.city = value;
	}

    /**
     * Population is stored as a double rather than as an integer count, and it defaults to 0.0.
     */
    private double population = 0.0d;

	public double getPopulation() {
		return population;
	}

	public void setPopulation(double value) {
		this.population = value;
	}

    /**
     * This is the only int field; the other numeric fields are doubles, so any fractional distance
     * set here is cut to a whole number by the caller's conversion.
     */
    private int boundaryDistance = 0;

    /**
     * Uses java.util.Date, while SteelCorporationProduction keeps its year as java.sql.Date; with
     * no initializer, getFounded returns null until setFounded is called.
     */
    private Date founded;

	public int getBoundaryDistance() {
		return boundaryDistance;
	}

	public void setBoundaryDistance(int value) {
		this.boundaryDistance = value;
	}

	public Date getFounded() {
		return founded;
	}

	public void setFounded(Date value) {
		this.founded = value;
	}


    private String description = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}



    /**
     * Starts at zero like totalCapacity, so an unset estimate cannot be told apart from an
     * estimate of zero.
     */
    private double estimatedCapacity = 0.0d;

    /**
     *预估产能
     **/
    public double getEstimatedCapacity() {
        return estimatedCapacity;
    }

    public void setEstimatedCapacity(double value) {
        this.estimatedCapacity = value;
    }

    /**
     * Defaults to an empty string like the other text fields.
     */
    private String announcementNo = "";

    /**
     *公告批次
     **/
    public String getAnnouncementNo() {
        return announcementNo;
    }

    public void setAnnouncementNo(String value) {
        this.announcementNo = value;
    }
}
