-- Stand-in for the SDP (service delivery platform) that the FTS ("FILO Takip") screen works on: its
-- catalog of service variants and the lines' subscriptions to them. A subscription carries the
-- attributes of its profiles: BSSOSS_OWNER_ACCOUNT_ID (profile type 11: the line's contract) and
-- MESSAGING_MSISDN_1..3 (the profile of its service variant).
create table catalog_service_variant (
    id               bigint primary key,          -- catalogServiceVariantId (FTS: CRM parameter 997)
    catalog_offer_id bigint not null,
    name             varchar(100)
);
create sequence sdp_id_seq start 9100001;
create table subscription (
    id                         bigint primary key default nextval('sdp_id_seq'),
    msisdn                     varchar(20) not null,
    catalog_offer_id           bigint not null,
    service_variant_id         bigint not null default nextval('sdp_id_seq'),  -- the subscription's service variant
    catalog_service_variant_id bigint not null references catalog_service_variant,
    owner_account_id           varchar(30),
    messaging_msisdn_1         varchar(20),
    messaging_msisdn_2         varchar(20),
    messaging_msisdn_3         varchar(20),
    status_id                  integer not null default 1,    -- 1 active, 3 deactive
    cuser                      varchar(30),
    ctamcode                   varchar(30),
    dstart                     timestamp default now(),
    dend                       timestamp
);

insert into catalog_service_variant values (3997, 3900, 'FILO Takip');
-- company 3101: two lines with the service (the second with one messaging number); company 3102: one
insert into subscription (msisdn, catalog_offer_id, catalog_service_variant_id, owner_account_id,
        messaging_msisdn_1, messaging_msisdn_2, messaging_msisdn_3, cuser) values
    ('5442000003', 3900, 3997, '531003', '5442000901', '5442000902', '5442000903', 'tester'),
    ('5442000004', 3900, 3997, '531004', '5442000911', null, null, 'tester'),
    ('5442000101', 3900, 3997, '531101', '5442000921', null, null, 'tester');
