/*
 * Stand-in for photopicker's SelectModel (com.lidong.photopicker): how many photos may be picked.
 */
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
