-- Galata: the devices the UDM stand-in knows (udm_device), the phone models and settings of the
-- OTAP stand-in (otap_model), the device configurations sent to the F10 stand-in
-- (f10_configuration); sample customers and lines. The blacklist (tblacklist) and VasNIF SMS
-- (vasnif_sms) tables are those of 50-address.sql and 50-telco.sql.
create table udm_device (
    tmsisdn varchar(20) primary key,
    tbrand  varchar(50),
    tmodel  varchar(50),
    nota    integer                 -- value of attribute 156, OTA support (261, 262, 263, 1119: supported)
);
create table otap_model (
    tbrand    varchar(50),
    tmodel    varchar(50),
    tsettings varchar(200),         -- the settings the model takes, '+' between them
    primary key (tbrand, tmodel)
);
create table f10_configuration (
    nid          serial primary key,
    tmsisdn      varchar(20),
    torderid     varchar(50),
    npriority    integer,
    tsettingtype varchar(20),
    dcreate      timestamp default now()
);

insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, ctypecst, cstatcst) values
    (3900, 'P', 'Demir', 'Can', 1, 1),
    (3901, 'P', 'Kaya', 'Elif', 1, 1);
insert into tprd values
    (390001, 3900, '5450000001', 1, 0, 1, 1, 539001, 739001, 'A'),
    (390002, 3900, '5450000002', 1, 0, 1, 1, 539002, 739001, 'A'),
    (390003, 3900, '5450000003', 1, 0, 1, 1, 539003, 739001, 'A'),
    (390004, 3900, '5450000004', 1, 0, 1, 1, 539004, 739001, 'A'),
    (390011, 3901, '5450000011', 1, 0, 1, 1, 539011, 739011, 'A');
insert into tblacklist values (3901, null, 1);

insert into udm_device values
    ('5450000001', 'Samsung', 'GalaxyS7', 261),
    ('5450000002', 'Apple', 'iPhone7', 1119),
    ('5450000003', 'Nokia', '3310', 264),
    ('5450000004', 'Samsung', 'GalaxyS7', 262),
    ('5450000011', 'Samsung', 'GalaxyS7', 261);
insert into otap_model values
    ('Samsung', 'GalaxyS7', 'INTERNET+MMS+WAP'),
    ('Apple', 'iPhone7', 'INTERNET+MMS'),
    ('Nokia', '3310', 'WAP');
