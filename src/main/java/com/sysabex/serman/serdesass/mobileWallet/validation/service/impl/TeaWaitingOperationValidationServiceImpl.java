/*
 * Asks order management for waiting orders of type 380 on the line's GSM number, and passes only
 * when the list is null or empty. The product is cast to GSM, so any Product that is not a GSM
 * throws ClassCastException.
 */
package com.sysabex.serman.serdesass.mobileWallet.validation.service.impl;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.serman.serdesass.mobileWallet.validation.service.TeaWaitingOperationValidationService;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * False while a wallet order of the line waits in the order management system (ABI).
 */
@Service
public class TeaWaitingOperationValidationServiceImpl implements TeaWaitingOperationValidationService {

	private static final int MOBILE_WALLET_ORDER_TYPE = 380;

	@Autowired
	private OrderManagement orderManagement;

	public boolean validate(Product product) throws Exception {
		List orders = orderManagement.checkOtherOrdersWaitingAndReturnList(((GSM) product).getGsmNumber(),
				MOBILE_WALLET_ORDER_TYPE);
		return orders == null || orders.isEmpty();
	}
}
