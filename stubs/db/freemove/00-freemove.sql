-- Stand-in for the FREEMOVE schema: package PK_FREE_MOVE_PKG as schema pk_free_move_pkg. Each
-- function's OUT parameters are, in order, the Oracle function's return value and its OUT
-- parameters. Return value 0 on success, otherwise non-zero with p_errmsg.
create table free_move_subscription (
    ncst        integer primary key,
    global_id   bigint not null,
    dvalid_from date,
    dvalid_to   date,
    cstatsubs   integer not null,           -- 0 active, 1 inactive
    cuser       varchar(50),
    cchannel    varchar(20),
    dupdate     timestamp default now()
);
insert into free_move_subscription values (2002, 4711, '2026-01-01', '2027-12-31', 0, 'tester', 'TEA', now());

create schema pk_free_move_pkg;

create function pk_free_move_pkg.get_subscription_details(p_ncst integer,
    out returncode integer, out p_global_id varchar, out p_dvalid_from date, out p_dvalid_to date,
    out p_cstatsubs varchar) language plpgsql as $$
begin
    select s.global_id::varchar, s.dvalid_from, s.dvalid_to, s.cstatsubs::varchar
      into p_global_id, p_dvalid_from, p_dvalid_to, p_cstatsubs
      from free_move_subscription s where s.ncst = p_ncst;
    returncode := case when found then 0 else 1 end;
end $$;

create function pk_free_move_pkg.add_subscription(p_ncst integer, p_global_id bigint,
    p_dvalid_from date, p_dvalid_to date, p_user varchar, p_channel varchar,
    out returncode integer, out p_errmsg varchar) language plpgsql as $$
begin
    if exists (select 1 from free_move_subscription where ncst = p_ncst) then
        returncode := 1;
        p_errmsg := 'Müşterinin free move aboneliği zaten var.';
        return;
    end if;
    insert into free_move_subscription values (p_ncst, p_global_id, p_dvalid_from, p_dvalid_to, 0, p_user, p_channel, now());
    returncode := 0;
end $$;

create function pk_free_move_pkg.update_subscription(p_ncst integer, p_global_id bigint,
    p_dvalid_from date, p_dvalid_to date, p_cstatsubs integer, p_user varchar, p_channel varchar,
    out returncode integer, out p_errmsg varchar) language plpgsql as $$
begin
    update free_move_subscription
       set global_id = p_global_id, dvalid_from = p_dvalid_from, dvalid_to = p_dvalid_to,
           cstatsubs = p_cstatsubs, cuser = p_user, cchannel = p_channel, dupdate = now()
     where ncst = p_ncst;
    if not found then
        returncode := 1;
        p_errmsg := 'Müşterinin free move aboneliği bulunamadı.';
        return;
    end if;
    returncode := 0;
end $$;

create function pk_free_move_pkg.cancel_subscription(p_ncst integer, p_user varchar, p_channel varchar,
    out returncode integer, out p_errmsg varchar) language plpgsql as $$
begin
    update free_move_subscription set cstatsubs = 1, cuser = p_user, cchannel = p_channel, dupdate = now()
     where ncst = p_ncst and cstatsubs = 0;
    if not found then
        returncode := 1;
        p_errmsg := 'Müşterinin aktif free move aboneliği yok.';
        return;
    end if;
    returncode := 0;
end $$;
