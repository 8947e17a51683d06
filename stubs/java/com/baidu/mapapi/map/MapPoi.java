// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapPoi: a map label the user tapped.
// The stand-in map draws no labels, so it never hands one out.
package com.baidu.mapapi.map;

/**
 * Has no members here, unlike the SDK's MapPoi, which gives the label's name and position.
 */
public final class MapPoi {
}
