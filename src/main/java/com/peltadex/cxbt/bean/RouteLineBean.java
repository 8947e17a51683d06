/*
 * Flattens a Baidu TransitRouteLine into plain values for display: the start and end places, the
 * ordered list of vehicle names, one RouteLineStepBean per step, and a one-line summary text.
 * Every derived value is computed once in the constructor. The setters replace fields one at a
 * time and never recompute details or buss from steps, so replacing steps leaves the summary and
 * the name list as they were.
 */
package com.peltadex.cxbt.bean;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;

import java.util.ArrayList;
import java.util.List;

public class RouteLineBean {
	private TaxiPlaceBean start;
	private TaxiPlaceBean end;
	/**
	 * Vehicle titles of the bus and subway steps in route order; a line that is taken twice
	 * appears twice.
	 */
	private List<String> buss;
	private String details;
	private List<RouteLineStepBean> steps;

	/**
	 * Walks the steps once, adding each walking step's distance to a running total. A bus or
	 * subway step without vehicle info, or a step of any other type, is still appended as a bean
	 * with no fields set, whose type stays 0, the value of TYPE_WALK.
	 */
	public RouteLineBean(TransitRouteLine line) {
		this.start = new TaxiPlaceBean();
		this.start.setName(line.getStarting().getTitle());
		this.start.setLl(line.getStarting().getLocation());

		this.end = new TaxiPlaceBean();
		this.end.setName(line.getTerminal().getTitle());
		this.end.setLl(line.getTerminal().getLocation());

		// Integer division truncates, so 1799 gives 29, not 30. The per-step time set below keeps
		// each step's undivided duration.
		long duration = line.getDuration() / 60;
		int distance = line.getDistance();
		this.buss = new ArrayList<String>();
		this.steps = new ArrayList<RouteLineStepBean>();

		int walkdistance = 0;
		int price = 0;

		for (TransitStep step : line.getAllStep()) {
			RouteLineStepBean bean = new RouteLineStepBean();
			if (step.getStepType() == TransitRouteStepType.WAKLING) {
				bean.setType(RouteLineStepBean.TYPE_WALK);
				bean.setDistance(String.valueOf(step.getDistance()));
				bean.setTime(String.valueOf(step.getDuration()));
				walkdistance += step.getDistance();
			} else if (step.getStepType() == TransitRouteStepType.BUSLINE) {
				if (step.getVehicleInfo() != null) {
					bean.setType(RouteLineStepBean.TYPE_BUSLINE);
					bean.setDistance(String.valueOf(step.getDistance()));
					bean.setTime(String.valueOf(step.getDuration()));
					
					String name = step.getVehicleInfo().getTitle();
					bean.setBusName(name);
					bean.setBusNums(step.getVehicleInfo().getPassStationNum());
					bean.setOn(new BusStationBean(step.getEntrance()));
					bean.setOff(new BusStationBean(step.getExit()));
					this.buss.add(name);
					price += step.getVehicleInfo().getZonePrice();
				}
			} else if (step.getStepType() == TransitRouteStepType.SUBWAY) {
				if (step.getVehicleInfo() != null) {
					String name = step.getVehicleInfo().getTitle();
					
					bean.setType(RouteLineStepBean.TYPE_WSUBWAY);
					bean.setDistance(String.valueOf(step.getDistance()));
					bean.setTime(String.valueOf(step.getDuration()));
					
					bean.setBusName(name);
					bean.setBusNums(step.getVehicleInfo().getPassStationNum());
					bean.setOn(new BusStationBean(step.getEntrance()));
					bean.setOff(new BusStationBean(step.getExit()));
					this.buss.add(name);
					price += step.getVehicleInfo().getZonePrice();
					
				}
			}
			this.steps.add(bean);
		}
		// Example: duration 1850, walking steps of 300 and 450, and distance 12000 give
		// "30分钟,步行750米,全程12000米" (minutes, then metres walked, then total metres).
		this.details = String.valueOf(duration) + "分钟,步行" + walkdistance
				+ "米,全程" + distance + "米";

	}

	public TaxiPlaceBean getStart() {
		return start;
	}

	public void setStart(TaxiPlaceBean start) {
		this.start = start;
	}

	public TaxiPlaceBean getEnd() {
		return end;
	}

	public void setEnd(TaxiPlaceBean end) {
		this.end = end;
	}

	public List<String> getBuss() {
		return buss;
	}

	public void setBuss(List<String> buss) {
		this.buss = buss;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public List<RouteLineStepBean> getSteps() {
		return steps;
	}

	public void setSteps(List<RouteLineStepBean> steps) {
		this.steps = steps;
	}

	
}
