-- Stand-in for the billing (BSCS) TIB schema: the APN services on the lines' contracts, which
-- BSCSTIB_UCGE.GET_APN_LIST reads and the UCAPI provisioning stand-in writes.
create schema bscstib_ucge;

-- the APN services billing knows (the APN id is parameter 13 of the service)
create table bscstib_ucge.apn_service (
    apn_id      varchar(10) primary key,
    sncode      integer,
    spcode      integer,
    service_des varchar(100)
);
create table bscstib_ucge.contract_apn (
    co_id      bigint,
    msisdn     varchar(20),
    apn_id     varchar(10) references bscstib_ucge.apn_service,
    eqos       varchar(20),                -- parameter 11
    static_ip  varchar(40),                -- parameter 14 (CRM parameter 923)
    entry_user varchar(30),
    entry_date timestamp default now(),
    primary key (co_id, apn_id)
);
-- UCAPI requests
create table bscstib_ucge.ucapi_transaction (
    id            bigserial primary key,
    msisdn        varchar(20),
    co_id         bigint,
    apn_id        varchar(10),
    operation     char(1),                 -- A activate, D deactivate
    username      varchar(30),
    response_code varchar(10),
    dcreate       timestamp default now()
);

-- TYPE_ARRAY_SERVICE_PARAMETER as json: an array of objects {service, parameters}; service is
-- (sncode, spcode, status, description), each parameter (number, code, value).
create function bscstib_ucge.get_apn_list(p_co_id numeric, p_msisdn varchar, p_apn_type varchar) returns json
language sql as $$
    select coalesce(json_agg(json_build_object(
               'service', json_build_object('sncode', s.sncode, 'spcode', s.spcode, 'status', 'A', 'des', s.service_des),
               'parameters', (select json_agg(json_build_object('no', p.no, 'code', p.code, 'value', p.value) order by p.no)
                                from (values (1, '13', c.apn_id), (2, '11', c.eqos), (3, '14', c.static_ip)) p(no, code, value)
                               where p.value is not null))
           order by s.sncode), '[]')
      from bscstib_ucge.contract_apn c join bscstib_ucge.apn_service s on s.apn_id = c.apn_id
     where (c.co_id = p_co_id or (p_co_id is null and c.msisdn = p_msisdn)) and p_apn_type = 'PDP_SERVICE'
$$;

insert into bscstib_ucge.apn_service
    select i::text, 400 + i, 40, upper(name) from unnest(array['internet', 'wap', 'mms', 'marmaravpn', 'egevpn',
        'trakyavpn', 'pim', 'mgbs', 'telemetri', 'kamera', 'bireysel', 'faturasiz']) with ordinality as a(name, i);
insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id, eqos, entry_user) values (530001, '5444000001', '1', '5', 'tester');
