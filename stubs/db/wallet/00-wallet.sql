-- Stand-in for the mobile wallet platform (Sysabex Cüzdan) and its financial services (MFS MNO):
-- the wallet of each line and its service history, the add-on packages, the THS blacklist, the
-- banks that take part, the bank cards registered per line and the wallet's coupons.
create table mw_status (
    cstatus char(1) primary key,
    tdesc   varchar(50)
);
create table mw_addon (
    caddon varchar(20) primary key,
    tname  varchar(100),
    nsort  integer
);
-- one row per wallet service of a line; the newest one not deleted (D) is the line's wallet
create table mw_wallet (
    nservice bigserial primary key,
    tmsisdn  varchar(20) not null,
    caddon   varchar(20) references mw_addon,
    cstatus  char(1) references mw_status,
    dstart   timestamp default now(),
    dupdate  timestamp default now()
);
create table mw_service_history (
    nhistory   bigserial primary key,
    nservice   bigint references mw_wallet,
    cstatus    char(1) references mw_status,
    toperation varchar(100),
    dcreate    timestamp default now()
);
create table mw_ths_blacklist (
    tmsisdn varchar(20) primary key,
    treason varchar(200)
);
create table mfs_bank (
    nissuerica integer primary key,
    tname      varchar(100)
);
create table mfs_bank_card (
    tmsisdn        varchar(20),
    tcard6         varchar(6),
    nissuerica     integer references mfs_bank,
    ttransaction   varchar(30),
    tapplication   varchar(20),
    tuser          varchar(30),
    tdealer        varchar(30),
    tsubdealer     varchar(30),
    nchannel       integer,
    dcreate        timestamp default now(),
    primary key (tmsisdn, tcard6, nissuerica)
);
create table mw_coupon_status (
    cstatus char(1) primary key,
    tdesc   varchar(50)
);
create table mw_coupon (
    ncoupon bigserial primary key,
    tmsisdn varchar(20),
    tname   varchar(100),
    namount numeric(10, 2),
    cstatus char(1) references mw_coupon_status,
    dstart  date,
    dend    date
);

insert into mw_status values ('A', 'Aktif'), ('L', 'Kayıp/Çalıntı'), ('C', 'İptal'), ('D', 'Silindi');
insert into mw_addon values ('NFCSIM', 'NFC SIM Kart', 1), ('NFCSTICKER', 'NFC Etiket', 2), ('HCE', 'Telefon (HCE)', 3);
insert into mw_coupon_status values ('1', 'Kullanılabilir'), ('2', 'Kullanıldı'), ('3', 'Süresi doldu');
insert into mfs_bank values (5401, 'Anadolu Bankası'), (5402, 'Ege Bank'), (5403, 'Marmara Katılım');

insert into mw_wallet (tmsisdn, caddon, cstatus, dstart, dupdate)
    values ('5449000002', 'NFCSIM', 'A', '2026-03-02 10:15:00', '2026-03-02 10:15:00');
insert into mw_service_history (nservice, cstatus, toperation, dcreate)
    select nservice, 'A', 'Aktivasyon', '2026-03-02 10:15:00' from mw_wallet where tmsisdn = '5449000002';
insert into mw_ths_blacklist values ('5449000005', 'THS kara listesi');
insert into mfs_bank_card (tmsisdn, tcard6, nissuerica, tuser, nchannel, dcreate)
    values ('5449000002', '454360', 5401, 'tester', 1, '2026-03-02 10:20:00');
insert into mw_coupon (tmsisdn, tname, namount, cstatus, dstart, dend) values
    ('5449000002', 'Kahve indirimi', 10.00, '1', '2026-03-05', '2026-12-31'),
    ('5449000002', 'Market kuponu', 25.50, '2', '2026-03-10', '2026-06-30'),
    ('5449000002', 'Yakıt kuponu', 50.00, '3', '2025-01-10', '2025-02-10');
