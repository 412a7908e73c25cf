-- Mobile wallet: the CRM side of the wallet jobs (the user's application and sub-dealer, a
-- blacklisted customer, HOBIM/TAM documents, parameter 112) and the wallet sample data.

-- the application the user works in (MAYA, TAP, ...) and the user's sub-dealer code
alter table tuser add column tappname varchar(20), add column tsubdealer varchar(30);
-- HOBIM/TAM documents of operations done for a customer's line
create table ttamdocument (
    ndocument      serial primary key,
    nprd           bigint,
    ncst           integer,
    noperation     integer,                 -- 74 NFC (mobile wallet) activation
    cuid           varchar(30),
    nrespdealertyp integer,
    dcreate        timestamp default now()
);

insert into tparam values (112, '30', 'Mobil cüzdan işlemleri arası bekleme süresi (sn)') on conflict do nothing;

insert into tuser (cuid, cchannel, ttamcode, ttouchid, ccallertype, ctbodealer, ncostcenter, tcostcenter, tipaddress,
    tappname, tsubdealer) values
    ('mwmaya', 40, 'TAM380', '3801', '1', 'DLR38', 12, 'CC12', '127.0.0.1', 'MAYA', 'ALT380'),
    ('mwtap', 40, 'TAM381', '3802', '1', 'DLR38', 12, 'CC12', '127.0.0.1', 'TAP', null);

insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst) values
    (3801, 'P', 'Demir', 'Elif', 'Hasan', '1990-02-14', 38013801380, 1, 1),
    (3802, 'P', 'Çelik', 'Murat', 'Veli', '1978-11-03', 38023802380, 1, 1);
insert into tblacklist values (3802, null, 1);    -- in the CRM blacklist (50-address.sql), all channels

insert into tprd values
    (380001, 3801, '5449000001', 1, 0, 1, 1, 580001, 780001, 'A'),   -- no wallet yet
    (380002, 3801, '5449000002', 1, 0, 1, 1, 580002, 780001, 'A'),   -- active wallet, a bank card, coupons
    (380003, 3801, '5449000003', 1, 1, 1, 1, 580003, 780001, 'D'),   -- closed line
    (380004, 3801, '5449000004', 1, 0, 1, 1, 580004, 780001, 'A'),   -- a waiting wallet order (abi)
    (380005, 3801, '5449000005', 2, 0, 2, 1, 580005, 780001, 'A'),   -- in the wallet's THS blacklist
    (380101, 3802, '5449000101', 1, 0, 1, 1, 580101, 780002, 'A');  -- customer in the blacklist
