/*
 * Wraps a cancellation reason string. The only constructor takes the reason, so an instance cannot
 * be built without passing one, though null is accepted.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 * 
 *         取消订单
 * 
 */
public class ApiQueryBeanCancelOrder  {
	/**取消订单的原因*/
	private String cancelres;
	public ApiQueryBeanCancelOrder(String  cancelres) {
		super();
		this.cancelres = cancelres;
	}
	

	public String getCancelres() {
		return cancelres;
	}

	public void setCancelres(String cancelres) {
		this.cancelres = cancelres;
	}
	
}
