package com.oblera.android.rocket.rest.model.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A region from the locations query. Sub-regions arrive under the JSON key subdivisions;
 * DataManager then links each one to its parent and numbers them.
 */
public class Region {

    private String id;
    private String name;
    private String engName;
    private String slug;
    @SerializedName("subdivisions")
    private List<Region> subRegions;
    // Set on the client only. Transient keeps Gson from following the back reference.
    private transient Region parentRegion;
    private int index;

    public Region() {
    }

    public Region(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEngName() {
        return engName;
    }

    public String getSlug() {
        return slug;
    }

    public List<Region> getSubRegions() {
        return subRegions;
    }

    public Region getParentRegion() {
        return parentRegion;
    }

    public void setParentRegion(Region parentRegion) {
        this.parentRegion = parentRegion;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "Region{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", index=" + index +
                '}';
    }
}
