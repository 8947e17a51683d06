// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.route.TransitRouteLine: a transit
// plan, walking and riding steps in order.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        super(starting, terminal, steps);
    }

    public static class TransitStep extends RouteStep {

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private final TransitRouteStepType stepType;
        private final RouteNode entrance;
        private final RouteNode exit;
        private final VehicleInfo vehicleInfo;
        private final String instructions;

        TransitStep(TransitRouteStepType stepType, RouteNode entrance, RouteNode exit,
                VehicleInfo vehicleInfo, String instructions, int distance, int duration,
                List<LatLng> wayPoints) {
            super(distance, duration, wayPoints);
            this.stepType = stepType;
            this.entrance = entrance;
            this.exit = exit;
            this.vehicleInfo = vehicleInfo;
            this.instructions = instructions;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        /** Null for a walking step. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
