-- Stand-in for the order management system (ABI): orders and their products; an order waits
-- (cstatus W) until it is processed.
create table abi_order_type (
    norder_type integer primary key,
    tdesc       varchar(100)
);
create table abi_order (
    norder      bigserial primary key,
    norder_type integer references abi_order_type,
    nstrategy   integer,                 -- 1 offline
    cstatus     char(1) default 'W',     -- W waiting, C completed
    tuser       varchar(30),
    dcreate     timestamp default now()
);
create table abi_order_product (
    norder      bigint references abi_order,
    tmsisdn     varchar(20),
    tproduct    varchar(30),             -- the order product's kind (PostPaidGsm, ...)
    napn        integer,
    ncampaign   integer,
    tapn_sncode varchar(20),
    tapn_paid   varchar(20),
    ncrm_ncst   bigint,
    ncrm_nprd   bigint
);

insert into abi_order_type values (134, 'APN Aktivasyon'), (135, 'APN Deaktivasyon');

-- a waiting APN activation order of line 5444000201
insert into abi_order (norder, norder_type, tuser) values (330001, 134, 'tester');
insert into abi_order_product (norder, tmsisdn, tproduct, napn) values (330001, '5444000201', 'PostPaidGsm', 11);
