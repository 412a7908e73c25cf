-- Stand-in for the earth service ("Depremde Bana Ulaş") platform: subscriptions of lines and the
-- numbers they notify. An operation answers an error code (described in the bom database) or null.
create table subscription (
    msisdn     varchar(10) not null,
    start_date date not null default current_date,
    end_date   date                     -- set by a cancellation: the subscription ends that day
);
create table receiver (
    msisdn   varchar(10) not null,
    position integer not null,
    receiver varchar(10) not null
);
-- status 1 active (a cancellation may be pending), 0 ended
create view service_item as
    select msisdn, case when end_date < current_date then 0 else 1 end as status_id, start_date, end_date
      from subscription;

create function start_service(p_msisdn varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from service_item where msisdn = p_msisdn and status_id = 1) then
        return 'DBU-001';
    end if;
    insert into subscription (msisdn) values (p_msisdn);
    return null;
end $$;

-- a cancellation ends the subscription on the last day of the month
create function stop_service(p_msisdn varchar) returns varchar language plpgsql as $$
begin
    update subscription set end_date = (date_trunc('month', current_date) + interval '1 month - 1 day')::date
     where msisdn = p_msisdn and end_date is null;
    if not found then
        return 'DBU-002';
    end if;
    return null;
end $$;

create function update_receiver_list(p_msisdn varchar, p_receivers varchar) returns varchar language plpgsql as $$
begin
    if not exists (select 1 from service_item where msisdn = p_msisdn and status_id = 1) then
        return 'DBU-003';
    end if;
    delete from receiver where msisdn = p_msisdn;
    insert into receiver
        select p_msisdn, n, r from unnest(string_to_array(p_receivers, ',')) with ordinality as t(r, n);
    return null;
end $$;

-- line 5441000002: an ended subscription and an active one with two receivers
insert into subscription values ('5441000002', '2025-01-10', '2025-06-30');
insert into subscription values ('5441000002', '2026-01-05', null);
insert into receiver values ('5441000002', 1, '5441000011'), ('5441000002', 2, '5441000012');
