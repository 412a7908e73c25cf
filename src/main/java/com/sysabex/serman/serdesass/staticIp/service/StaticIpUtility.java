/*
 * Eagerly built singleton that holds configuration key names for two web service URLs and their
 * timeouts, plus two product checks. A product is active when its status is 0, and valid when its
 * type is 1, 2, 33, 34 or 78.
 */
package com.sysabex.serman.serdesass.staticIp.service;

import com.sysabex.toska.model.Product;

public class StaticIpUtility {
	
	private static StaticIpUtility instance = new StaticIpUtility();

	public static final String SOF36_WS_URL = "SOF36_WS_URL";

	public static final String SOF36_WS_URL_TIMEOUT = "SOF36_WS_URL_TIMEOUT";

	public static final String SOF63_WS_URL = "SOF63_WS_URL";

	public static final String SOF63_WS_URL_TIMEOUT = "SOF63_WS_URL_TIMEOUT";
	
	public static StaticIpUtility getInstance(){
		return instance;
	}
	
	/**
	 * A null product throws NullPointerException rather than returning false, and the same holds
	 * for isValidProduct.
	 */
	public boolean isActiveProduct(Product product){
		//sorgulanan msisdn aktif degilse uygun degil return false
		if (product.getStatus() != 0) {
			return false;
		}
		
		return true;
	}
	
	
	
	public boolean isValidProduct(Product product){
		//yalnizca belirli urun tipleri uygun
		if (product.getType() != 1 && 
				product.getType() != 2 && 
				product.getType() != 78 && 
				product.getType() != 34 &&
				product.getType() != 33) {
			return false;
		}
		
		return true;
	}

}
