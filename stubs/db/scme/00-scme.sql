-- Stand-in for the service delivery platform's (SDP) SCME schema: the catalog's solution offers,
-- the subscriptions of the lines to catalog offers (external id "90" + MSISDN; status 0 new,
-- 1 active, 2 suspended, 3 ended/inactive, 4 pending) and every change of a secure internet
-- subscription. Samples: the secure internet profiles of company 3500's line, the static IP
-- subscriptions of customer 3400's lines.
create schema scme;

create table scme.sdpa_solution_offer (
    catalog_offer_id           bigint primary key,
    offer_type                 varchar(30) not null,     -- SECURE_INTERNET: a secure internet profile
    name                       varchar(100) not null,
    description                varchar(200),
    catalog_service_variant_id bigint not null,
    campaign                   boolean not null default false  -- listed only when campaign offers are asked for
);
create table scme.sdpa_subscription (
    subscription_id                 bigserial primary key,
    externalid_value                varchar(20) not null,
    catalog_offer_id                bigint not null,
    status_id                       integer not null,
    start_date                      timestamp,
    end_date                        timestamp,
    catalog_service_variant_id      bigint,
    subscription_service_variant_id bigserial,
    authorized_msisdn               varchar(20),
    entry_user                      varchar(30),
    channel_id                      varchar(10)
);
create table scme.sdpa_subscription_history (
    subscription_id   bigint not null references scme.sdpa_subscription,
    change_date       timestamp not null default clock_timestamp(),
    status_id         integer not null,
    authorized_msisdn varchar(20),
    description       varchar(200),
    cuser             varchar(30)
);

insert into scme.sdpa_solution_offer values
    (9101, 'SECURE_INTERNET', 'Çocuk Profili', 'Çocuklar için güvenli internet', 9201, false),
    (9102, 'SECURE_INTERNET', 'Aile Profili', 'Aile için güvenli internet', 9202, false),
    (9103, 'SECURE_INTERNET', 'Kampanyalı Aile Profili', 'Kampanya dönemine özel aile profili', 9203, true);

-- line 5446000001 (company 3500): the children's profile for a year until a month ago, the family
-- profile since then
insert into scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date, end_date,
        catalog_service_variant_id, authorized_msisdn) values
    ('905446000001', 9101, 3, now() - interval '13 months', now() - interval '1 month', 9201, null),
    ('905446000001', 9102, 1, now() - interval '1 month', null, 9202, '5446000002');
insert into scme.sdpa_subscription_history (subscription_id, change_date, status_id, authorized_msisdn, description, cuser)
    select subscription_id, start_date, 1, authorized_msisdn, 'Abone olundu', 'tester'
      from scme.sdpa_subscription where externalid_value = '905446000001';
insert into scme.sdpa_subscription_history (subscription_id, change_date, status_id, description, cuser)
    select subscription_id, end_date, 3, 'Profil değişti', 'tester'
      from scme.sdpa_subscription where externalid_value = '905446000001' and status_id = 3;

insert into scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date, end_date, entry_user, channel_id)
    values ('905445000001', '7001', 1, '2026-01-05', null, 'tester', '2'),
           ('905445000006', '7002', 2, '2025-06-01', '2026-12-31', 'tester', '2');
