// Stand-in for the CRM's LaTreeQuery EJB interface (company hierarchy); standin.toska.LaTreeQueryBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;

public interface LaTreeQuery {
    int getMainCoverProductIdByCustomerId(long customerId) throws ToskaException;
}
