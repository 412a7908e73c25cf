-- Sample data for Ekip Mobil (customers 3700-3799, lines 370000-370999 / 5448xxxxxx) and the
-- roles of the portal users. Reloadable: it first deletes what it inserts (the Ekip Mobil tests
-- reload it before each test).
delete from tuserprincipal where cuid = 'misafir' or cprincipal like 'ekipMobil%';
delete from tuser where cuid = 'misafir';
delete from tprdaddress where nprd in (select nprd from tprd where ncst between 3700 and 3799);
delete from taddress where ncst between 3700 and 3799;
delete from wholesale_customer where ncst between 3700 and 3799;
delete from ttouchtrack where ncst between 3700 and 3799;
delete from tprd where ncst between 3700 and 3799;
delete from tcst where ncst between 3700 and 3799;

-- misafir: a user without the Ekip Mobil roles
insert into tuser values ('misafir', 40, 'TAM002', '1002', '1', 'DLR01', 12, 'CC12', '127.0.0.1');
insert into tuserprincipal values ('tester', 'ekipMobil'), ('tester', 'ekipMobilAuthToView');

insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3701, 'C', 'Marmara Kargo A.Ş.', 'Kadıköy', '3701370137', 12, 1, 3, 7),
           (3703, 'C', 'Trakya Nakliyat Ltd.', 'Çorlu', '3703370337', 12, 1, 3, 7);
insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (3702, 'P', 'Demir', 'Elif', '1990-05-05', 37023702370, 1, 1);
-- lines: type 1 postpaid, 2 prepaid, 77/78 M2M, 80 the company's cover (kapak) product
insert into tprd values
    (370001, 3701, '5448000001', 1, 0, 1, 1, 537001, 737001, 'A'),
    (370002, 3701, '5448000002', 1, 0, 1, 1, 537002, 737001, 'A'),
    (370003, 3701, '5448000003', 2, 0, 2, 1, 537003, 737001, 'A'),
    (370004, 3701, '5448000004', 77, 0, 1, 1, 537004, 737001, 'A'),
    (370005, 3701, '5448000005', 78, 0, 1, 1, 537005, 737001, 'A'),
    (370006, 3701, '5448000006', 1, 0, 1, 1, 537006, 737001, 'A'),
    (370009, 3701, 'KAPAK-3701', 80, 0, 1, 1, null, 737001, 'A'),
    (370101, 3702, '5448000101', 1, 0, 1, 1, 537101, 737101, 'A'),
    (370201, 3703, '5448000201', 1, 0, 1, 1, 537201, 737201, 'A'),
    (370202, 3703, '5448000202', 2, 0, 2, 1, 537202, 737201, 'A'),
    (370209, 3703, 'KAPAK-3703', 80, 0, 1, 1, null, 737201, 'A');
insert into taddress (naddress, ncst, ncity, tzip, taddr1, taddr2, taddr3) values
    (37001, 3701, 34, '34710', 'Atatürk Cad. No:1', 'Kadıköy', 'İstanbul'),
    (37003, 3703, 59, '59860', 'Hükümet Cad. No:5', 'Çorlu', 'Tekirdağ');
insert into tprdaddress values (370001, 1, 37001), (370009, 3, 37001), (370201, 1, 37003), (370209, 3, 37003);
insert into wholesale_customer (tvmsisdn, ncst, trootcode, ttaxno, tcontactgsm, cstatus)
    values ('5448900001', 3701, '737001', '3701370137', '5448000002', 'A');
