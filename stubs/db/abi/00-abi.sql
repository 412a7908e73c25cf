-- Stand-in for the order management (ABI) database: the orders OrderManagement takes in, one row
-- per product of an order (standin.abi.OrderManagementBean carries out the static IP orders itself).
create table abi_order (
    norder      bigserial primary key,
    norder_type integer not null,           -- 143 secure internet profile, 144 its removal, 150 static IP, ...
    cuser       varchar(30),
    dentry      timestamp default now()
);
create table abi_order_product (
    norder        bigint not null references abi_order,
    gsmno         bigint,
    tproduct_type varchar(30),              -- PostPaidGsm, PrePaidGsm, ...
    tcampaign     varchar(200),
    taddress      varchar(200),
    tsimno        varchar(50)
);
