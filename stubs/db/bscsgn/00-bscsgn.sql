-- Stand-in for the BSCSGN schema of the billing system: contracts, barring types by category and
-- the barrings of each contract, with BSCSGN.BARRINGSTATUS.GETBARRINGSTATUSBYCATEGORY.
create table contract (
    co_id  bigint primary key,
    dn_num numeric not null                 -- MSISDN of the contract's line
);
create table barring_type (
    barring_type integer primary key,
    category     varchar(30) not null,
    description  varchar(200)
);
create table contract_barring (
    co_id        bigint not null references contract,
    barring_type integer not null references barring_type,
    primary key (co_id, barring_type)
);

insert into barring_type values
    (1, 'INTERNATIONAL', 'Uluslararası arama kısıtı'),
    (2, 'INTERNATIONAL', 'Yurt dışında (dolaşımda) arama kısıtı'),
    (11, 'PREMIUM', 'Katma değerli servis numaraları arama kısıtı');

-- lines of customer 3001: 5441000001 with two barrings, the others with none
insert into contract values (5441001, 5441000001), (5441002, 5441000002), (5441003, 5441000003);
insert into contract_barring values (5441001, 1), (5441001, 11);

create schema barringstatus;
-- the operation result (result_code 0 = done) and the contract's barring types, by category
create function barringstatus.getbarringstatusbycategory(contract_id numeric, msisdn numeric,
    out p_type_operation_result refcursor, out p_barringtypes refcursor) language plpgsql as $$
declare
    v_found boolean := exists (select 1 from contract where co_id = contract_id and dn_num = msisdn);
begin
    if v_found then
        open p_type_operation_result for select 0 as result_code, 'İşlem başarılı' as result_description;
    else
        open p_type_operation_result for
            select 1 as result_code, 'Kontrat bulunamadı: ' || contract_id || ' / ' || msisdn as result_description;
    end if;
    open p_barringtypes for
        select b.barring_type from contract_barring b join barring_type t on t.barring_type = b.barring_type
         where v_found and b.co_id = contract_id order by t.category, b.barring_type;
end $$;
