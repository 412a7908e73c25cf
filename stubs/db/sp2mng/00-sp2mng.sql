-- Stand-in for the SP2MNG schema: the APN definitions (spapndesc), which lines and customers a
-- limited APN is given to, the APN error log (SP_UTILITY_PKG.Apn_Err_Log).
create schema if not exists sp2mng;
create schema if not exists sp_utility_pkg;

-- Oracle compares a number with a text parameter by converting the text (an empty text is NULL); so does this operator.
create function oracle_int_eq_text(integer, varchar) returns boolean language sql immutable as 'select $1 = nullif($2, '''')::integer';
create operator = (leftarg = integer, rightarg = varchar, function = oracle_int_eq_text);

create table sp2mng.spapndesc (
    apn                     varchar(10) primary key,
    apn_desc                varchar(50),
    provisioning_apn_sncode varchar(10),
    fixed_fee_sncode        varchar(10),
    is_platformed           varchar(1),     -- T: managed by a platform, not from here
    explanation             varchar(200),
    provisioning_apn_spcode varchar(10),
    fixed_fee_spcode        varchar(10),
    apn_type                varchar(1),     -- B personal, K company, U all
    quality_of_service      integer,
    orderseq                integer,
    status                  integer,        -- 0 active
    payment_type            integer,        -- 1 postpaid, 2 prepaid, 0 all
    is_paid                 varchar(20),
    owner                   integer,        -- the customer an owner APN belongs to
    kullanim_tipi           varchar(20)     -- owner, limitli, limitsiz
);
create table sp2mng.msisdn_apn_releation (
    msisdn     varchar(20),
    apn_sncode varchar(10),
    statu      integer
);
create table sp2mng.ncst_apn_releation (
    ncst       integer,
    apn_sncode varchar(10),
    statu      integer
);
create table sp2mng.apn_err_log (
    id              bigserial primary key,
    sncode          varchar(10),
    ncst            numeric,
    msisdn          varchar(20),
    virtual_msisdn  varchar(20),
    err_description varchar(4000),
    username        varchar(30),
    dcreate         timestamp default now()
);

create function sp_utility_pkg.apn_err_log(p_sncode varchar, p_ncst numeric, p_msisdn varchar, p_virtualmsisdn varchar,
        p_errdescription varchar, p_user varchar) returns void language sql as $$
    insert into sp2mng.apn_err_log (sncode, ncst, msisdn, virtual_msisdn, err_description, username)
        values (p_sncode, p_ncst, p_msisdn, p_virtualmsisdn, p_errdescription, p_user)
$$;

insert into sp2mng.spapndesc values
    ('1', 'internet', '401', '501', 'F', 'Internet', '40', '50', 'U', 5, 1, 0, 0, 'Ücretsiz', null, 'limitsiz'),
    ('2', 'wap', '402', '502', 'F', 'WAP', '40', '50', 'U', 5, 2, 0, 0, 'Ücretsiz', null, 'limitsiz'),
    ('3', 'mms', '403', '503', 'F', 'MMS', '40', '50', 'U', 5, 3, 0, 0, 'Ücretsiz', null, 'limitsiz'),
    ('4', 'marmaravpn', '404', '504', 'F', 'Marmara Enerji kurumsal APN', '40', '50', 'K', 7, 4, 0, 1, 'Ücretli', 3301, 'owner'),
    ('5', 'egevpn', '405', '505', 'F', 'Ege Veri kurumsal APN', '40', '50', 'K', 7, 5, 0, 1, 'Ücretli', 3303, 'owner'),
    ('6', 'trakyavpn', '406', '506', 'F', 'Trakya Tarım kurumsal APN', '40', '50', 'K', 7, 6, 0, 1, 'Ücretli', 3304, 'owner'),
    ('7', 'pim', '407', '507', 'T', 'Platform APN', '40', '50', 'U', 5, 7, 0, 0, 'Ücretsiz', null, 'limitsiz'),
    ('8', 'mgbs', '408', '508', 'F', 'MGB statik', '40', '50', 'U', 5, 8, 0, 0, 'Ücretsiz', null, 'limitsiz'),
    ('9', 'telemetri', '409', '509', 'F', 'Telemetri', '40', '50', 'K', 5, 9, 0, 0, 'Ücretsiz', null, 'limitli'),
    ('10', 'kamera', '410', '510', 'F', 'Kamera', '40', '50', 'K', 5, 10, 0, 0, 'Ücretsiz', null, 'limitli'),
    ('11', 'bireysel', '411', '511', 'F', 'Bireysel faturalı', '40', '50', 'B', 5, 11, 0, 1, 'Ücretsiz', null, 'limitsiz'),
    ('12', 'faturasiz', '412', '512', 'F', 'Faturasız', '40', '50', 'U', 5, 12, 0, 2, 'Ücretsiz', null, 'limitsiz');
insert into sp2mng.ncst_apn_releation values (3301, '409', 0);
insert into sp2mng.msisdn_apn_releation values ('5444000002', '410', 0);
