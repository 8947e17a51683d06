package com.peltadex.cxbt.bean.apiqyerybean;

/**
 * 
 *         公共查询bean
 * 
 */
public interface ApiQueryBean {

}
