-- Call forwarding: the contract service's SCCODE of each line (1 a real line, other a virtual
-- line), the contact history (touch track) entries, the forward types and sample lines.
alter table tprd add column sccode integer not null default 1;

create table ttouchtrack (
    nid           bigserial primary key,
    coperation    varchar(10),
    ttransdate    varchar(19),
    cuid          varchar(30),
    ntouchid      bigint,
    tmsisdn       varchar(50),
    ncst          bigint,
    ccallertype   integer,
    napplication  integer,
    tmodule       varchar(100),
    tdealer       varchar(30),
    tsubdealer    varchar(30),
    nactionid     bigint,
    csrcode       varchar(20),
    cactivitycode varchar(20),
    tipaddress    varchar(40),
    topt1         varchar(200),
    topt2         varchar(200)
);

insert into tcode values
    ('CALL_FORWARD_REASON', '000000', 'Koşulsuz', 0),
    ('CALL_FORWARD_REASON', '000001', 'Meşgulken', 1),
    ('CALL_FORWARD_REASON', '000002', 'Cevap vermediğinde', 2),
    ('CALL_FORWARD_REASON', '000003', 'Ulaşılamadığında', 3);

insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (3200, 'P', 'Demir', 'Kemal', 'Ali', '1975-09-12', 23456789012, 1, 1);
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3201, 'C', 'Marmara Gıda A.Ş.', 'Üsküdar', '5556667778', 12, 1, 4, 8);

-- 5443200000 active, 5443200001 suspended, 5443200002 virtual (sccode 2), 5443200010 company line
insert into tprd values (320000, 3200, '5443200000', 1, 0, 1, 1, 532000, 732000, 'A');
insert into tprd values (320001, 3200, '5443200001', 1, 99, 1, 1, 532001, 732000, 'S');
insert into tprd values (320002, 3200, '5443200002', 1, 0, 1, 1, 532002, 732000, 'A', 2);
insert into tprd values (320010, 3201, '5443200010', 2, 0, 2, 1, 532010, 732010, 'A');
