-- Telco Market: the state of the systems behind the telco screens, kept in the CRM stand-in
-- database: SRM number reservations, the wholesale API (virtual MSISDNs with their commitments and
-- packages), the PRM partner service, VasNIF SMS and mail (touch track: ttouchtrack, addresses:
-- 50-address.sql).
-- Sample customer 3600 (lines 360000-360999, MSISDNs 5447xxxxxx).

-- SRM: numbers reserved for customers (reservation type 3 "tikla konus", status 4 reserved)
create table srm_number (
    tmsisdn    varchar(20) primary key,
    ncst       integer not null,
    crsvtype   integer not null,
    crsvstatus integer not null
);

-- wholesale API: customers (virtual MSISDNs), commitment and package catalogues and assignments
create table wholesale_customer (
    tvmsisdn   varchar(20) not null,
    ncst       bigint,
    npartner   bigint,
    cpaytype   varchar(5),
    cusagetype varchar(10),
    cstatus    char(1) not null default 'A',   -- A active, D deleted
    cuser      varchar(30),
    tcompany    varchar(200),
    tcontact    varchar(200),
    tcontactgsm varchar(20),
    ttaxno      varchar(20),
    trootcode  varchar(30),                -- the root code of a company's wholesale account
    ttariff    varchar(20),
    dcreate    timestamp default now()
);
create table wholesale_commitment_type (
    ccode   varchar(10) primary key,
    tname   varchar(100) not null,
    nmonths integer not null
);
create table wholesale_commitment (
    tvmsisdn      varchar(20) not null,
    ccode         varchar(10) not null references wholesale_commitment_type,
    dvalidfrom    date not null,
    dvalidto      date,
    capplypenalty varchar(5),
    cuser         varchar(30)
);
create table wholesale_package (
    ccode varchar(10) primary key,
    tname varchar(100) not null
);
create table wholesale_customer_package (
    tvmsisdn   varchar(20) not null,
    ccode      varchar(10) not null references wholesale_package,
    deffective date,
    cuser      varchar(30)
);

-- PRM partner service
create table prm_partner (
    cprmid       varchar(20) primary key,
    tcompanyname varchar(200) not null,
    cstatus      varchar(20) not null
);
create table prm_technical_definition (
    nid      serial primary key,
    cprmid   varchar(20) not null references prm_partner,
    tpayload text,
    dcreate  timestamp default now()
);

-- VasNIF SMS and mail sent
create table vasnif_sms (
    nid        serial primary key,
    cvariant   varchar(20),
    csender    varchar(20),
    cshortcode varchar(20),
    tmsisdn    varchar(20) not null,
    tmessage   varchar(1000),
    csenddate  varchar(12),
    dcreate    timestamp default now()
);
create table mail_outbox (
    nid        serial primary key,
    trecipient varchar(200) not null,
    tcontent   varchar(4000),
    dcreate    timestamp default now()
);

-- sample data: company customer 3600 with its main line and one virtual MSISDN
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3600, 'C', 'Marmara Telekom Pazarlama A.Ş.', 'Beşiktaş', '4447000360', 12, 1, 3, 7);
insert into tprd values (360000, 3600, '5447000000', 1, 0, 1, 1, 536000, 736000, 'A');
insert into tprd values (360001, 3600, '5447100001', 82, 0, 1, 1, null, null, 'A');

insert into srm_number values
    ('5447200001', 3600, 3, 4),
    ('5447200002', 3600, 3, 4),
    ('5447200003', 3600, 1, 4),
    ('5447200004', 3600, 3, 2);

insert into wholesale_customer (tvmsisdn, ncst, npartner, cpaytype, cusagetype, cuser)
    values ('5447100001', 3600, 36001, '1', '3', 'tester');
insert into wholesale_commitment_type values
    ('T12', '12 ay taahhüt', 12),
    ('T24', '24 ay taahhüt', 24);
insert into wholesale_commitment values ('5447100001', 'T12', '2026-01-01', current_date + interval '1 year', null, 'tester');
insert into wholesale_package values
    ('P1GB', 'Telco 1 GB'),
    ('P5GB', 'Telco 5 GB'),
    ('PSMS', 'Telco 1000 SMS');
insert into wholesale_customer_package values ('5447100001', 'P1GB', '2026-01-01', 'tester');

insert into prm_partner values
    ('36001', 'Boğaziçi Bayi Ltd.', 'Aktif'),
    ('36002', 'Anadolu İletişim A.Ş.', 'Aktif'),
    ('36003', 'Ege Mobil Ltd.', 'Pasif'),
    ('36004', 'Trakya GSM Ltd.', 'Askıda');

insert into taddress (naddress, ncst, taddr1) values (360001, 3600, 'sifre@marmaratelekom.com.tr');
insert into tprdaddress values (360001, 11, 360001);

-- company contacts of the customer management system (role type 8 contact person, auth level 1/2
-- authorized, role detail 9 telco line authority)
insert into tcontact (ncontact, nparent, tname, tsurname, tmobile, nreltype, nrelstatus, nroletype, nauthlevel, nroledetail) values
    (36001, 3600, 'Ali', 'Veli', '5447000011', 1, 0, 8, 3, 9),
    (36002, 3600, 'Ayşe', 'Kaya', '5447000012', 1, 0, 8, 2, 9);
