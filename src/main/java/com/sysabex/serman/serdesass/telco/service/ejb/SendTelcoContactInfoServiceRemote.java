/*
 * Declares the same three OperationResult-returning signatures as
 * SendTelcoContactInfoServiceLocal, with no shared supertype, so changes must be made in both
 * interfaces.
 */
package com.sysabex.serman.serdesass.telco.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface SendTelcoContactInfoServiceRemote
{
    OperationResult sendSMS( String  recipient, String content ) throws Exception;

    OperationResult sendMail( String  recipient, String content ) throws Exception;
    
    OperationResult sendSMSMail( String number, String email) throws Exception;
    
}
