-- Stand-in for the CRM database: customers, lines, users, code and parameter tables that the
-- CRM platform's stand-ins and the module's own SQL read.
create table tcst (
    ncst         integer primary key,
    ckindcst     char(1) not null,          -- P personal, C company
    tlnamcst     varchar(200),              -- company name / last name
    tfnamcst     varchar(100),
    tfathcst     varchar(100),
    dbirthcst    date,
    ncitzcst     bigint,
    ttaxocst     varchar(100),
    ttaxncst     varchar(20),
    ctypecst     smallint default 0,
    cstatcst     smallint default 0,
    ctradearea   integer default 0,
    ctradesector integer default 0
);
create table tprd (
    nprd          bigint primary key,
    ncst          integer not null references tcst,
    tdescprd      varchar(50),              -- MSISDN of a line
    ctypeprd      integer not null,
    cstatprd      integer not null,         -- 0 active
    cpaytprd      integer default 1,        -- 1 postpaid, 2 prepaid
    cbaseprd      integer default 1,
    ncontract     bigint,
    nbscscust     bigint,
    cstatcontract varchar(1) default 'A'
);
create table tcode (
    ctype varchar(50) not null,
    ccode varchar(10) not null,
    tdesc varchar(200),
    nsort integer default 0,
    primary key (ctype, ccode)
);
create table tparam (
    nparam integer primary key,
    tvalue varchar(4000),
    tdesc  varchar(200)
);
create table tuser (
    cuid        varchar(30) primary key,
    cchannel    integer default 40,
    ttamcode    varchar(30),
    ttouchid    varchar(30),
    ccallertype varchar(10),
    ctbodealer  varchar(30),
    ncostcenter integer,
    tcostcenter varchar(30),
    tipaddress  varchar(40)
);

insert into tuser values ('tester', 40, 'TAM001', '1001', '1', 'DLR01', 12, 'CC12', '127.0.0.1');

insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (1001, 'P', 'Yılmaz', 'Ayşe', 'Mehmet', '1980-04-23', 12345678901, 1, 1);
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (2001, 'C', 'Anadolu Lojistik A.Ş.', ' Kadıköy ', '1234567890', 12, 1, 3, 7);
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (2002, 'C', 'Ege Tekstil Ltd.', 'Bornova', '9876543210', 12, 1, 4, 8);

insert into tprd values (100001, 1001, '5301234567', 1, 0, 1, 1, 500001, 700001, 'A');
insert into tprd values (100002, 1001, '5301234568', 2, 0, 2, 1, 500002, 700001, 'A');
insert into tprd values (200001, 2001, '5321110001', 1, 0, 1, 1, 500011, 700011, 'A');
insert into tprd values (200002, 2001, '5321110002', 1, 0, 1, 1, 500012, 700011, 'A');
insert into tprd values (200003, 2001, '5321110003', 1, 1, 1, 1, 500013, 700011, 'D');
insert into tprd values (200011, 2002, '5331110001', 1, 0, 1, 1, 500021, 700021, 'A');

insert into tcode values
    ('CUSTOMER_STATUS', '000001', 'Aktif', 1),
    ('CUSTOMER_STATUS', '000002', 'Pasif', 2),
    ('CUSTOMER_TYPES', '000001', 'Bireysel', 1),
    ('CUSTOMER_TYPES', '000012', 'Kurumsal', 2),
    ('TRADEAREA', '000003', 'Taşımacılık', 1),
    ('TRADEAREA', '000004', 'Üretim', 2),
    ('TRADESECTOR', '000007', 'Lojistik', 1),
    ('TRADESECTOR', '000008', 'Tekstil', 2),
    ('PRODUCT_TYPES', '000001', 'Faturalı GSM', 1),
    ('PRODUCT_TYPES', '000002', 'Faturasız GSM', 2);
