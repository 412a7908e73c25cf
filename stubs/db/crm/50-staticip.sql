-- Static IP: the CRM's static IP data (what the USL StaticIpOperations stand-in reads and the order
-- management stand-in assigns): every IP of a company's reserved blocks, free while tmsisdn is null.
-- Sample company customers 3400 (two blocks, two lines with an IP) and 3401 (one free IP), the line
-- limit of the static IP screen (790) and the static IP catalog offers (791, 792).
create table tstaticip (
    cip     varchar(15) primary key,
    ncst    integer not null references tcst,
    tblock  varchar(40) not null,           -- reserved block "start-end"
    tmsisdn varchar(20) unique,             -- line the IP is assigned to; null: free
    cuser   varchar(30),
    dupdate timestamp
);

insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3400, 'C', 'Boğaziçi Bilişim A.Ş.', 'Beşiktaş', '3400340034', 12, 1, 3, 7),
           (3401, 'C', 'Trakya Tarım Ltd.', 'Edirne', '3401340134', 12, 1, 4, 8);

insert into tprd values (340001, 3400, '5445000001', 1, 0, 1, 1, 534001, 734001, 'A');
insert into tprd values (340002, 3400, '5445000002', 1, 0, 1, 1, 534002, 734001, 'A');
insert into tprd values (340003, 3400, '5445000003', 1, 0, 1, 1, 534003, 734001, 'A');
insert into tprd values (340004, 3400, '5445000004', 1, 1, 1, 1, 534004, 734001, 'D');
insert into tprd values (340005, 3400, '5445000005', 2, 0, 2, 2, 534005, 734001, 'A');
insert into tprd values (340006, 3400, '5445000006', 34, 0, 1, 34, 534006, 734001, 'A');
insert into tprd values (340101, 3401, '5445010001', 1, 0, 1, 1, 534101, 734101, 'A');
insert into tprd values (340102, 3401, '5445010002', 1, 0, 1, 1, 534102, 734101, 'A');

insert into tstaticip (cip, ncst, tblock)
    select '10.34.0.' || n, 3400, '10.34.0.1-10.34.0.12' from generate_series(1, 12) n
    union all select '10.34.1.' || n, 3400, '10.34.1.1-10.34.1.4' from generate_series(1, 4) n
    union all select '10.35.0.1', 3401, '10.35.0.1-10.35.0.1';
update tstaticip set tmsisdn = '5445000001', cuser = 'tester', dupdate = now() where cip = '10.34.0.1';
update tstaticip set tmsisdn = '5445000006', cuser = 'tester', dupdate = now() where cip = '10.34.0.2';

insert into tparam values
    (790, '1000', 'Statik IP ekranında işlem yapılabilecek en fazla hat sayısı'),
    (791, '7001', 'Statik IP katalog teklifi 1'),
    (792, '7002', 'Statik IP katalog teklifi 2');
