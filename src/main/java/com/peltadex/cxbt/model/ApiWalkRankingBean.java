/*
 * Serializable class with no fields or methods.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiWalkRankingBean implements Serializable {
}
