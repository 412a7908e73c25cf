-- Corporate hybrid offers: SCME.VW_SDPA_SUBSCRIPTION, the lines' subscriptions that have not ended
-- (MSISDN is the line's external id "90" + number). Sample: line 5442000001 of customer 3101 has
-- two hybrid offers running and one ended, and one offer outside the hybrid list.
create view scme.vw_sdpa_subscription as
    select externalid_value msisdn, catalog_offer_id::bigint offer_id, start_date
      from scme.sdpa_subscription
     where status_id <> 3;

insert into scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date, end_date, entry_user, channel_id)
    values ('905442000001', '8101', 1, '2026-02-01', null, 'tester', '2'),
           ('905442000001', '8103', 1, '2026-03-15', null, 'tester', '2'),
           ('905442000001', '8102', 3, '2025-01-10', '2025-12-31', 'tester', '2'),
           ('905442000001', '8104', 1, '2026-01-20', null, 'tester', '2');
