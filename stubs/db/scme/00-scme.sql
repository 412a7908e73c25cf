-- Stand-in for the SCME schema of the service delivery platform (SDP): its subscriptions to catalog
-- offers, one row per line and offer. The line is "90" + MSISDN; status 0 new, 1 active,
-- 2 suspended, 3 ended, 4 pending. Sample: the static IP subscriptions of customer 3400's lines.
create schema scme;
create table scme.sdpa_subscription (
    subscription_id  serial primary key,
    externalid_value varchar(20) not null,
    catalog_offer_id varchar(20) not null,
    status_id        integer not null,
    start_date       date,
    end_date         date,
    entry_user       varchar(30),
    channel_id       varchar(10),
    unique (externalid_value, catalog_offer_id)
);
insert into scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date, end_date, entry_user, channel_id)
    values ('905445000001', '7001', 1, '2026-01-05', null, 'tester', '2'),
           ('905445000006', '7002', 2, '2025-06-01', '2026-12-31', 'tester', '2');
