// Stand-in for the CRM's ProductOperations EJB interface; standin.toska.ProductOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

public interface ProductOperations {
    Product getProductFromNprd(long nprd, User user) throws ToskaException;
}
