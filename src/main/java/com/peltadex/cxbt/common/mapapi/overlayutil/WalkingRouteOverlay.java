/*
 * Draws a walking route on a Baidu map through buildOptions, an override of RouteOverlay. Each
 * step's way points become one line in COLOR_LINE, and the start and end points get a stop marker
 * with their own title and layout. Without setData, nothing is drawn; null steps, a null start or
 * a null end are each skipped on their own.
 */
package com.peltadex.cxbt.common.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.peltadex.cxbt.R;

/**
 * 步行路线覆盖物：路线和起终点
 */
public class WalkingRouteOverlay extends RouteOverlay {

    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Takes effect on the next addToMap.
     */
    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    protected void buildOptions() {
        if (routeLine == null) {
            return;
        }
        if (routeLine.getAllStep() != null) {
            // There is one polyline per step, so a route of 5 steps gives 5 lines, all in the same
            // colour.
            for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
                addLine(step.getWayPoints(), COLOR_LINE);
            }
        }
        if (routeLine.getStarting() != null) {
            addStop(routeLine.getStarting().getLocation(), routeLine.getStarting().getTitle(), R.layout.ic_water_start);
        }
        if (routeLine.getTerminal() != null) {
            addStop(routeLine.getTerminal().getLocation(), routeLine.getTerminal().getTitle(), R.layout.ic_water_end);
        }
    }
}
