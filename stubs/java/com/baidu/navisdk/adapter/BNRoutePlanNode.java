// Stand-in for the Baidu navigation SDK class com.baidu.navisdk.adapter.BNRoutePlanNode: a start,
// end or via point of a route to navigate.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    /**
     * Only BD09LL is offered here, while the SDK's CoordinateType also has other coordinate
     * systems such as WGS84 and GCJ02.
     */
    public enum CoordinateType {
        BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    /**
     * Only the name can be read back in this stub, unlike the SDK node, which also has getters for
     * longitude, latitude and description.
     */
    public String getName() {
        return name;
    }
}
