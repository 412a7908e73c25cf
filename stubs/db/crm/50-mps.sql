-- CRM stand-in tables that the Ekip Mobil jobs reach through the CRM platform's stand-ins: the
-- portal users' roles, addresses and their use by products, contact history, and the billing
-- system's (BC) wholesale customers with their virtual MSISDNs.
create table tuserrole (
    cuid  varchar(30) not null references tuser,
    trole varchar(50) not null,
    primary key (cuid, trole)
);
create sequence taddress_seq start 100000;
create table taddress (
    naddr  integer primary key default nextval('taddress_seq'),
    ncst   integer,
    ncity  integer,
    tzip   varchar(10),
    taddr1 varchar(200),
    taddr2 varchar(200),
    taddr3 varchar(200),
    cuser  varchar(30)
);
create table tprdaddr (                     -- address of a product by usage (1 line, 3 company cover)
    nprd   bigint not null,
    cusage integer not null,
    naddr  integer not null references taddress,
    primary key (nprd, cusage)
);
create table tcontacthist (
    naction       bigserial primary key,
    nparentaction bigint,
    topcode varchar(20), ttxdate varchar(30), cuid varchar(30), ntouchid bigint, tmsisdn varchar(20),
    ncst bigint, ccallertype integer, capplication integer, tmodule varchar(100), tdealer varchar(30),
    tsubdealer varchar(30), tsrcode varchar(20), tatcode varchar(20), tipaddress varchar(40),
    topt1 varchar(200), topt2 varchar(200),
    dinsert timestamp default now()
);
create sequence bc_virtual_msisdn_seq start 5448900002;
create table bc_wholesale_customer (
    tvmsisdn     varchar(20) primary key,
    ncst         bigint,
    tcorporateid varchar(30),
    ttaxno varchar(20), ttaxoffice varchar(100), tcontactgsm varchar(20), tauthfname varchar(100),
    tauthlname varchar(200), ncity integer, tzip varchar(10), tstreet varchar(200), ttariff varchar(10),
    cstat        char(1) not null default 'A',  -- A active, D deleted
    dinsert      timestamp default now()
);
