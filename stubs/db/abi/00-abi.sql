-- Stand-in for the order management (ABI) database: the order types, the orders OrderManagement takes
-- in (an order waits, cstatus W, until it is processed; standin.abi.OrderManagementBean carries out
-- the static IP orders itself, C) and one row per product of an order.
create table abi_order_type (
    norder_type integer primary key,
    tdesc       varchar(100)
);
create table abi_order (
    norder      bigserial primary key,
    norder_type integer not null references abi_order_type,
    nstrategy   integer,                    -- 1 offline
    cstatus     char(1) default 'W',        -- W waiting, C completed, R refused
    cuser       varchar(30),
    dentry      timestamp default now()
);
create table abi_order_product (
    norder        bigint not null references abi_order,
    gsmno         bigint,
    tproduct_type varchar(30),              -- PostPaidGsm, PrePaidGsm, ...
    tcampaign     varchar(200),             -- the campaign's description
    ncampaign     integer,                  -- the campaign's id
    taddress      varchar(200),
    tsimno        varchar(50),
    napn          integer,                  -- the equipment id (the APN of an APN order)
    tapn_sncode   varchar(20),
    tapn_paid     varchar(20),
    ncrm_ncst     bigint,
    ncrm_nprd     bigint
);

insert into abi_order_type values (134, 'APN Aktivasyon'), (135, 'APN Deaktivasyon'),
    (143, 'Güvenli İnternet Profil Atama'), (144, 'Güvenli İnternet Profil Kaldırma'), (150, 'Statik IP Tanımı');

-- a waiting APN activation order of line 5444000201
insert into abi_order (norder, norder_type, cuser) values (330001, 134, 'tester');
insert into abi_order_product (norder, gsmno, tproduct_type, napn) values (330001, 5444000201, 'PostPaidGsm', 11);
