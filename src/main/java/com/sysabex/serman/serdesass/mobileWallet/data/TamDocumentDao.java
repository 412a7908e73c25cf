package com.sysabex.serman.serdesass.mobileWallet.data;

/**
 * HOBIM/TAM documents of operations done for a customer's line.
 */
public interface TamDocumentDao {

	/** Returns the new document's id. */
	public int insertDocument(long nprd, long ncst, int operationCode, String uid, int responsibleDealerType);
}
