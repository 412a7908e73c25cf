-- Earth service ("Depremde Bana Ulaş") and international call: the CRM's contact history, the
-- service's on/off parameter, and a sample customer.
create table tcnthist (
    nid         serial primary key,
    noptype     integer,
    nopid       integer,
    nopcondtype integer,
    topcond     varchar(100),
    cappname    varchar(30),
    cappuser    varchar(30),
    cuid        varchar(30),
    tdesc       varchar(4000),
    dinsert     timestamp default now()
);
create table tcnthistdtl (
    nid       integer not null references tcnthist,
    nopdtlid  integer,
    toldvalue varchar(4000),
    tnewvalue varchar(4000)
);

insert into tparam values (995, 'on', 'Depremde Bana Ulaş servisi açık (on) / kapalı');

insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (3001, 'P', 'Demir', 'Zeynep', 'Ali', '1985-09-12', 23456789012, 1, 1);
insert into tprd values (300001, 3001, '5441000001', 1, 0, 1, 1, 5441001, 5441000, 'A');
insert into tprd values (300002, 3001, '5441000002', 2, 0, 2, 1, 5441002, 5441000, 'A');
insert into tprd values (300003, 3001, '5441000003', 5, 0, 1, 1, 5441003, 5441000, 'A');
