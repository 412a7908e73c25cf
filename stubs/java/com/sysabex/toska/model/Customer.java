// Stand-in for the CRM's customer model bean (com.sysabex.toska.model.Customer): the fields the module reads.
package com.sysabex.toska.model;

import java.io.Serializable;
import java.util.Vector;

public class Customer implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private Vector products = new Vector();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Vector getProducts() { return products; }
    public void setProducts(Vector products) { this.products = products; }
}
