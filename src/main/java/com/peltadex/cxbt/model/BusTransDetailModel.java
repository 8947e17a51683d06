/*
 * Keeps the state of one transit route detail: candidate TransitRouteLine routes, a RouteLineBean
 * copy of each, a step list, start and end labels and the selected index. setWays rebuilds
 * waysParsed, and needFake and needFakeHead read the route at position, so ways and position must
 * be set before either is called.
 */
package com.peltadex.cxbt.model;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.peltadex.cxbt.bean.RouteLineBean;

import java.util.ArrayList;
import java.util.List;

public class BusTransDetailModel {
	private List<TransitRouteLine> ways = new ArrayList<TransitRouteLine>();
	private List<RouteLineBean> waysParsed = new ArrayList<RouteLineBean>();
	private List<TransitStep> steps = new ArrayList<TransitStep>();

	private String start;
	private String end;

	private int position;

	public List<TransitRouteLine> getWays() {
		return ways;
	}

	/**
	 * Clears and refills waysParsed with one RouteLineBean per route, in the same order, so index
	 * i in both lists refers to the same route.
	 */
	public void setWays(List<TransitRouteLine> ways) {
		this.ways = ways;

		waysParsed.clear();
		for (TransitRouteLine trans : ways) {
			waysParsed.add(new RouteLineBean(trans));
		}
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<RouteLineBean> getWaysParsed() {
		return waysParsed;
	}

	public void setWaysParsed(List<RouteLineBean> waysParsed) {
		this.waysParsed = waysParsed;
	}

	public List<TransitStep> getSteps() {
		return steps;
	}

	public void setSteps(List<TransitStep> steps) {
		this.steps = steps;
	}

	/**
	 * True when the selected route's last step is not WAKLING. The route needs at least one step,
	 * because with an empty step list n - 1 is -1 and get throws.
	 */
	public boolean needFake() {
		TransitRouteLine transitRouteLine = ways.get(position);
		int n = transitRouteLine.getAllStep().size();
		TransitStep step = transitRouteLine.getAllStep().get(n - 1);
		return step
				.getStepType() != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
	}

	/**
	 * Same test applied to the first step of the selected route.
	 */
	public boolean needFakeHead() {
		TransitRouteLine transitRouteLine = ways.get(position);
		TransitStep step = transitRouteLine.getAllStep().get(0);
		return step
				.getStepType() != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
	}

}
