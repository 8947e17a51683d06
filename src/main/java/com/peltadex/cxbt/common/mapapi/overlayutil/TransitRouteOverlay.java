/*
 * Turns one transit route line into overlay options for RouteOverlay. Each step gets a line and
 * each ride a bus icon at its boarding stop; start and end icons are added after the steps.
 * setData must come before addToMap, and with no data the overlay draws nothing.
 */
package com.peltadex.cxbt.common.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.peltadex.cxbt.R;

/**
 * 公交换乘路线覆盖物：每段的线（步行段灰色，乘车段蓝色）、起终点和每段的上车站
 */
public class TransitRouteOverlay extends RouteOverlay {

    private TransitRouteLine routeLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Takes effect on the next addToMap.
     */
    public void setData(TransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    protected void buildOptions() {
        if (routeLine == null) {
            return;
        }
        if (routeLine.getAllStep() != null) {
            for (TransitRouteLine.TransitStep step : routeLine.getAllStep()) {
                // WAKLING is the SDK's own constant name. Every other step type is drawn as a
                // ride.
                boolean walk = step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
                addLine(step.getWayPoints(), walk ? COLOR_WALK : COLOR_LINE);
                // Walking steps get only their line, no stop marker.
                if (!walk && step.getEntrance() != null) {
                    addStop(step.getEntrance().getLocation(), step.getEntrance().getTitle(), R.layout.ic_blue_bus);
                }
            }
        }
        // Start and end markers are added after all steps, so they come last in the options list.
        if (routeLine.getStarting() != null) {
            addStop(routeLine.getStarting().getLocation(), routeLine.getStarting().getTitle(), R.layout.ic_water_start);
        }
        if (routeLine.getTerminal() != null) {
            addStop(routeLine.getTerminal().getLocation(), routeLine.getTerminal().getTitle(), R.layout.ic_water_end);
        }
    }
}
