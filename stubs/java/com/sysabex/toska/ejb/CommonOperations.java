// Stand-in for the CRM's CommonOperations EJB interface; standin.toska.CommonOperationsBean implements it.
package com.sysabex.toska.ejb;

public interface CommonOperations {
    String getParameterValue(int parameterId);
}
