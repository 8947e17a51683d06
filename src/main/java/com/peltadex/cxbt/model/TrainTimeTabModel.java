/*
 * Declares an empty model class with no fields or methods.
 */
package com.peltadex.cxbt.model;

public class TrainTimeTabModel {

}
