// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.route.RoutePlanSearch (the
// route server cannot be had). Transit plans are made from the made-up bus lines of StandInData:
// walk to a station within 1500 m, ride one line (either way along it) or two lines with a
// change at the same or a nearby (300 m) station, walk on to the end; walking legs by
// great-circle distance. Walking routes are one straight step. Answers reach the listener on the
// main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInData;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutePlanSearch {

    /** Walking speed, m/s. */
    private static final double WALK_SPEED = 1.1;
    /** Average bus speed including stops, m/s (about 15 km/h). */
    private static final double BUS_SPEED = 4.2;
    private static final double MAX_WALK = 1500;
    private static final double MAX_TRANSFER_WALK = 300;
    /** Start and end closer than this get ST_EN_TOO_NEAR. */
    private static final double TOO_NEAR = 200;
    /** Added per change of line when ranking plans, s. */
    private static final int TRANSFER_PENALTY = 300;
    private static final int MAX_PLANS = 5;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        StandInData data = StandInData.get();
        // A city other than the data's, or a start or end that cannot be placed, ends as
        // RESULT_NOT_FOUND, where the SDK plans in every city it covers.
        RouteNode a = data.inCity(option.city) ? resolve(data, option.from) : null;
        RouteNode b = data.inCity(option.city) ? resolve(data, option.to) : null;
        final TransitRouteResult result;
        if (a == null || b == null) {
            result = new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else if (dist(a.getLocation(), b.getLocation()) < TOO_NEAR) {
            result = new TransitRouteResult(SearchResult.ERRORNO.ST_EN_TOO_NEAR, null);
        } else {
            List<TransitRouteLine> plans = plan(data, a, b);
            result = plans.isEmpty()
                    ? new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                    : new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, plans);
        }
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        StandInData data = StandInData.get();
        RouteNode a = resolve(data, option.from);
        RouteNode b = resolve(data, option.to);
        final WalkingRouteResult result;
        if (a == null || b == null) {
            result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            int d = (int) Math.round(dist(a.getLocation(), b.getLocation()));
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(d,
                    (int) (d / WALK_SPEED), Arrays.asList(a.getLocation(), b.getLocation()));
            result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                    new WalkingRouteLine(a, b, Collections.singletonList(step))));
        }
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /* ---------------- planning ---------------- */

    /** A point node is titled with its name if it has one, else with the nearest place. */
    private static RouteNode resolve(StandInData data, PlanNode node) {
        if (node == null) {
            return null;
        }
        if (node.location != null) {
            String title = node.name;
            if (title == null) {
                StandInData.Place p = data.nearest(node.location);
                title = p == null ? "" : p.name;
            }
            return new RouteNode(title, node.location);
        }
        if (!data.inCity(node.city)) {
            return null;
        }
        // A name takes its best-scoring place, so this stub never answers AMBIGUOUS_ROURE_ADDR,
        // which the SDK gives with suggested addresses when a name fits several places.
        List<StandInData.Place> found = data.find(node.name, false);
        return found.isEmpty() ? null : new RouteNode(node.name, found.get(0).location);
    }

    private static double dist(LatLng a, LatLng b) {
        return DistanceUtil.getDistance(a, b);
    }

    /** A line ridden one way: its stations in riding order and the distance along it to each. */
    private static final class Course {
        final StandInData.Line line;
        final List<StandInData.Place> stations;
        final double[] along;

        Course(StandInData.Line line, List<StandInData.Place> stations) {
            this.line = line;
            this.stations = stations;
            along = new double[stations.size()];
            for (int k = 1; k < along.length; k++) {
                along[k] = along[k - 1] + dist(stations.get(k - 1).location, stations.get(k).location);
            }
        }

        LatLng at(int k) {
            return stations.get(k).location;
        }

        double rideTime(int from, int to) {
            return (along[to] - along[from]) / BUS_SPEED;
        }
    }

    private static final class Plan {
        final List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
        double rank;
    }

    private static List<TransitRouteLine> plan(StandInData data, RouteNode a, RouteNode b) {
        LatLng from = a.getLocation();
        LatLng to = b.getLocation();
        List<Course> courses = new ArrayList<>();
        for (StandInData.Line l : data.lines) {
            courses.add(new Course(l, l.stations));
            List<StandInData.Place> back = new ArrayList<>(l.stations);
            Collections.reverse(back);
            courses.add(new Course(l, back));
        }
        List<Plan> plans = new ArrayList<>();
        // one line
        for (Course c : courses) {
            double best = Double.MAX_VALUE;
            int bi = -1, bj = -1;
            for (int i = 0; i < c.stations.size(); i++) {
                double wa = dist(from, c.at(i));
                for (int j = i + 1; j < c.stations.size() && wa <= MAX_WALK; j++) {
                    double wb = dist(c.at(j), to);
                    double t = (wa + wb) / WALK_SPEED + c.rideTime(i, j);
                    if (wb <= MAX_WALK && t < best) {
                        best = t;
                        bi = i;
                        bj = j;
                    }
                }
            }
            if (bi >= 0) {
                Plan p = new Plan();
                walk(p, a, node(c, bi));
                ride(p, c, bi, bj);
                walk(p, node(c, bj), b);
                p.rank = best;
                plans.add(p);
            }
        }
        // two lines
        for (Course c1 : courses) {
            for (Course c2 : courses) {
                if (c1.line == c2.line) {
                    continue;
                }
                double best = Double.MAX_VALUE;
                int[] bx = null;
                for (int i = 0; i < c1.stations.size(); i++) {
                    double wa = dist(from, c1.at(i));
                    if (wa > MAX_WALK) {
                        continue;
                    }
                    for (int k = i + 1; k < c1.stations.size(); k++) {
                        for (int m = 0; m < c2.stations.size(); m++) {
                            double wt = dist(c1.at(k), c2.at(m));
                            if (wt > MAX_TRANSFER_WALK) {
                                continue;
                            }
                            for (int j = m + 1; j < c2.stations.size(); j++) {
                                double wb = dist(c2.at(j), to);
                                double t = (wa + wt + wb) / WALK_SPEED + c1.rideTime(i, k)
                                        + c2.rideTime(m, j);
                                if (wb <= MAX_WALK && t < best) {
                                    best = t;
                                    bx = new int[]{i, k, m, j};
                                }
                            }
                        }
                    }
                }
                if (bx != null) {
                    Plan p = new Plan();
                    walk(p, a, node(c1, bx[0]));
                    ride(p, c1, bx[0], bx[1]);
                    walk(p, node(c1, bx[1]), node(c2, bx[2]));
                    ride(p, c2, bx[2], bx[3]);
                    walk(p, node(c2, bx[3]), b);
                    p.rank = best + TRANSFER_PENALTY;
                    plans.add(p);
                }
            }
        }
        Collections.sort(plans, new Comparator<Plan>() {
            @Override
            public int compare(Plan x, Plan y) {
                return Double.compare(x.rank, y.rank);
            }
        });
        List<TransitRouteLine> lines = new ArrayList<>();
        for (Plan p : plans.subList(0, Math.min(MAX_PLANS, plans.size()))) {
            lines.add(new TransitRouteLine(a, b, p.steps));
        }
        return lines;
    }

    private static RouteNode node(Course c, int k) {
        StandInData.Place s = c.stations.get(k);
        return new RouteNode(s.name, s.location);
    }

    /** Adds a walking step, unless the two points are (almost) the same. */
    private static void walk(Plan p, RouteNode from, RouteNode to) {
        int d = (int) Math.round(dist(from.getLocation(), to.getLocation()));
        if (d < 5) {
            return;
        }
        p.steps.add(new TransitRouteLine.TransitStep(
                TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING, from, to, null,
                "步行" + d + "米", d, (int) (d / WALK_SPEED),
                Arrays.asList(from.getLocation(), to.getLocation())));
    }

    private static void ride(Plan p, Course c, int i, int j) {
        List<LatLng> points = new ArrayList<>();
        for (int k = i; k <= j; k++) {
            points.add(c.at(k));
        }
        int stops = j - i;
        RouteNode exit = node(c, j);
        p.steps.add(new TransitRouteLine.TransitStep(
                TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE, node(c, i), exit,
                new VehicleInfo(c.line.name, stops, c.line.price),
                "乘坐" + c.line.name + ",经过" + stops + "站,到达" + exit.getTitle(),
                (int) Math.round(c.along[j] - c.along[i]), (int) c.rideTime(i, j), points));
    }
}
