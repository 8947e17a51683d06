/*
 * Class with no fields, methods or supertype other than Object.
 */
package com.peltadex.cxbt.model;

public class BusLineModel {
}
