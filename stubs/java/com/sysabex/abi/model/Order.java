// Stand-in for the order management system's (ABI) model bean: order.
package com.sysabex.abi.model;

public class Order {
    private Long id;
    private Product[] products;
    private User entryUser;
    private User modifyUser;
    private Customer customer;
    private int appliedType;
    private OrderType orderType;
    private ProcessStrategy processStrategy;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Product[] getProducts() { return products; }
    public void setProducts(Product[] products) { this.products = products; }
    public User getEntryUser() { return entryUser; }
    public void setEntryUser(User entryUser) { this.entryUser = entryUser; }
    public User getModifyUser() { return modifyUser; }
    public void setModifyUser(User modifyUser) { this.modifyUser = modifyUser; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public int getAppliedType() { return appliedType; }
    public void setAppliedType(int appliedType) { this.appliedType = appliedType; }
    public OrderType getOrderType() { return orderType; }
    public void setOrderType(OrderType orderType) { this.orderType = orderType; }
    public ProcessStrategy getProcessStrategy() { return processStrategy; }
    public void setProcessStrategy(ProcessStrategy processStrategy) { this.processStrategy = processStrategy; }
}
