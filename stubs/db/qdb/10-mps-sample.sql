-- Sample data of QDB for Ekip Mobil (customers 3700-3799, lines 5448xxxxxx). Reloadable: it
-- first deletes what it inserts (the Ekip Mobil tests reload it before each test).
delete from mps_history where tmsisdn like '5448%';
delete from mps_line where tmsisdn like '5448%';
delete from mps_obligatory_offer where tmsisdn like '5448%';
delete from mps_err_log where lacode like 'LA37%';
delete from mps_opr_log where lacode like 'LA37%';
delete from mps_company where ncst between 3700 and 3799;
delete from virtual_msisdn where ncst between 3700 and 3799;
delete from qdb_subscriber where ncst between 3700 and 3799;
delete from qdb_customer where ncst between 3700 and 3799;

insert into qdb_customer values
    (3701, 'Marmara Kargo A.Ş.', 'LA3701', 'K'),
    (3702, 'Elif Demir', null, 'B'),
    (3703, 'Trakya Nakliyat Ltd.', 'LA3703', 'K');
insert into qdb_subscriber values
    ('5448000001', 370001, 3701, 'K', 1),
    ('5448000002', 370002, 3701, 'K', 1),
    ('5448000003', 370003, 3701, 'K', 2),
    ('5448000004', 370004, 3701, 'K', 1),
    ('5448000005', 370005, 3701, 'K', 1),
    ('5448000006', 370006, 3701, 'K', 1),
    ('5448000101', 370101, 3702, 'B', 1),
    ('5448000201', 370201, 3703, 'K', 1),
    ('5448000202', 370202, 3703, 'K', 2);

-- 3701: active Ekip Mobil company, its web account blocked; 3703: not subscribed
insert into mps_company (ncompid, ncst, lacode, cacttype, admincode, adminfname, adminlname, adminemail, admintel,
    admingsm, adminfax, contact1fname, contact1lname, contact2fname, contact2lname, contactemail, contacttel,
    contactgsm, contactfax, nusercnt, cprjcoststat, tprjcostreason, tbocode, tadrline1, tadrline2, tadrline3,
    cstatcomp, blkstatus, tvmsisdn, dpasschange, cuser, cchannel)
values (3701, 3701, 'LA3701', 1, 'ADM3701', 'Ahmet', 'Kaya', 'ahmet.kaya@marmarakargo.example', '2163701370',
    '5448000001', '2163701371', 'Zeynep', 'Arslan', null, null, 'destek@marmarakargo.example', '2163701372',
    '5448000002', null, 10, 0, null, '12', 'Atatürk Cad. No:1', 'Kadıköy', 'İstanbul',
    0, 1, '5448900001', '2026-01-15 10:00', 'tester', 1);
insert into virtual_msisdn values ('5448900001', 370900, 3701, 1, '2026-01-10');
insert into mps_line (tmsisdn, cservicetype, ncompid, tnickname, cstatdet, dstart, dend, cuser) values
    ('5448000001', 1, 3701, '10001', 0, '2026-01-10 11:00', null, 'tester'),
    ('5448000002', 1, 3701, '10002', 0, '2026-01-10 11:00', null, 'tester'),
    ('5448000005', 2, 3701, '10005', 0, '2026-01-12 09:00', null, 'tester'),
    ('5448000006', 1, 3701, '10006', 1, '2026-01-10 11:00', '2026-02-01 12:00', 'tester');
insert into mps_history (tmsisdn, cservicetype, tprocess, dprocess, cuser, cchannel) values
    ('5448000001', 1, 'Aktivasyon', '2026-01-10 11:00', 'tester', '1'),
    ('5448000002', 1, 'Aktivasyon', '2026-01-10 11:00', 'tester', '1'),
    ('5448000005', 2, 'Aktivasyon', '2026-01-12 09:00', 'tester', '1'),
    ('5448000006', 1, 'Aktivasyon', '2026-01-10 11:00', 'tester', '1'),
    ('5448000006', 1, 'Deaktivasyon', '2026-02-01 12:00', 'tester', '1');
insert into mps_obligatory_offer values ('5448000002', 'Ekip Mobil 24 Ay Taahhüt', '2099-12-31');
