// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.core.RouteLine: a planned route,
// its steps in order, total distance (m) and duration (s).
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /**
     * Sums the step distances on every call, where the SDK's RouteLine returns a stored total
     * instead.
     */
    public int getDistance() {
        int d = 0;
        for (T s : steps) {
            d += s.getDistance();
        }
        return d;
    }

    public int getDuration() {
        int d = 0;
        for (T s : steps) {
            d += s.getDuration();
        }
        return d;
    }
}
