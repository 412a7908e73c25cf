-- Address picker, virtual MSISDN address and blacklist: the CRM's addresses and their usages by
-- products (AddressOperations; also of the APN, Telco Market and Ekip Mobil jobs), its address
-- reference tables and the blacklist. Sample customers 3600 (Telco Market, see 50-telco.sql, also
-- for its company contacts in tcontact) and 3601 (blacklisted).

-- addresses of customers
create table taddress (
    naddress       serial primary key,
    ncst           integer,
    ncity          integer,
    ndistrict      integer,
    nregion        integer,
    nvillage       integer,
    nquarter       integer,
    nstreet        integer,
    navenue        integer,
    tneighbourhood varchar(100),
    tstreet        varchar(100),
    tavenue        varchar(100),
    tsite          varchar(100),
    tblock         varchar(50),
    tbuilding      varchar(20),
    tapartment     varchar(20),
    torganization  varchar(100),
    tlocation      varchar(100),
    taddr1         varchar(200),
    taddr2         varchar(200),
    taddr3         varchar(200),
    tzip           varchar(10),
    ncountry       integer
);
-- which address a product uses for which purpose (1 installation, 3 cover, 11/12 password e-mail/GSM, ...)
create table tprdaddress (
    nprd     bigint,
    nusage   integer,
    naddress integer references taddress,
    primary key (nprd, nusage)
);

-- address units: C city, D district (parent city), Q quarter and V village (parent district)
create table addr_unit (
    nid     integer primary key,
    ckind   char(1) not null,
    nparent integer references addr_unit,
    tname   varchar(100) not null,
    tzip    varchar(10)
);
-- roads: 1 avenue, 2 street; of a quarter or a village, always within a district
create table addr_road (
    nid       integer primary key,
    nroadtype integer not null,
    ndistrict integer not null references addr_unit,
    nquarter  integer references addr_unit,
    nvillage  integer references addr_unit,
    tname     varchar(100) not null
);
insert into addr_unit values
    (34, 'C', null, 'İSTANBUL', null),
    (35, 'C', null, 'İZMİR', null),
    (3401, 'D', 34, 'KADIKÖY', null),
    (3402, 'D', 34, 'BEŞİKTAŞ', null),
    (3501, 'D', 35, 'BORNOVA', null),
    (340101, 'Q', 3401, 'CAFERAĞA', '34710'),
    (340102, 'Q', 3401, 'OSMANAĞA', '34714'),
    (340201, 'Q', 3402, 'LEVENT', '34330'),
    (350101, 'V', 3501, 'KAVAKLIDERE', '35040');
insert into addr_road values
    (1, 1, 3401, 340101, null, 'MODA'),
    (2, 2, 3401, 340101, null, 'NEŞE'),
    (3, 1, 3401, 340102, null, 'BAHARİYE'),
    (4, 2, 3401, 340102, null, 'KUŞDİLİ'),
    (5, 2, 3501, null, 350101, 'ÇAMLIK');

-- blacklist: a reason per customer, for one channel or (no channel) all
create table tblacklist (
    ncst     integer not null,
    cchannel integer,
    creason  integer not null
);
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3601, 'C', 'Kara Liste Ticaret Ltd.', 'Kadıköy', '4447000361', 12, 1, 3, 7);
insert into tblacklist values (3601, null, 2);
