// Stand-in for an order request of the order management system (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Order implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Product[] products;
    private ProcessStrategy processStrategy;
    private OrderType orderType;
    private User entryUser;
    private User modifyUser;
    private Customer customer;
    private int appliedType;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Product[] getProducts() { return products; }
    public void setProducts(Product[] products) { this.products = products; }
    public ProcessStrategy getProcessStrategy() { return processStrategy; }
    public void setProcessStrategy(ProcessStrategy processStrategy) { this.processStrategy = processStrategy; }
    public OrderType getOrderType() { return orderType; }
    public void setOrderType(OrderType orderType) { this.orderType = orderType; }
    public User getEntryUser() { return entryUser; }
    public void setEntryUser(User entryUser) { this.entryUser = entryUser; }
    public User getModifyUser() { return modifyUser; }
    public void setModifyUser(User modifyUser) { this.modifyUser = modifyUser; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public int getAppliedType() { return appliedType; }
    public void setAppliedType(int appliedType) { this.appliedType = appliedType; }
}
