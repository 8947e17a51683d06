package com.peltadex.cxbt.bean.apibean;

/**
 * 
 *         行程的到站提醒
 * 
 * GET bus/line/remind.json/{lineNo}/{isupdown}/{stationNo} answers a reminder of the same shape
 * as the one kept on the phone (BusLineReminderBean).
 */
public class ApiBeanReminderStation extends BusLineReminderBean {

}
